/*
 * Sends one named event to both SDK wrappers. The map is copied into a Bundle for Facebook and
 * passed unchanged to the attribution SDK.
 */
package com.telsario.reader.xpdlc_ui.link;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports an app event to both the Facebook and the attribution SDK.
 */
public class XPDLC_EventReportUtils {

    public static void EventReport(Context context, String name) {
        // Sends the event with an empty parameter map.
        EventReport(context, name, new HashMap<String, Object>());
    }

    public static void EventReport(Context context, String name, Map<String, Object> map) {
        // With a null context, neither SDK gets the event.
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            // Integer, Long and Double keep their types. Everything else, Boolean and null
            // included, goes through String.valueOf, becoming "true" or "null".
            if (value instanceof Integer) {
                bundle.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble(entry.getKey(), (Double) value);
            } else {
                bundle.putString(entry.getKey(), String.valueOf(value));
            }
        }
        XPDLC_FbUtils.logEvent(context, name, bundle);
        XPDLC_AfUtils.logEvent(context, name, map);
    }
}
