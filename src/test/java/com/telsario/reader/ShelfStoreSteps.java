package com.telsario.reader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.xpdlc_ui.activity.XPDLC_LoginActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Steps the shelf, store and search tests share: reaching the main screen as a new guest, finding views. */
final class ShelfStoreSteps {
    private ShelfStoreSteps() {
    }

    /** From the launcher: accept the privacy dialog, log in as a device guest, reach the main screen. */
    static Activity toMain() {
        FragmentActivity splash = (FragmentActivity) AppHarness.launch();
        View[] ok = new View[1];
        AppHarness.pumpUntil(() -> (ok[0] = dialogView(splash, R.id.dialog_authority_ok)) != null, 10000);
        if (ok[0] != null) ok[0].performClick();
        Activity next = AppHarness.waitFor(XPDLC_LoginActivity.class, 15000);
        if (next != null) {
            next.findViewById(R.id.fragment_login_device_login).performClick();
        }
        Activity main = AppHarness.waitFor(XPDLC_MainActivity.class, 20000);
        if (main == null) throw new AssertionError("main screen not reached");
        AppHarness.pump(1500);
        return main;
    }

    /** Waits until the app asks to start an activity of the class; the intent, not started (null: none asked). */
    static Intent asked(Class<? extends Activity> cls, long ms) {
        Intent[] found = new Intent[1];
        AppHarness.pumpUntil(() -> {
            Intent in;
            while ((in = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (in.getComponent() != null && cls.getName().equals(in.getComponent().getClassName())) found[0] = in;
            return found[0] != null;
        }, ms);
        return found[0];
    }

    static View dialogView(FragmentActivity activity, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                Dialog d = ((DialogFragment) f).getDialog();
                if (d != null && d.isShowing() && d.findViewById(id) != null) return d.findViewById(id);
            }
        }
        return null;
    }

    /** Shown text views under root whose text equals text. */
    static List<TextView> texts(View root, String text) {
        List<TextView> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    private static void collect(View v, String text, List<TextView> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
    }

    static boolean shows(Activity a, String text) {
        return !texts(a.getWindow().getDecorView(), text).isEmpty();
    }

    /** Taps the list row (or cell) that shows text. */
    static void tapText(Activity a, String text) {
        View v = texts(a.getWindow().getDecorView(), text).get(0);
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            // a filter label (radio button) handles its own tap through its group, with no click listener
            if (v.hasOnClickListeners() || v instanceof CompoundButton) break;
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Drags the list to its end and lets go, as a user does to page on (a short list does not move, the drag still ends). */
    static void scrollToEnd(RecyclerView rv) {
        rv.scrollBy(0, 100000);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        AppHarness.pump(300);
    }

    static <T extends View> List<T> views(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(root) && root.isShown()) out.add(cls.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i), cls));
        return out;
    }
}
