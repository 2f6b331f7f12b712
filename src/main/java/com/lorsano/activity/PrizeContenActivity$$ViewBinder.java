/*
 * Binds the WebView and share TextView of PrizeContenActivity by resource id, then nulls both on
 * unbind, so bind must run before the activity touches mWeb or mShare.
 */
package com.lorsano.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.R;

public class PrizeContenActivity$$ViewBinder<T extends PrizeContenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, and castView casts to the field's
    // type; the quoted text names the field in the error.
    view = finder.findRequiredView(source, R.id.webView_pirze, "field 'mWeb'");
    target.mWeb = finder.castView(view, R.id.webView_pirze, "field 'mWeb'");
    view = finder.findRequiredView(source, R.id.title_bar_right_tv, "field 'mShare'");
    target.mShare = finder.castView(view, R.id.title_bar_right_tv, "field 'mShare'");
  }

  @Override public void unbind(T target) {
    target.mWeb = null;
    target.mShare = null;
  }
}
