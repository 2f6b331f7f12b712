/*
 * Feeds a ListView with one row per consultation answer, showing the author, a relative-day date
 * and the answer text. The list passed to the constructor is stored as given, not copied, so later
 * changes to it appear once the list view is notified. Rows are recycled through a holder kept in
 * each row's tag, so the three TextViews are looked up only once per inflated row.
 */
package com.lorsano.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.bean.GoodsEvaAnswer;
import com.lorsano.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ConsultAnswerAdapter extends BaseAdapter {

    private List<GoodsEvaAnswer> answers = new ArrayList<>();

    public ConsultAnswerAdapter(List<GoodsEvaAnswer> answers) {
        this.answers = answers;
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public Object getItem(int position) {
        return answers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConsultAnswerRowHolder rowHolder = null;
        // A null convertView means the list has no row to recycle, so one is inflated and its
        // views are cached in a new holder.
        if (convertView == null) {
            rowHolder = new ConsultAnswerRowHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_consult_adapter_adapter, parent, false);

            rowHolder.nameView = (TextView) convertView.findViewById(R.id.consult_adapter2_user_name);
            rowHolder.timeView = (TextView) convertView.findViewById(R.id.consult_adapter2_time);
            rowHolder.contentView = (TextView) convertView.findViewById(R.id.consult_adapter2_user_zixun);

            convertView.setTag(rowHolder);
        } else {
            // A recycled row already carries its holder in the tag, so no findViewById calls are
            // repeated.
            rowHolder = (ConsultAnswerRowHolder) convertView.getTag();
        }

        GoodsEvaAnswer answer = answers.get(position);
        rowHolder.nameView.setText(answer.getAuthor());

        // getTime holds seconds as a string, and multiplying by 1000 gives the milliseconds passed
        // to formatRelativeDay; for example "1500000000" becomes 1500000000000. A non-numeric
        // value makes Long.valueOf throw NumberFormatException.
        String date = CommonUtil.formatRelativeDay(Long.valueOf(answer.getTime()) * 1000);
        rowHolder.timeView.setText(date);

        rowHolder.contentView.setText(answer.getComment());

        return convertView;
    }

    class ConsultAnswerRowHolder {
        TextView nameView;
        TextView timeView;
        TextView contentView;
    }
}
