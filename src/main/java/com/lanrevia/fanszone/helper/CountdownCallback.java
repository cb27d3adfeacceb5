/*
 * Drives the send-code button for SmsCodeCountdown: the scheduler calls onStart once, then onTick
 * on each tick while hasRemaining holds. With totalSeconds at 60 the button counts down from 60 to
 * 1, and the tick at 0 re-enables it and restores its label.
 */
package com.lanrevia.fanszone.helper;

final class CountdownCallback implements CountdownListener {
    final SmsCodeCountdown countdown;

    CountdownCallback(SmsCodeCountdown countdown) {
        this.countdown = countdown;
    }

    @Override
    public final void onStart() {
        countdown.remainingSeconds = countdown.totalSeconds;
        countdown.button.setEnabled(false);
    }

    @Override
    public final boolean hasRemaining() {
        return countdown.remainingSeconds >= 0;
    }

    @Override
    public final void onTick() {
        // At 0 the button is enabled and reset stops the scheduler; the decrement below then
        // leaves -1, so hasRemaining turns false.
        if (countdown.remainingSeconds == 0) {
            countdown.button.setEnabled(true);
            countdown.reset();
        } else {
            countdown.button.setText("请稍后("+String.valueOf(countdown.remainingSeconds)+")");
        }
        countdown.remainingSeconds--;
    }
}
