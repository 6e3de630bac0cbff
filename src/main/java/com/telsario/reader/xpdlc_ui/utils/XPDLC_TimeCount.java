package com.telsario.reader.xpdlc_ui.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.telsario.reader.R;

/**
 * The one countdown behind the "get code" button. It outlives the screen that started it, so a
 * reopened login screen rebinds its button with setActivity and still sees the lock.
 */
public class XPDLC_TimeCount {

    private static XPDLC_TimeCount instance;

    /** True while a code was sent and the button is locked. */
    public boolean isEmailRunIng;

    private Activity activity;
    private TextView button;
    private CountDownTimer timer;
    private long remaining;

    public static XPDLC_TimeCount getInstance() {
        if (instance == null) {
            instance = new XPDLC_TimeCount();
        }
        return instance;
    }

    /** Binds the button the countdown shows on; a running countdown shows at once. */
    public void setActivity(Activity activity, TextView button) {
        this.activity = activity;
        this.button = button;
        if (isEmailRunIng) show(remaining);
    }

    /** Locks the button for millis ms, counting down in whole seconds. */
    public void startCountTimer(long millis) {
        if (timer != null) timer.cancel();
        isEmailRunIng = true;
        show(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                stopCountTimer();
            }
        };
        timer.start();
    }

    /** Ends the lock now and offers to send again. */
    public void stopCountTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        isEmailRunIng = false;
        remaining = 0;
        if (usable()) {
            button.setEnabled(true);
            button.setText(activity.getString(R.string.TimeCount_resend));
        }
    }

    private void show(long millis) {
        remaining = millis;
        if (usable()) {
            button.setEnabled(false);
            button.setText(activity.getString(R.string.TimeCount_countdown, (int) ((millis + 999) / 1000)));
        }
    }

    private boolean usable() {
        return button != null && activity != null && !activity.isFinishing();
    }
}
