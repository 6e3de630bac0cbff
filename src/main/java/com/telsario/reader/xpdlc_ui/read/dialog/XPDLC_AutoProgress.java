package com.telsario.reader.xpdlc_ui.read.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Auto-read timer. In the page modes it fills the progress bar over one page's reading time and
 * then asks the callback to turn the page, again and again until stopped. In scroll mode there is
 * no callback: the scroll adapter moves the text and only reads isStop().
 */
public class XPDLC_AutoProgress {
    private static final int MAX = 1000;
    private static final int TICK = 50;

    public interface ProgressCallback {
        void finish();
    }

    private static XPDLC_AutoProgress sInstance;

    public static synchronized XPDLC_AutoProgress getInstance() {
        if (sInstance == null) {
            sInstance = new XPDLC_AutoProgress();
        }
        return sInstance;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressBar progressBar;
    private ProgressCallback callback;
    private boolean started;
    private boolean paused;
    private int speed = 12;
    private long elapsed;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started || paused) return;
            elapsed += TICK;
            long duration = pageDuration();
            if (elapsed >= duration) {
                elapsed = 0;
                showProgress(0);
                if (callback != null) callback.finish();
            } else {
                showProgress((int) (elapsed * MAX / duration));
            }
            handler.postDelayed(this, TICK);
        }
    };

    // Speed 10 gives 20 s a page, 15 gives 15 s.
    private long pageDuration() {
        return Math.max(5, 30 - speed) * 1000L;
    }

    private void showProgress(int progress) {
        if (progressBar != null) progressBar.setProgress(progress);
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        if (progressBar != null) progressBar.setMax(MAX);
    }

    public void setTime(int speed) {
        this.speed = speed;
    }

    public void start(ProgressCallback callback) {
        this.callback = callback;
        started = true;
        paused = false;
        elapsed = 0;
        if (progressBar != null) {
            progressBar.setVisibility(callback != null ? View.VISIBLE : View.GONE);
            showProgress(0);
        }
        handler.removeCallbacks(tick);
        if (callback != null) handler.postDelayed(tick, TICK);
    }

    /**
     * Holds the timer where it is.
     */
    public void pause() {
        paused = true;
        handler.removeCallbacks(tick);
    }

    /**
     * Goes on from where pause() held it.
     */
    public void goStill() {
        if (!started) return;
        paused = false;
        handler.removeCallbacks(tick);
        if (callback != null) handler.postDelayed(tick, TICK);
    }

    /**
     * Starts the current page's time again from zero.
     */
    public void restart() {
        if (!started) return;
        elapsed = 0;
        showProgress(0);
        goStill();
    }

    public void stop() {
        started = false;
        paused = false;
        callback = null;
        handler.removeCallbacks(tick);
        if (progressBar != null) {
            showProgress(0);
            progressBar.setVisibility(View.GONE);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isStop() {
        return !started;
    }
}
