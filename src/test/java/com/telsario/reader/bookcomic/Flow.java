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

    /** Closes every activity; when one throws on its way out, still closes the rest (so the next test starts clean), then reports it. */
    static void closeAll() {
        try {
            AppHarness.closeAll();
        } catch (RuntimeException e) {
            AppHarness.closeAll();
            throw e;
        }
    }

    /** The shown TextView whose text is exactly text, or null. */
    static TextView findText(View root, String text) {
        return find(root, text::equals);
    }

    /** The first shown TextView, in screen order, whose text is one of texts, or null. */
    static TextView firstOf(View root, java.util.Collection<String> texts) {
        return find(root, texts::contains);
    }

    /** The first TextView, in view order, that shows on the screen's width (not on a pager's other pages) and whose text passes. */
    static TextView find(View root, java.util.function.Predicate<String> text) {
        if (root instanceof TextView && root.isShown() && text.test(String.valueOf(((TextView) root).getText()))) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            if (at[0] + root.getWidth() > 0 && at[0] < root.getRootView().getWidth()) return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown text that starts with prefix (a label with a count after it). */
    static void tapStarting(Activity activity, String prefix) {
        TextView[] found = new TextView[1];
        AppHarness.pumpUntil(() -> (found[0] = find(activity.getWindow().getDecorView(), t -> t.startsWith(prefix))) != null, 8000);
        if (found[0] == null) throw new AssertionError("no \"" + prefix + "...\" on " + activity);
        tap(found[0]);
    }

    private static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        AppHarness.pump(300);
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
        tap(view);
    }

    static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
