/*
 * Binds TiaoXMActivity's eight view fields to views from the layout by id, and clears them again.
 * bind looks up each required view, casts it to the field's type and assigns it; unbind sets every
 * field back to null so the activity no longer holds the views.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.R;

public class TiaoXMActivity$$ViewBinder<T extends com.lorsano.activity.TiaoXMActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when the id is not in the layout, and the quoted field name appears
     * in that error. castView casts the view to the type of the target field.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        view = finder.findRequiredView(source, R.id.torch_ll, "field 'torchLl'");
        target.torchLl = finder.castView(view, R.id.torch_ll, "field 'torchLl'");
        view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
        target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
        view = finder.findRequiredView(source, R.id.input_et, "field 'inputEt'");
        target.inputEt = finder.castView(view, R.id.input_et, "field 'inputEt'");
        view = finder.findRequiredView(source, R.id.select_module, "field 'selectModule'");
        target.selectModule = finder.castView(view, R.id.select_module, "field 'selectModule'");
        view = finder.findRequiredView(source, R.id.ll_container_qiehuan, "field 'llContainerQiehuan'");
        target.llContainerQiehuan = finder.castView(view, R.id.ll_container_qiehuan, "field 'llContainerQiehuan'");
        view = finder.findRequiredView(source, R.id.ll_sure_container, "field 'llSureContainer'");
        target.llSureContainer = finder.castView(view, R.id.ll_sure_container, "field 'llSureContainer'");
        view = finder.findRequiredView(source, R.id.tiaoxm_container, "field 'tiaoxmContainer'");
        target.tiaoxmContainer = finder.castView(view, R.id.tiaoxm_container, "field 'tiaoxmContainer'");
    }

    /**
     * Clears the same eight fields bind assigned, so the activity stops referencing them after
     * unbinding.
     */
    @Override public void unbind(T target) {
        target.btnBack = null;
        target.torchLl = null;
        target.llContainer = null;
        target.inputEt = null;
        target.selectModule = null;
        target.llContainerQiehuan = null;
        target.llSureContainer = null;
        target.tiaoxmContainer = null;
    }
}
