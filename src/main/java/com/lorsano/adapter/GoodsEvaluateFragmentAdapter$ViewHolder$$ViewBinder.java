/*
 * ButterKnife view binder for GoodsEvaluateFragmentAdapter.ViewHolder. bind looks up six required
 * views by id and casts each into the matching holder field: picture, comment, name, time, rating
 * bar and image grid. The finder fails if any id is missing from the source view. unbind nulls the
 * same six fields, so the holder drops its view references.
 */
package com.lorsano.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.view.MyGridView;
import com.lorsano.view.RoundAngleImageView;

public class GoodsEvaluateFragmentAdapter$ViewHolder$$ViewBinder<T extends GoodsEvaluateFragmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.eva_iv_pic, "field 'picUrl'");
    target.picUrl = finder.castView(view, R.id.eva_iv_pic, "field 'picUrl'");
    view = finder.findRequiredView(source, R.id.eva_tv_comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.eva_tv_comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.eva_tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.eva_tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.eva_tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.eva_tv_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.eva_comment_point, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.eva_comment_point, "field 'ratingBar'");
    // The grid is cast to MyGridView, so the eva_comment_gv view in the layout must be of that
    // type or the cast fails.
    view = finder.findRequiredView(source, R.id.eva_comment_gv, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.eva_comment_gv, "field 'gridView'");
  }

  @Override public void unbind(T target) {
    target.picUrl = null;
    target.comment = null;
    target.name = null;
    target.time = null;
    target.ratingBar = null;
    target.gridView = null;
  }
}
