/*
 * Lists exam items as one numbered title per row. setRubrics swaps in the backing list, and
 * getView fills a reused single-text row numbered from one.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.bean.ExamRubricBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库列表：每行一道题的序号和题目
 */
public class ExamRubricAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced by reference in setRubrics; the list is not copied.
     */
    private List<ExamRubricBean> rubrics = new ArrayList<ExamRubricBean>();

    public ExamRubricAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not refresh the list; call notifyDataSetChanged afterwards.
     */
    public void setRubrics(List<ExamRubricBean> rubrics) {
        this.rubrics = rubrics;
    }

    @Override
    public int getCount() {
        return rubrics.size();
    }

    @Override
    public Object getItem(int position) {
        return rubrics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_addresschoose_listview, parent, false);
            // The tag holds the title TextView itself rather than a holder object, so getView
            // casts the tag straight to TextView.
            convertView.setTag(convertView.findViewById(R.id.my_set_adresschoose_textview));
        }
        TextView title = (TextView) convertView.getTag();
        // Numbering is one-based, so position 0 with the title "A" shows "1、A".
        title.setText((position + 1) + "、" + rubrics.get(position).getExam_name());
        return convertView;
    }
}
