/*
 * Lists symptoms the user can pick. Each row shows the bean's title. When the bean's is_choose
 * flag is set, the row shows a success icon with green text; otherwise the icon is hidden and the
 * text is black. Row views are reused through a ChooseHolder saved as the view's tag.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.bean.SymptomBean;

import java.util.List;

public class SymptomChooseAdapter extends BaseAdapter {
    private Context context;
    private List<SymptomBean> items;

    public SymptomChooseAdapter(Context context, List<SymptomBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only swaps the list reference. The caller must call notifyDataSetChanged before the list
     * shows the new items.
     */
    public void setItems(List<SymptomBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChooseHolder holder;
        // The row is inflated with a null parent, so the layout root's layout parameters are not
        // applied.
        if (convertView == null) {
            holder = new ChooseHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_symptom_choose, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_symptom);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_symptom_success);
            convertView.setTag(holder);
        } else {
            holder = (ChooseHolder) convertView.getTag();
        }
        SymptomBean bean = items.get(position);
        holder.title.setText(bean.getTitle());
        // Both branches set the icon's visibility and the text colour, so a reused row never keeps
        // another symptom's look.
        if (bean.is_choose()) {
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.title.setTextColor(ContextCompat.getColor(context,R.color.theme_green));
        } else {
            holder.statusIcon.setVisibility(View.GONE);
            holder.title.setTextColor(ContextCompat.getColor(context,R.color.font_black));

        }
        return convertView;
    }

    public class ChooseHolder {
        TextView title;
        ImageView statusIcon;
    }
}
