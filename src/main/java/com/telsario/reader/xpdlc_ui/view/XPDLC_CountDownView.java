/*
 * Counts down to an end time based on SystemClock.elapsedRealtime by re-posting one Runnable on
 * the main looper about every second. start sets the end time and runs the first tick at once;
 * each tick rounds the time left up to whole seconds, shows it and stops posting at zero.
 * Detaching drops the pending tick, and reattaching while running resumes from the fixed end time,
 * so time spent detached still counts.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import com.telsario.reader.R;

import java.util.Locale;

/**
 * Countdown of the store's limited-free shelf: shows the time left as HH:MM:SS (with days
 * in front past 24 hours), ticks every second and calls the listener once at zero.
 */
public class XPDLC_CountDownView extends TextView {

    public interface CountDownListener {
        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountDownListener listener;
    private long endTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Rounded up: 1500 ms left shows 2 s, so zero appears only once the end time has
            // passed; max keeps a late tick from going negative.
            long left = Math.max(0, (endTime - SystemClock.elapsedRealtime() + 999) / 1000);
            show(left);
            if (left == 0) {
                running = false;
                // The listener fires once per run, because running is cleared and no further tick
                // is posted.
                if (listener != null) listener.onFinish();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public XPDLC_CountDownView(Context context) {
        super(context);
    }

    public XPDLC_CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XPDLC_CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * Starts (or restarts) counting down from the given number of seconds.
     */
    public void start(long seconds) {
        handler.removeCallbacks(tick);
        // A seconds value of 0 or less makes the first tick show 00:00:00 and call the listener
        // immediately.
        endTime = SystemClock.elapsedRealtime() + seconds * 1000;
        running = true;
        tick.run();
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void show(long seconds) {
        // Example: 90061 s gives days 1, h 1, m 1, s 1, so "01:01:01" goes into the days string.
        long days = seconds / 86400, h = seconds % 86400 / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        String time = String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        setText(days > 0 ? getContext().getString(R.string.views_countdown_days, days, time) : time);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            // Removing first keeps a tick that is still queued from running alongside the new one.
            handler.removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
