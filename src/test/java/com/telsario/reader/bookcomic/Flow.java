package com.telsario.reader.bookcomic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.telsario.reader.AppHarness;
import com.telsario.reader.R;

/** Gets a new user from the launcher to the main screen and finds views by their text, as a user sees them. */
final class Flow {
    private Flow() {
    }

    static FragmentActivity startMain() {
        FragmentActivity splash = (FragmentActivity) AppHarness.launch();
        DialogFragment consent = AppHarness.waitForDialog(splash, "XPDLC_AuthorityDialogFragment", 5000);
        if (consent == null) throw new AssertionError("no consent dialog");
        AppHarness.tapInDialog(consent, R.id.dialog_authority_ok);
        Activity login = AppHarness.waitFor(AppHarness.appClass(AppHarness.LOGIN), 10000);
        if (login == null) throw new AssertionError("no login screen");
        AppHarness.pump(500);
        AppHarness.tap(login, R.id.fragment_login_device_login);
        Activity main = AppHarness.waitFor(AppHarness.appClass(AppHarness.MAIN), 15000);
        if (main == null) throw new AssertionError("no main screen");
        AppHarness.pump(2000);
        return (FragmentActivity) main;
    }

    /** The shown TextView whose text is exactly text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static TextView waitText(Activity activity, String text, long ms) {
        TextView[] found = new TextView[1];
        AppHarness.pumpUntil(() -> (found[0] = findText(activity.getWindow().getDecorView(), text)) != null, ms);
        return found[0];
    }

    /** Taps the text as a finger would: the nearest view under it that reacts to taps. */
    static void tapText(Activity activity, String text) {
        View view = waitText(activity, text, 8000);
        if (view == null) throw new AssertionError("no \"" + text + "\" on " + activity);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        AppHarness.pump(300);
    }

    static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
