/*
 * Rectangle shape narrowed by fixed pixel insets on the left and right; at width 100 with insets
 * 10 and 20 it spans 10 to 80 at full height.
 */
package com.common.lib.widget;

import android.graphics.drawable.shapes.RectShape;

/**
 * 左右内缩的矩形
 */
public final class InsetRectShape extends RectShape {
    private int insetLeft;
    private int insetRight;

    public InsetRectShape(int insetLeft, int insetRight){
        this.insetLeft = insetLeft;
        this.insetRight = insetRight;
    }

    @Override
    protected final void onResize(float width, float height) {
        this.rect().set(insetLeft, 0, width - insetRight, height); 
    }

}
