/*
 * Copies the comment typed into a row back into that row's goods entry in the adapter, after every
 * edit.
 */
package com.lorsano.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 把输入的评价内容写回该行商品
 */
class CommentTextWatcher implements TextWatcher {

    final CommentAdapter adapter;
    /**
     * Fixed when the watcher is built, so every edit goes to this index of adapter.goods.
     */
    final int position;

    CommentTextWatcher(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The full current text replaces the stored comment each time, so the latest edit wins.
        adapter.goods.get(position).setComment(s.toString());
    }
}
