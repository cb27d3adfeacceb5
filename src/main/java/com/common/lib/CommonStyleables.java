/*
 * Gives other code the LineView styleable array and the indexes of its attributes.
 */
package com.common.lib;

/**
 * Attributes of {@link com.common.lib.widget.LineView}.
 */
public final class CommonStyleables {
	public static final int[] LineView = R.styleable.LineView;
	/**
	 * Each index points into the LineView array, so it is used with the TypedArray obtained from
	 * that array, as in getColor(LineView_color, fallback).
	 */
	public static final int LineView_orientation = R.styleable.LineView_orientation;
	public static final int LineView_color = R.styleable.LineView_color;
	public static final int LineView_dashLength = R.styleable.LineView_dashLength;
	public static final int LineView_gapLength = R.styleable.LineView_gapLength;
	public static final int LineView_strokeWidth = R.styleable.LineView_strokeWidth;
}
