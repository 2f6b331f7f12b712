/*
 * Connects the fourteen view fields of ScoreGiftDetails to its layout: bind finds each one by id
 * in source and casts it to the field's type, and unbind nulls the same fields. Each assignment
 * names the activity's field directly, so the fields listed here must stay in step with the @Bind
 * fields on the activity.
 */
package com.lorsano.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.R;

public class ScoreGiftDetails$$ViewBinder<T extends com.lorsano.activity.ScoreGiftDetails> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails the whole bind when the id is absent from the layout, and the
    // quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_duihuan, "field 'tvDuihuan'");
    target.tvDuihuan = finder.castView(view, R.id.tv_duihuan, "field 'tvDuihuan'");
    view = finder.findRequiredView(source, R.id.tv_shiyongfanwei, "field 'tvShiyongfanwei'");
    target.tvShiyongfanwei = finder.castView(view, R.id.tv_shiyongfanwei, "field 'tvShiyongfanwei'");
    // flashview is cast to the activity's FlashView type, so the view under this id must be of
    // that class or castView fails.
    view = finder.findRequiredView(source, R.id.flashview_top, "field 'flashview'");
    target.flashview = finder.castView(view, R.id.flashview_top, "field 'flashview'");
    view = finder.findRequiredView(source, R.id.imageview_top, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageview_top, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_jifen, "field 'tvJifen'");
    target.tvJifen = finder.castView(view, R.id.tv_jifen, "field 'tvJifen'");
    view = finder.findRequiredView(source, R.id.tv_duihuanliucheng, "field 'tvDuihuanliucheng'");
    target.tvDuihuanliucheng = finder.castView(view, R.id.tv_duihuanliucheng, "field 'tvDuihuanliucheng'");
    view = finder.findRequiredView(source, R.id.tv_maidian, "field 'tvMaidian'");
    target.tvMaidian = finder.castView(view, R.id.tv_maidian, "field 'tvMaidian'");
    view = finder.findRequiredView(source, R.id.tv_jianjie, "field 'tvjianjie'");
    target.tvjianjie = finder.castView(view, R.id.tv_jianjie, "field 'tvjianjie'");
    view = finder.findRequiredView(source, R.id.tv_zuyi, "field 'tvZuyi'");
    target.tvZuyi = finder.castView(view, R.id.tv_zuyi, "field 'tvZuyi'");
    view = finder.findRequiredView(source, R.id.tv_shuoming, "field 'tvShuoming'");
    target.tvShuoming = finder.castView(view, R.id.tv_shuoming, "field 'tvShuoming'");
    // rlAdress is the container the activity makes clickable for choosing a shipping address, and
    // mAdress, bound next, is where the chosen address is shown.
    view = finder.findRequiredView(source, R.id.rl_choose_adress_container, "field 'rlAdress'");
    target.rlAdress = finder.castView(view, R.id.rl_choose_adress_container, "field 'rlAdress'");
    view = finder.findRequiredView(source, R.id.tv_score_adress, "field 'mAdress'");
    target.mAdress = finder.castView(view, R.id.tv_score_adress, "field 'mAdress'");
    view = finder.findRequiredView(source, R.id.use_fw, "field 'use_fw'");
    target.use_fw = finder.castView(view, R.id.use_fw, "field 'use_fw'");
    view = finder.findRequiredView(source, R.id.tv_duihuanbuzou, "field 'tvBZ'");
    target.tvBZ = finder.castView(view, R.id.tv_duihuanbuzou, "field 'tvBZ'");
  }

  /**
   * After unbind every bound field is null, so activity code that runs later must not touch these
   * views.
   */
  @Override public void unbind(T target) {
    target.tvDuihuan = null;
    target.tvShiyongfanwei = null;
    target.flashview = null;
    target.imageView = null;
    target.tvJifen = null;
    target.tvDuihuanliucheng = null;
    target.tvMaidian = null;
    target.tvjianjie = null;
    target.tvZuyi = null;
    target.tvShuoming = null;
    target.rlAdress = null;
    target.mAdress = null;
    target.use_fw = null;
    target.tvBZ = null;
  }
}
