package com.telsario.reader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.List;

/** Steps the shelf, store and search tests share: finding and tapping views. */
final class ShelfStoreSteps {
    private ShelfStoreSteps() {
    }

    static boolean shows(Activity a, String text) {
        return !AppHarness.texts(a.getWindow().getDecorView(), text).isEmpty();
    }

    /** Taps the list row (or cell) that shows text. */
    static void tapText(Activity a, String text) {
        View v = AppHarness.texts(a.getWindow().getDecorView(), text).get(0);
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
