/*
 * Connects ScoreGiftLogActivity's list, empty-state text and empty-state image fields to the
 * layout by id with a cast, and unbind nulls all three.
 */
package com.lorsano.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.R;

public class ScoreGiftLogActivity$$ViewBinder<T extends com.lorsano.activity.ScoreGiftLogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails the bind, and the quoted field name is used in that failure.
    view = finder.findRequiredView(source, R.id.lv_score_log, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv_score_log, "field 'lv'");
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv_null, "field 'tv'");
    view = finder.findRequiredView(source, R.id.iv_null, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_null, "field 'iv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.tv = null;
    target.iv = null;
  }
}
