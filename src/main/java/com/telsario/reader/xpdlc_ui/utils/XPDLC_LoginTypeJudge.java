/*
 * Starts the login activity from any given Context using a plain Intent with no extras or flags.
 */
package com.telsario.reader.xpdlc_ui.utils;

import android.content.Context;
import android.content.Intent;

import com.telsario.reader.xpdlc_ui.activity.XPDLC_LoginActivity;

public class XPDLC_LoginTypeJudge {

    public void gotoLogin(Context context) {
        Intent intent = new Intent(context, XPDLC_LoginActivity.class);
        context.startActivity(intent);
    }
}
