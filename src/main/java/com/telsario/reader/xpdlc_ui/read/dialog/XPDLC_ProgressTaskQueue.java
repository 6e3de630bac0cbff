/*
 * Holds tasks in arrival order under this object's lock. takeTask never waits: on an empty queue
 * it returns null, so any waiting is left to the worker.
 */
package com.telsario.reader.xpdlc_ui.read.dialog;

import java.util.LinkedList;

/**
 * FIFO of tasks for XPDLC_ProgressTaskManager's worker; adding a task wakes the worker.
 */
public class XPDLC_ProgressTaskQueue {
    /**
     * Volatile so the worker can read it without the lock; once set, addTask drops every new task.
     */
    public volatile boolean mQuiting = false;
    private final LinkedList<XPDLC_ProgressTask> mTasks = new LinkedList<>();

    public synchronized void addTask(XPDLC_ProgressTask task) {
        if (mQuiting || task == null) return;
        mTasks.add(task);
        // Wakes any thread waiting on this queue's monitor so it can take the new task.
        notifyAll();
    }

    public synchronized XPDLC_ProgressTask takeTask() {
        return mTasks.isEmpty() ? null : mTasks.removeFirst();
    }

    public synchronized void quit() {
        mQuiting = true;
        notifyAll();
    }

    /**
     * Drops pending tasks but does not set mQuiting, so later addTask calls are still accepted.
     */
    public synchronized void finish() {
        mTasks.clear();
    }
}
