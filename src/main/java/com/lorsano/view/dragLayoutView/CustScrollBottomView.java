package com.lorsano.view.dragLayoutView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view of the bottom page of a DragLayout; when it is at its top, pulling down goes back
 * to the first page.
 */
public class CustScrollBottomView extends ScrollView {

    public CustScrollBottomView(Context context) {
        super(context);
    }

    public CustScrollBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
