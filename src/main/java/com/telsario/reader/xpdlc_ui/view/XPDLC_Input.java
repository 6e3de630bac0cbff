/*
 * Soft keyboard helpers on one shared instance: hindInput asks the input method service to hide
 * the keyboard, and isKeyboardVisible reports whether it shows, from window insets on API 30 and
 * up or else from how much of the window the visible frame leaves uncovered.
 */
package com.telsario.reader.xpdlc_ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class XPDLC_Input {
    /**
     * Created once when the class loads; it holds no fields, so every caller shares it.
     */
    private static final XPDLC_Input INSTANCE = new XPDLC_Input();

    public static XPDLC_Input getInstance() {
        return INSTANCE;
    }

    /**
     * Hides the keyboard that view's window shows.
     */
    public void hindInput(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        // Hiding only needs a token for the window, so the focused view, or failing that the decor
        // view, serves when no view is passed.
        View target = view != null ? view : activity.getCurrentFocus();
        if (target == null) target = activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    public boolean isKeyboardVisible(Activity activity) {
        View root = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsets insets = root.getRootWindowInsets();
            // Insets are null before the view is attached; then the frame check below decides.
            if (insets != null) return insets.isVisible(WindowInsets.Type.ime());
        }
        // Older systems: the keyboard covers more than a quarter of the screen.
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight();
        // Example: height 2000 and visible bottom 1200 leave 800 covered, more than 500, so true;
        // before the first layout the height is 0 and the result is false.
        return height > 0 && height - visible.bottom > height / 4;
    }
}
