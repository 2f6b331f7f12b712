/*
 * Sets SplashActivity's mLl to the splash_ll_container view when ButterKnife binds the activity,
 * failing if that view is absent. unbind clears it so the view is no longer held.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorsano.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.splash_ll_container, "field 'mLl'"), R.id.splash_ll_container, "field 'mLl'");
    }

    @Override
    public void unbind(T target) {
        target.mLl = null;
    }
}
