/*
 * Binds GoodsDetailsAct's annotated view fields. bind looks up each id with findRequiredView,
 * which fails when the view is absent, and casts it where the field is typed more narrowly than
 * View. unbind nulls the same eight fields so the activity keeps no view references afterwards.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.view.dragLayoutView.DragLayout;

public class GoodsDetailsAct$$ViewBinder<T extends GoodsDetailsAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field and appears in the error raised when the id is
    // missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.goods_titel, "field 'mRl'");
    target.mRl = finder.castView(view, R.id.goods_titel, "field 'mRl'");
    view = finder.findRequiredView(source, R.id.goods_back_one, "field 'mBackOne'");
    // mBackOne and mShareOne are declared as plain View, so they need no cast.
    target.mBackOne = view;
    view = finder.findRequiredView(source, R.id.goods_share_one, "field 'mShareOne'");
    target.mShareOne = view;
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'mIsBuy'");
    target.mIsBuy = finder.castView(view, R.id.tv_buy, "field 'mIsBuy'");
    view = finder.findRequiredView(source, R.id.tv_add_shopiing, "field 'mAddShopiing'");
    target.mAddShopiing = finder.castView(view, R.id.tv_add_shopiing, "field 'mAddShopiing'");
    view = finder.findRequiredView(source, R.id.tv_kefu, "field 'mKefu'");
    target.mKefu = finder.castView(view, R.id.tv_kefu, "field 'mKefu'");
    view = finder.findRequiredView(source, R.id.draglayout, "field 'dragLayout'");
    target.dragLayout = finder.castView(view, R.id.draglayout, "field 'dragLayout'");
    view = finder.findRequiredView(source, R.id.goods_act_back_top, "field 'mBackTop'");
    target.mBackTop = finder.castView(view, R.id.goods_act_back_top, "field 'mBackTop'");
  }

  @Override public void unbind(T target) {
    target.mRl = null;
    target.mBackOne = null;
    target.mShareOne = null;
    target.mIsBuy = null;
    target.mAddShopiing = null;
    target.mKefu = null;
    target.dragLayout = null;
    target.mBackTop = null;
  }
}
