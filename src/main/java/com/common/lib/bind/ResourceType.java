/*
 * Each constant is named like a Resources getter without its get prefix, so DimensionPixelSize
 * stands for getDimensionPixelSize.
 */
package com.common.lib.bind;

/**
 * Names the Resources getter that {@link Binder} uses for a {@link BindResource} field.
 */
public enum ResourceType {
	String, StringArray, Integer, IntArray, Boolean, Drawable, Color, ColorStateList, Dimension,
	DimensionPixelOffset, DimensionPixelSize, Text, TextArray, Movie, Xml
}
