/*
 * Feeds each animated value into the switch's slideOffset, derives the alpha from it and redraws.
 */
package com.lanrevia.fanszone.widget;

import android.animation.ValueAnimator;

/**
 * 滑杆动画更新监听器
 */
final class SlideSwitchUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlideSwitch slideSwitch;

    SlideSwitchUpdateListener(SlideSwitch slideSwitch){
        this.slideSwitch = slideSwitch;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        slideSwitch.slideOffset = (Integer) animation.getAnimatedValue(); //动画当前的值
        // Alpha scales with the offset: at half of maxOffset it is 255 × 0.5 = 127.5, which the
        // int cast truncates to 127.
        slideSwitch.alpha = (int) (255.0f * slideSwitch.slideOffset / slideSwitch.maxOffset);//动态改变透明度
        slideSwitch.refresh();
    }}
