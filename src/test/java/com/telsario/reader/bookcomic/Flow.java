package com.telsario.reader.bookcomic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsario.reader.AppHarness;

/** Gets a new user from the launcher to the main screen and finds views by their text, as a user sees them. */
final class Flow {
    private Flow() {
    }

    /** The shown TextView whose text is exactly text, or null. */
    static TextView findText(View root, String text) {
        return find(root, text::equals);
    }

    /** The first shown TextView, in screen order, whose text is one of texts, or null. */
    static TextView firstOf(View root, java.util.Collection<String> texts) {
        return find(root, texts::contains);
    }

    /** The first shown TextView, in view order, on the screen's width (not on a pager's other pages), whose text passes. */
    static TextView find(View root, java.util.function.Predicate<String> text) {
        if (root instanceof TextView && root.isShown() && text.test(String.valueOf(((TextView) root).getText())) && acrossScreen(root)) {
            return (TextView) root;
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

    /** Whether some of the view's width lies inside every parent's on the screen (pages of pagers clip it away). */
    private static boolean acrossScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int left = at[0], right = at[0] + view.getWidth();
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            ((View) p).getLocationOnScreen(at);
            left = Math.max(left, at[0]);
            right = Math.min(right, at[0] + ((View) p).getWidth());
        }
        return left < right;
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
        frames(view.getRootView(), 1000);
    }

    /** Draws the window's frames for ms, as a screen does: pagers move on only while they are drawn (computeScroll). */
    static void frames(View root, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            AppHarness.pump(50);
            root.draw(new android.graphics.Picture().beginRecording(Math.max(1, root.getWidth()), Math.max(1, root.getHeight())));
        }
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
