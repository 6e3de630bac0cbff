/*
 * Runnable with a final run that delegates to doRun, the work each queued task supplies.
 */
package com.telsario.reader.xpdlc_ui.read.dialog;

public abstract class XPDLC_ProgressTask implements Runnable {
    @Override
    public final void run() {
        doRun();
    }

    public abstract void doRun();
}
