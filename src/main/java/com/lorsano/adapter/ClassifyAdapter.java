/*
 * Fills a grid with category cells, each showing a title and an image loaded through the
 * application-wide image loader. getView inflates a cell only when no recycled view is passed in,
 * keeps the cell's two child views in a holder stored as the view's tag, and fills them on every
 * call.
 */
package com.lorsano.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.GlobalApplication;
import com.lorsano.bean.Homeitem;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends BaseAdapter {

	private List<Homeitem> items = new ArrayList<Homeitem>();

	public List<Homeitem> getItems() {
		return items;
	}

	/**
	 * The list is replaced by reference; the caller must call notifyDataSetChanged for the grid to
	 * redraw.
	 */
	public void setItems(List<Homeitem> items) {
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

		// A holder is created only for a newly inflated cell, so the tag read below exists for
		// both new and recycled cells.
		if (convertView == null) {
			ClassifyHolder holder = new ClassifyHolder();
			LayoutInflater flater = LayoutInflater.from(parent.getContext());
			convertView = flater.inflate(R.layout.clsify_gridview_adapter, parent, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.clsify_adapter_iv);
			holder.title = (TextView) convertView.findViewById(R.id.clsify_adapter_tv);
			convertView.setTag(holder);
		}
		ClassifyHolder holder = (ClassifyHolder) convertView.getTag();
		Homeitem item = items.get(position);
		holder.title.setText(item.getTitle());
		// Loading runs through the shared loader with shared display options, so a recycled cell's
		// icon is replaced by the image for its new position.
		GlobalApplication.getInstance().getImageLoader().displayImage(item.getDefault_img_url(), holder.icon,
				GlobalApplication.getInstance().getDisplayOptions());

		return convertView;
	}

	class ClassifyHolder {
		ImageView icon;
		TextView title;
	}

}
