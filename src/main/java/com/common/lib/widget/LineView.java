/*
 * View that draws one dashed line through the middle of its drawing area, either horizontal or
 * vertical. Orientation, colour, dash, gap and stroke width come from the
 * CommonStyleables.LineView attributes and are fixed into a single Paint at construction. onDraw
 * only recomputes the end points from the canvas clip bounds.
 */
package com.common.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.common.lib.CommonStyleables;

public class LineView extends View {

	private static final int HORIZONTAL = 0;
	private static final int VERTICAL = 1;

	private int orientation;
	private int color;

	private float dashLength;
	private float gapLength;
	private float strokeWidth;

	private Paint paint;
	private Path path;

	private Rect clipBounds;

	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		orientation = HORIZONTAL;
		color = Color.RED;

		dashLength = 1;
		gapLength = 1;
		strokeWidth = 1;

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				CommonStyleables.LineView, 0, 0);

		try {
			// The values assigned above are overwritten here; a missing dashLength or gapLength
			// falls back to 0, not 1.
			orientation = a.getInt(CommonStyleables.LineView_orientation, 0);
			color = a.getColor(CommonStyleables.LineView_color, Color.RED);
			dashLength = a.getDimension(CommonStyleables.LineView_dashLength,
					(float) 0.0);
			gapLength = a.getDimension(CommonStyleables.LineView_gapLength,
					(float) 0.0);
			strokeWidth = a.getDimension(CommonStyleables.LineView_strokeWidth,
					(float) 1.0);
		} finally {
			// Recycled in finally so the TypedArray is returned even if reading an attribute
			// throws.
			a.recycle();
		}

		// Intervals alternate dash then gap in pixels, with the pattern starting one pixel in.
		DashPathEffect rectEffect = new DashPathEffect(new float[] {
				dashLength, gapLength }, 1);

		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		paint.setPathEffect(rectEffect);
		paint.setStrokeWidth(strokeWidth);

		path = new Path();
		clipBounds = new Rect();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.isInEditMode())
			return;

		int startX = 0;
		int startY = 0;
		int endX = 0;
		int endY = 0;

		// Uses the clip bounds rather than the view size, so a partial redraw draws only across
		// the clipped region.
		canvas.getClipBounds(clipBounds);

		// An orientation other than 0 or 1 leaves all points at 0 and draws a zero-length path.
		switch (orientation) {
		case HORIZONTAL: {
			startX = clipBounds.left;
			startY = endY = clipBounds.centerY();
			endX = clipBounds.right;
			break;
		}

		case VERTICAL: {
			startX = endX = clipBounds.centerX();
			startY = clipBounds.top;
			endY = clipBounds.bottom;
			break;
		}

		}

		path.reset();
		path.moveTo(startX, startY);
		path.lineTo(endX, endY);

		canvas.drawPath(path, paint);

	}

}
