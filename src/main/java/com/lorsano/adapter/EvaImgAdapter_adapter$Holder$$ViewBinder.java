/*
 * ButterKnife view binder for EvaImgAdapter_adapter.Holder. bind finds the required iv view and
 * casts it into imageView, and unbind sets that field back to null.
 */
package com.lorsano.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorsano.R;

public class EvaImgAdapter_adapter$Holder$$ViewBinder<T extends EvaImgAdapter_adapter.Holder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
