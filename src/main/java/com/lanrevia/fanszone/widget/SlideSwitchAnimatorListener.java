/*
 * Commits a SlideSwitch slide when its animation ends. The open flag, the rest offset and the
 * SwitchListener change only when the target state differs from the current one, so an animation
 * ending in the state the switch already has fires no callback.
 */
package com.lanrevia.fanszone.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 滑杆动画结束监听器
 */
final class SlideSwitchAnimatorListener extends AnimatorListenerAdapter {
    final SlideSwitch slideSwitch;
    private final boolean targetChecked;

    SlideSwitchAnimatorListener(SlideSwitch slideSwitch, boolean targetChecked) {
        this.slideSwitch = slideSwitch;
        this.targetChecked = targetChecked;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.targetChecked) {
            // The listener runs after isOpen is updated but before restOffset moves, so the
            // callback still sees the old rest offset.
            if (!slideSwitch.isOpen) { //若之前未开启
                slideSwitch.isOpen = true;   //则开启之
                if (slideSwitch.listener != null) {
                    slideSwitch.listener.onCheckedChanged(true);
                }
                slideSwitch.restOffset = slideSwitch.maxOffset;
            }
        } else {
            if (slideSwitch.isOpen) {
                slideSwitch.isOpen = false;
                if (slideSwitch.listener != null) {
                    slideSwitch.listener.onCheckedChanged(false);
                }
                slideSwitch.restOffset = slideSwitch.minOffset;
            }
        }
    }
}
