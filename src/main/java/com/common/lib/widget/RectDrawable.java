package com.common.lib.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;

import com.common.lib.util.ActivityUtils;

/**
 * 绘制形状
 */
public final class RectDrawable extends ShapeDrawable {

    private RectDrawable(int insetLeft, int insetRight, int color){
        super(new InsetRectShape(insetLeft, insetRight));
        this.getPaint().setColor(color);
    }

    public RectDrawable(Context ctx, int padLefInDpId, int padRightInDpId, int colorId){
        // The insets are dp values turned into pixels and colorId a colour resource, resolved
        // here before the shape is built.
        this(
          ActivityUtils.dpToPx(ctx, padLefInDpId), 
          ActivityUtils.dpToPx(ctx, padRightInDpId), 
          ctx.getResources().getColor(colorId));
    }
}
