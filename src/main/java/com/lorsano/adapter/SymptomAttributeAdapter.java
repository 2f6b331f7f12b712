/*
 * Lists the symptom attribute options and highlights the ones whose prop id equals either of two
 * ids set by the caller. A highlighted row shows the check mark and green text; every other row
 * hides the check mark and uses black text. getView reuses recycled rows through a holder kept in
 * the view tag.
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
import com.lorsano.bean.AttributesBean;

import java.util.List;

public class SymptomAttributeAdapter extends BaseAdapter {
	private Context context;

	private List<AttributesBean.ItemsEntity> items;
	/**
	 * Both ids start at 0, so before setSelectedIds is called, an option whose prop id is 0 is
	 * shown as highlighted.
	 */
	private int checkedId=0;
	private int selectedId;//选中的某项属性



	public SymptomAttributeAdapter(Context context, List<AttributesBean.ItemsEntity> items) {
		super();

		this.context = context;
		this.items = items;
	}

	public void setItems(List<AttributesBean.ItemsEntity> items){
		this.items=items;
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_symptom_choose, null);

			holder.titleView = (TextView) convertView.findViewById(R.id.tv_symptom);
			holder.checkView = (ImageView) convertView.findViewById(R.id.iv_symptom_success);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AttributesBean.ItemsEntity item = items.get(position);
		holder.titleView.setText(item.getTitle());
		// The prop id string is parsed on every bind, so a non-numeric id throws; either id
		// matching is enough, so up to two rows can be highlighted at once.
		if (Integer.valueOf(item.getProp_id())==checkedId||Integer.valueOf(item.getProp_id())==selectedId) {
			holder.checkView.setVisibility(View.VISIBLE);
			holder.titleView.setTextColor(ContextCompat.getColor(context,R.color.theme_green));
		} else {
			holder.titleView.setTextColor(ContextCompat.getColor(context,R.color.font_black));
			holder.checkView.setVisibility(View.GONE);
		}

		return convertView;
	}
	/**
	 * The ids only take effect on the next getView, so callers must notify the adapter after
	 * changing them.
	 */
	public void  setSelectedIds(int selectedId,int checkedId){
		this.selectedId=selectedId;
		this.checkedId=checkedId;
	}
	public class ViewHolder {
		TextView titleView;
		ImageView checkView;
	}

}
