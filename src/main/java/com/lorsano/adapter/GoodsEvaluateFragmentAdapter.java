/*
 * Lists product evaluations. Each row shows the reviewer name, comment text, a formatted time and
 * a rating out of five. When an entry has images, its embedded grid gets a new
 * EvaImgAdapter_adapter built from a copy of that image list; otherwise the grid is hidden. Rows
 * are inflated once and reused through a ViewHolder kept in the view's tag.
 */
package com.lorsano.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.bean.EvaImageUri;
import com.lorsano.bean.EvaluateFragmentBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.view.MyGridView;
import com.lorsano.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class GoodsEvaluateFragmentAdapter extends BaseAdapter
{
	/**
	 * Starts as an empty list, so getCount returns 0 before setBeans is called. setBeans replaces
	 * the reference without notifying the list.
	 */
	private List<EvaluateFragmentBean> beans = new ArrayList<EvaluateFragmentBean>();

	public List<EvaluateFragmentBean> getBeans()
	{
		return beans;
	}

	public void setBeans(List<EvaluateFragmentBean> beans)
	{
		this.beans = beans;
	}

	@Override
	public int getCount()
	{
		return beans.size();
	}

	@Override
	public Object getItem(int position)
	{
		return beans.get(position);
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
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_evaluate_fragment_adapter,
					parent, false);
			ViewHolder holder = new ViewHolder();
			ButterKnife.bind(holder, convertView);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		EvaluateFragmentBean bean = beans.get(position);
		holder.comment.setText(bean.getComment());
		// Name and comment are set as given. The time is then converted to a long and multiplied
		// by 1000 before formatMinute, for example 1500000000 becomes 1500000000000.
		holder.name.setText(bean.getMember_name());
		// the time is stored in seconds
		holder.time.setText(CommonUtil.formatMinute(Long.valueOf(Long.valueOf(bean.getTime()) * 1000)));
		holder.ratingBar.setMax(5);
		holder.ratingBar.setRating(bean.getComment_point());

		// Both branches set the grid's visibility. A recycled row that showed images is hidden
		// again when the new entry has none.
		if (bean.getImage() != null)
		{
			holder.gridView.setVisibility(View.VISIBLE);
			List<EvaImageUri> list = new ArrayList<EvaImageUri>();
			list.addAll(bean.getImage());
			EvaImgAdapter_adapter adapter = new EvaImgAdapter_adapter(list);
			holder.gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		else {
			holder.gridView.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder
	{
		@Bind(R.id.eva_iv_pic)
		RoundAngleImageView picUrl;
		@Bind(R.id.eva_tv_comment)
		TextView comment;
		@Bind(R.id.eva_tv_name)
		TextView name;
		@Bind(R.id.eva_tv_time)
		TextView time;
		@Bind(R.id.eva_comment_point)
		RatingBar ratingBar;
		@Bind(R.id.eva_comment_gv)
		MyGridView gridView;
	}
}
