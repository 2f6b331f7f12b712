/*
 * Binds four views of a scoreboard row, one image and three texts, into a ScoreboardAdapter view
 * holder. It looks up each id in the source through ButterKnife's Finder and casts the view to the
 * field's type.
 */
package com.lorsano.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.R;

public class ScoreboardAdapter$ViewHolder$$ViewBinder<T extends ScoreboardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_score_adapter, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_score_adapter, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_score_adapter_credit1, "field 'tvCredit1'");
    target.tvCredit1 = finder.castView(view, R.id.tv_score_adapter_credit1, "field 'tvCredit1'");
    view = finder.findRequiredView(source, R.id.tv_score_adapter_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_score_adapter_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_score_paiming, "field 'tvPM'");
    target.tvPM = finder.castView(view, R.id.tv_score_paiming, "field 'tvPM'");
  }

  /**
   * Nulls every field that bind set, so the holder keeps no reference to the row's views and its
   * fields are only usable between bind and unbind.
   */
  @Override public void unbind(T target) {
    target.iv = null;
    target.tvCredit1 = null;
    target.tvNickname = null;
    target.tvPM = null;
  }
}
