/*
 * A GridView whose height grows to fit all its rows instead of scrolling.
 */
package com.lorsano.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
		
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}

	
	@Override 
    
    public void onMeasure(int widthMeasureSpec,int heightMeasureSpec){ 
    
       // MeasureSpec keeps the mode in its top two bits, so Integer.MAX_VALUE >> 2 is the largest
       // size it holds; AT_MOST lets the grid take the height its content needs.
       int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, 
    
                MeasureSpec.AT_MOST); 
    
        super.onMeasure(widthMeasureSpec, expandSpec); 
    
    } 
}
