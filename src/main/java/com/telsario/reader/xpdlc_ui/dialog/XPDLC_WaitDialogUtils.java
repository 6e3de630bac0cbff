/*
 * Keeps at most one tracked wait dialog in a static field. Every show call first dismisses the
 * previous one, then builds and shows a new one, with type 1 as the plain spinner.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.app.Activity;

public class XPDLC_WaitDialogUtils {

    public static XPDLC_WaitDialog waitDialog = null;

    public static void showDialog(Activity activity, int type) {
        dismissDialog();
        waitDialog = new XPDLC_WaitDialog(activity, type, false).showDialog();
    }

    public static XPDLC_WaitDialog showDialog(Activity activity) {
        dismissDialog();
        waitDialog = new XPDLC_WaitDialog(activity, 1, false).showDialog();
        return waitDialog;
    }

    public static XPDLC_WaitDialog showNewDialog(Activity activity) {
        dismissDialog();
        waitDialog = new XPDLC_WaitDialog(activity, 1, true).showDialog();
        return waitDialog;
    }

    public static void dismissDialog() {
        if (waitDialog != null) {
            waitDialog.dismissDialog();
            // Reset here as well, so the same wrapper is not dismissed a second time.
            waitDialog = null;
        }
    }
}
