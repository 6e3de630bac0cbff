/*
 * Lazily created single task runner. The constructor makes a queue and starts one worker thread
 * that takes tasks one at a time and runs them. When the queue is empty the worker waits on the
 * queue's monitor, so adding a task must notify it. onDestroy quits the queue and drops the
 * singleton, so the next getInstance builds a fresh queue and thread.
 */
package com.telsario.reader.xpdlc_ui.read.dialog;

import android.os.Looper;

public class XPDLC_ProgressTaskManager {
    private static XPDLC_ProgressTaskManager mTaskManager = null;
    private XPDLC_ProgressTaskQueue mTaskQueue = null;
    /**
     * 消息代理线程
     */
    class CountDownThread extends Thread {
        public void run() {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            try {
                while (!mTaskQueue.mQuiting) {
                    XPDLC_ProgressTask task;
                    synchronized (mTaskQueue) {
                        task = mTaskQueue.takeTask();
                        if (task == null) {
                            try {
                                mTaskQueue.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The task runs outside the lock, so callers adding tasks are not blocked
                    // while it executes.
                    if (task != null) {
                        task.run();
                    }
                }
                mTaskQueue.finish();
                mTaskQueue = null;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // An exception from a task or the loop ends this thread; a replacement starts
                // unless the queue was cleared or is quitting.
                if (mTaskQueue != null && !mTaskQueue.mQuiting ) {
                    CountDownThread thread = new CountDownThread();
                    thread.start();
                }
            }
        }
    }

    public XPDLC_ProgressTaskManager() {
        mTaskQueue = new XPDLC_ProgressTaskQueue();
        CountDownThread thread = new CountDownThread();
        thread.start();
    }

    public static XPDLC_ProgressTaskManager getInstance() {
        if (mTaskManager == null) {
            mTaskManager = new XPDLC_ProgressTaskManager();
        }
        return mTaskManager;
    }

    public void addQueueTask(XPDLC_ProgressTask runnable) {
        mTaskQueue.addTask(runnable);
    }

    public void onDestroy() {
        if (mTaskQueue != null) {
            mTaskQueue.quit();
        }
        mTaskManager = null;
    }
}
