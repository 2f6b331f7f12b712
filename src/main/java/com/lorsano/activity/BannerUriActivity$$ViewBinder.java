/*
 * Assigns three views found by id in source to BannerUriActivity's fields: the WebView, its
 * LinearLayout container and the title text. findRequiredView fails when an id is missing from the
 * layout. unbind clears all three fields so the target no longer references its views.
 */
package com.lorsano.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.R;

public class BannerUriActivity$$ViewBinder<T extends BannerUriActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.banner_webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.banner_webview_container, "field 'mLl'");
    target.mLl = finder.castView(view, R.id.banner_webview_container, "field 'mLl'");
    view = finder.findRequiredView(source, R.id.title_bar_middle_tv, "field 'textView'");
    target.textView = finder.castView(view, R.id.title_bar_middle_tv, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mLl = null;
    target.textView = null;
  }
}
