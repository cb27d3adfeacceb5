/*
 * Animates a ClipImageView's zoom toward a target scale by multiplying it by 1.07 or 0.93 around a
 * fixed pivot on each run. It reposts itself through the view's postAnimation until the scale
 * reaches or passes the target. A final correcting postScale then lands the scale exactly on the
 * target.
 */
package com.lanrevia.fanszone.widget;

final class ZoomAnimator implements Runnable {
	private final float scaleStep;
    private final float targetScale;
    private final float pivotX;
    private final float pivotY;
    final ClipImageView view;

    public ZoomAnimator(ClipImageView clipImageView, float currentScale, float targetScale, float pivotX, float pivotY) {
        this.view = clipImageView;
        this.targetScale = targetScale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        // Equal current and target scales choose the shrinking step; the first run then stops and
        // corrects back up to the target.
        if (currentScale < targetScale)
            this.scaleStep = 1.07F;
        else
        	this.scaleStep = 0.93F;
    }

    @Override
    public final void run() {
        this.view.matrix.postScale(this.scaleStep, this.scaleStep, this.pivotX, this.pivotY);
        this.view.applyMatrix();
        float f = this.view.getScale();
        // For example, zooming from 1.0 to 2.0 gives 1.07^10 ≈ 1.967 after ten runs, which is
        // still below 2, so it reposts. The eleventh run reaches ≈ 2.105 and stops, and the
        // correction applies 2.0/2.105 ≈ 0.950.
        if (((this.scaleStep > 1.0F) && (f < this.targetScale)) || ((this.scaleStep < 1.0F) && (this.targetScale < f))) {
            this.view.postAnimation(this);
            return;
        }
        float f1 = this.targetScale / f;
        this.view.matrix.postScale(f1, f1, this.pivotX, this.pivotY);
        this.view.applyMatrix();
    }
}
