/*
 * Binds PaySelectActivity's four annotated fields to the views with ids pay_02, pay_03,
 * pay_back_container and pay_view, casting the three layouts. A missing view makes
 * findRequiredView fail, quoting the field description. unbind clears the same four fields.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorsano.R;

public class PaySelectActivity$$ViewBinder<T extends PaySelectActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mZfbPay = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.pay_02,"field 'mZfbPay'"),R.id.pay_02, "field 'mZfbPay'");
        target.mWXPay = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.pay_03,"field 'mWXPay'"),R.id.pay_03, "field 'mWXPay'");
        target.mPayBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,  R.id.pay_back_container,"field 'mPayBack'"),R.id.pay_back_container, "field 'mPayBack'");
        target.view = (View) finder.findRequiredView(source, R.id.pay_view, "field 'view'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views.
        target.mZfbPay = null;
        target.mWXPay = null;
        target.mPayBack = null;
        target.view = null;
    }
}
