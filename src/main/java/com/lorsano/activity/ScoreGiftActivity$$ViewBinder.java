/*
 * Connects ScoreGiftActivity's three view fields to its layout: bind looks each one up by id and
 * casts it to the field's type, and unbind nulls the same three fields.
 */
package com.lorsano.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.R;

public class ScoreGiftActivity$$ViewBinder<T extends com.lorsano.activity.ScoreGiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking one of these ids fails the whole bind, and the
    // quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.gridview_redemption, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview_redemption, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.title_bar_right_tv, "field 'tvLog'");
    target.tvLog = finder.castView(view, R.id.title_bar_right_tv, "field 'tvLog'");
    view = finder.findRequiredView(source, R.id.img_null_data, "field 'null_Data'");
    target.null_Data = finder.castView(view, R.id.img_null_data, "field 'null_Data'");
  }

  @Override public void unbind(T target) {
    target.gridview = null;
    target.tvLog = null;
    target.null_Data = null;
  }
}
