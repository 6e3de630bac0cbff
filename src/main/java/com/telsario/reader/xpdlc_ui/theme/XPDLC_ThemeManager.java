package com.telsario.reader.xpdlc_ui.theme;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells every registered screen that the day/night choice changed, so each re-applies its theme
 * and recolours its views in onThemeChanged.
 */
public class XPDLC_ThemeManager {

    private static final List<OnThemeChangeListener> listeners = new ArrayList<>();

    public interface OnThemeChangeListener {
        void onThemeChanged();
    }

    public static void registerThemeChangeListener(OnThemeChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterThemeChangeListener(OnThemeChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Called after the stored dark-mode choice changed. A copy is walked, because a listener may
     * unregister itself while being told.
     */
    public static void setThemeMode() {
        for (OnThemeChangeListener listener : new ArrayList<>(listeners)) {
            listener.onThemeChanged();
        }
    }
}
