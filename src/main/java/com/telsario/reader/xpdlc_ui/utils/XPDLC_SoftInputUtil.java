/*
 * Shows and hides the soft keyboard for an EditText through the system InputMethodManager.
 * showSoftInputFrom makes the field focusable, selects its text and asks for the keyboard 300 ms
 * later from a timer thread.
 */
package com.telsario.reader.xpdlc_ui.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Descaption:输入法弹起隐藏工具类
 */

public class XPDLC_SoftInputUtil {
    /**
     * 弹起输入法
     */
    public static void showSoftInput(Context context, EditText editText) {
        // Focus comes first so the input method has a target view to attach to.
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);
    }

    /**
     * 关闭输入法
     */
    public static void hideSoftInput(Context context, EditText editText) {
        // Works through the field's window token, so the field must be attached to a window.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 弹出软件盘
     */
    public static void showSoftInputFrom(EditText editText) {
        // Selecting all text first means typed input replaces the current contents.
        editText.selectAll();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Each call starts a new Timer thread that ends after its one task; run executes on that
        // thread, not the main thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 300);
    }
}
