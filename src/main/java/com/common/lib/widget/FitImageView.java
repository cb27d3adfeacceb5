/*
 * ImageView measured square: after the normal measure both sides take the larger measured size, so
 * 300 by 200 becomes 300 by 300.
 */
package com.common.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FitImageView extends ImageView {

	public FitImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FitImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int max = Math.max(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(max, max); 
	}

}
