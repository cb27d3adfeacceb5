/*
 * ImageView that paints a tag drawable over its image, placed inside the canvas by a Gravity
 * value: centered by default, or bottom-right after alignBottomRight. The tag comes from the first
 * TagImageView styleable attribute or from setTagResource. Its size is the intrinsic size when it
 * is a bitmap, and a fraction of the canvas otherwise.
 */
package com.lanrevia.fanszone.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.lanrevia.fanszone.R;

public class TagImageView extends ImageView{
	private int gravity = Gravity.CENTER;	//tag的位置
	private Drawable tagDrawable;	//tag图片
	
	private Rect canvasRect=new Rect(),
			boundsRect = new Rect();

	public TagImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(
				attrs, R.styleable.TagImageView);
		tagDrawable = ta.getDrawable(0);
		ta.recycle();
	}
	
	public TagImageView(Context context) {
		super(context);
	}

	/**
	 * 设置tag位于右下角
	 */
	@SuppressLint("InlinedApi")
	public final void alignBottomRight() {
		if (gravity != (Gravity.RIGHT|Gravity.BOTTOM)) {
			gravity = Gravity.RIGHT|Gravity.BOTTOM;
			requestLayout();	//布局发生变化时，需要再次调用一次measure和layout
		}
	}
	
	/**
	 * 设置tag图片
	 */
	public final void setTagResource(int resTag){
		tagDrawable = getResources().getDrawable(resTag);
	}

	/** {@inheritDoc} */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Without a tag, the view draws as a plain ImageView.
		if(tagDrawable == null) return;
		int width = 0, height = 0;
		final BitmapDrawable bd;
		if(tagDrawable instanceof BitmapDrawable){
			bd = (BitmapDrawable) tagDrawable;
			width = bd.getIntrinsicWidth();
			height = bd.getIntrinsicHeight();
		}
		// Non-bitmap or zero-size tags fall back to a quarter of the width and a sixth of the
		// height. On a 400×300 canvas that is 100×50, placed at (150,125)–(250,175) when centered
		// or at (300,250)–(400,300) when bottom-right.
		if(width == 0) width = canvas.getWidth() / 4;
		if(height ==0) height = canvas.getHeight() / 6;
		
		canvasRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
		Gravity.apply(gravity, width, height, canvasRect, boundsRect);
		
		tagDrawable.setBounds(boundsRect);		// 按计算出的区域放置tag
		tagDrawable.draw(canvas);				// 绘制tag
	}

}
