/*
 * Binds the four views of HomeGridInfoAdapter.ViewHolder by id for ButterKnife and clears them
 * again on unbind. Each lookup goes through findRequiredView, whose description string names the
 * target field for the error reported when the id is absent from the layout. castView then
 * converts the found view to the field's declared type.
 */
package com.lorsano.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorsano.R;

public class HomeGridInfoAdapter$ViewHolder$$ViewBinder<T extends HomeGridInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id and field pair here must match the @Bind annotations on ViewHolder.
        view = finder.findRequiredView(source, R.id.homegrid_iv, "field 'mImageview'");
        target.mImageview = finder.castView(view, R.id.homegrid_iv, "field 'mImageview'");
        view = finder.findRequiredView(source, R.id.homegrid_recommend_tv, "field 'mRecommend'");
        target.mRecommend = finder.castView(view, R.id.homegrid_recommend_tv, "field 'mRecommend'");
        view = finder.findRequiredView(source, R.id.homegrid_pice_tv, "field 'mPrice'");
        target.mPrice = finder.castView(view, R.id.homegrid_pice_tv, "field 'mPrice'");
        view = finder.findRequiredView(source, R.id.home_qg_tv, "field 'mQG'");
        target.mQG = finder.castView(view, R.id.home_qg_tv, "field 'mQG'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.mImageview = null;
        target.mRecommend = null;
        target.mPrice = null;
        target.mQG = null;
    }
}
