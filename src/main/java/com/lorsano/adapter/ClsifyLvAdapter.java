/*
 * Backs a single-selection category list in which each row shows an item's cat_name. A
 * SparseBooleanArray keyed by position marks which row is selected. setSelectedPosition moves the
 * one true entry from the old position to the new one. getView reads that array on every bind, so
 * recycled rows are restyled instead of keeping an old highlight.
 */
package com.lorsano.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.bean.ClsifyLeftBean;

import java.util.ArrayList;
import java.util.List;

public class ClsifyLvAdapter extends BaseAdapter
{
	private Context            context;
	private List<ClsifyLeftBean> items = new ArrayList<ClsifyLeftBean>();
	SparseBooleanArray checkedStates;
	/**
	 * -1 means nothing has been selected yet, so the first setSelectedPosition has no previous
	 * entry to clear.
	 */
	int selectedPosition = -1;

	public ClsifyLvAdapter(Context context, List<ClsifyLeftBean> items)
	{
		this.context = context;
		this.items = items;
		checkedStates = new SparseBooleanArray();
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;

		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.clsify_fragment_lv, parent, false);
			holder = new ViewHolder();
			ButterKnife.bind(holder, convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Positions never put into the array read as false, so only the selected row gets the
		// highlight background and green text.
		if (checkedStates.get(position) == true)
		{
			holder.ll.setBackgroundResource(R.mipmap.lv_selected);
			holder.tv.setTextColor(context.getResources().getColor(R.color.theme_green));
		}
		else
		{
			holder.ll.setBackgroundResource(R.color.EEEEEE);
			holder.tv.setTextColor(context.getResources().getColor(R.color.black));
		}
		ClsifyLeftBean item = items.get(position);
		holder.tv.setText(item.getCat_name());
		return convertView;
	}

	/**
	 * Only the selection state changes here; the list must be refreshed before the change shows.
	 * Example: selecting 2 and then 5 leaves the array as {2:false, 5:true}.
	 */
	public void setSelectedPosition(int selectedPosition)
	{
		if (this.selectedPosition != -1)
		{
			checkedStates.put(this.selectedPosition, false);

		}
		checkedStates.put(selectedPosition, true);
		this.selectedPosition= selectedPosition;
	}

	class ViewHolder
	{
		@Bind(R.id.tv_clsifyLv)
		TextView     tv;
		@Bind(R.id.clsify_lv_container)
		LinearLayout ll;
	}
}
