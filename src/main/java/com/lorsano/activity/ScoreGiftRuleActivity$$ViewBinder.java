/*
 * Binds ScoreGiftRuleActivity's WebView field to the tv_integral_rule view, failing if that view
 * is absent, and clears the field on unbind.
 */
package com.lorsano.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.R;

public class ScoreGiftRuleActivity$$ViewBinder<T extends com.lorsano.activity.ScoreGiftRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_integral_rule, "field 'webView'");
    // castView fails if the view under this id is not a WebView.
    target.webView = finder.castView(view, R.id.tv_integral_rule, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
  }
}
