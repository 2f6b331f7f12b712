/*
 * Wires a prize row's image and two text views into a PrizeAdapter view holder. The Finder looks
 * up each id in the source and casts the view to the field's type, and unbind clears the same
 * fields.
 */
package com.lorsano.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.R;

public class PrizeAdapter$ViewHolder$$ViewBinder<T extends PrizeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name goes
    // into that error message.
    view = finder.findRequiredView(source, R.id.iv_prize_adapter, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_prize_adapter, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_prize_adapter_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_prize_adapter_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_prize_adapter_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_prize_adapter_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.iv = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
