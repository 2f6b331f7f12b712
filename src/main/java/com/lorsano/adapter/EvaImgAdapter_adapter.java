/*
 * Adapts a list of EvaImageUri entries to image cells. Each row inflates goods_eva_adapter_adapter
 * once and keeps its bound Holder in the view's tag. Every bind loads the image through the
 * application's shared image loader and display options, from a fixed host prefix followed by the
 * entry's path.
 */
package com.lorsano.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.application.GlobalApplication;
import com.lorsano.bean.EvaImageUri;

import java.util.ArrayList;
import java.util.List;

public class EvaImgAdapter_adapter extends BaseAdapter
{
	private List<EvaImageUri> images;

	public EvaImgAdapter_adapter(List<EvaImageUri> images)
	{
		this.images = images;
		List<String> list = new ArrayList<>();
	}

	@Override
	public int getCount()
	{
		return images.size();
	}

	@Override
	public Object getItem(int position)
	{
		return images.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			Holder holder = new Holder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.goods_eva_adapter_adapter, parent, false);
			ButterKnife.bind(holder, convertView);
			convertView.setTag(holder);
		}
		// Both new and recycled rows read the holder from the tag. The inflate branch therefore
		// has to set the tag before this point.
		Holder holder = (Holder) convertView.getTag();

		EvaImageUri image = images.get(position);

		StringBuffer buffer = new StringBuffer();
		buffer.append("http://www.shop.example").append(image.getPath());
		GlobalApplication.getInstance().getImageLoader().displayImage(buffer.toString(), holder.imageView, GlobalApplication.getInstance().getDisplayOptions());

		return convertView;
	}

	class Holder
	{
		@Bind(R.id.iv)
		ImageView imageView;
	}
}
