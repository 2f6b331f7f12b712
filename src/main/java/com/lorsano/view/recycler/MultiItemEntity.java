package com.lorsano.view.recycler;

/**
 * An item of a MultiItemAdapter: its type picks the layout registered with addItemType.
 */
public interface MultiItemEntity {
    int getItemType();
}
