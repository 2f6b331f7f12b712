/*
 * Sets ScoreboardActivity's lv and radioGroup from the layout when ButterKnife binds the activity,
 * and clears both in unbind. findRequiredView fails, citing the quoted field, if an id is absent.
 */
package com.lorsano.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.lorsano.R;
import com.jingchen.pulltorefresh.PullableRecyclerView;

public class ScoreboardActivity$$ViewBinder<T extends ScoreboardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The id keeps its layout spelling lv_scroeboard, so the layout, this binder and the @Bind
        // annotation must change together.
        target.lv = (PullableRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_scroeboard, "field 'lv'"), R.id.lv_scroeboard, "field 'lv'");
        target.radioGroup = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'"), R.id.radioGroup, "field 'radioGroup'");
    }

    @Override
    public void unbind(T target) {
        target.lv = null;
        target.radioGroup = null;
    }
}
