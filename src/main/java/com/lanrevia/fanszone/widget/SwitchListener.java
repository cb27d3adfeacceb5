/*
 * Receives the new on/off state after a SlideSwitch animation commits a change.
 */
package com.lanrevia.fanszone.widget;

/**
 * 开关状态监听接口
 */
public interface SwitchListener {
    public void onCheckedChanged(boolean toggleState);
}
