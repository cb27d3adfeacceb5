/*
 * Wraps the send-code button in a 60-second countdown. start disables the button and shows the
 * remaining seconds through CountdownCallback, and reset stops the ticks and restores the label.
 */
package com.lanrevia.fanszone.helper;

import android.widget.TextView;

import com.lanrevia.fanszone.R;

/** 短信验证码倒计时：维护发送间隔。 */
public final class SmsCodeCountdown {
    TextView button;
    int totalSeconds;
    int remainingSeconds;

    private CountdownScheduler scheduler;

    public SmsCodeCountdown(TextView button) {
        // Building the scheduler before button and totalSeconds are assigned is fine, because its
        // constructor only stores references and the callback reads the fields once start runs.
        scheduler = new CountdownScheduler(this, new CountdownCallback(this));
        this.button = button;
        totalSeconds = 60;
    }

    public final void start() {
        if (scheduler != null) {
            scheduler.start();
        }
    }

    public final void reset() {
        if (scheduler != null) {
            scheduler.stop();
        }
        // CountdownCallback also calls reset when the count reaches 0; calling it directly cancels
        // the countdown early.
        button.setText(R.string.get_sms_code);
    }
}
