/*
 * Lists SymptomResultBean reasons. Each row shows the reason text underlined and a checkbox that
 * mirrors the bean's is_choose flag. A checkbox click goes to ReasonCheckClickListener. That
 * listener flips the flag in this adapter's list and calls the ReasonChangeListener given to
 * setListener.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.bean.SymptomResultBean;

import java.util.ArrayList;
import java.util.List;

public class SymptomReasonAdapter extends BaseAdapter {
    /**
     * The list starts empty, so getCount returns 0 until setReasons is called. It is
     * package-private so ReasonCheckClickListener can reach it.
     */
    List<SymptomResultBean> reasons = new ArrayList<>();
    private Context context;
    ReasonChangeListener listener;

    public SymptomReasonAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps the list reference without redrawing.
     */
    public void setReasons(List<SymptomResultBean> reasons) {
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReasonHolder holder;
        if (convertView == null) {
            holder = new ReasonHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_symptom_reason, null);
            holder.reasonText = (TextView) convertView.findViewById(R.id.tv_symptom_reason);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ReasonHolder) convertView.getTag();
        }
        SymptomResultBean bean = reasons.get(position);
        holder.reasonText.setText(bean.getReason());
        // setFlags replaces all paint flags with the underline flag alone, which is why
        // anti-aliasing is turned back on by the next line.
        holder.reasonText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.reasonText.getPaint().setAntiAlias(true);
        holder.checkBox.setChecked(bean.is_choose());
        // A fresh listener on each bind ties a recycled checkbox to the position it now shows.
        holder.checkBox.setOnClickListener(new ReasonCheckClickListener(this,position));
        return convertView;
    }

    public void setListener(ReasonChangeListener listener) {
        this.listener = listener;
    }


    public class ReasonHolder {
        TextView reasonText;
        CheckBox checkBox;
    }

    public interface ReasonChangeListener {
        public void onReasonChanged();
    }
}
