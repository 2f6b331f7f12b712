/*
 * Wraps an item view and caches child lookups in a SparseArray keyed by view id, so each setter
 * finds its view once per holder and then reuses it.
 */
package com.lorsano.view.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.application.GlobalApplication;

/**
 * Holder for the recycler adapters: finds each child view by id once, then sets it by id.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    private View view(int viewId) {
        View view = views.get(viewId);
        // An id that is not found stores null, so it is looked up again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * The view must be a TextView for this cast. setImageUrl likewise needs an ImageView and loads
     * through the app's shared ImageLoader.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) view(viewId)).setText(text);
    }

    public void setImageUrl(int viewId, String url) {
        GlobalApplication app = GlobalApplication.getInstance();
        app.getImageLoader().displayImage(url, (ImageView) view(viewId), app.getDisplayOptions());
    }

    public void setBackgroundRes(int viewId, int resId) {
        view(viewId).setBackgroundResource(resId);
    }

    public void setBackgroundColor(int viewId, int color) {
        view(viewId).setBackgroundColor(color);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        view(viewId).setOnClickListener(listener);
    }
}
