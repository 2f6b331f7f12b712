/*
 * Binds GoodsDetailsFragment2's progress bar, radio group and group container from the inflated
 * layout. Any missing id fails with the field's name in the exception. unbind nulls the same three
 * fields.
 */
package com.lorsano.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lorsano.R;

public class GoodsDetailsFragment2$$ViewBinder<T extends GoodsDetailsFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    // progressBar is declared as a plain View, so the found view is stored without a castView
    // step.
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.radiogroup, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.radiaoGroup_container, "field 'mGroupContainer'");
    target.mGroupContainer = finder.castView(view, R.id.radiaoGroup_container, "field 'mGroupContainer'");
  }

  @Override public void unbind(T target) {
    target.progressBar = null;
    target.mGroup = null;
    target.mGroupContainer = null;
  }
}
