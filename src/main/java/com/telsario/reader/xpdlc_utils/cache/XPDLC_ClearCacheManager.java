package com.telsario.reader.xpdlc_utils.cache;

import android.content.Context;

import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;

import io.objectbox.BoxStore;

/**
 * Clears the local ObjectBox data.
 */
public class XPDLC_ClearCacheManager {

    /**
     * Before the store is opened its files are deleted; once it is open every box is emptied.
     */
    public static void clearObjectBoxAllCache(Context context) {
        XPDLC_BWNApplication app = XPDLC_BWNApplication.applicationContext;
        BoxStore store = app == null ? null : app.getBoxStore();
        if (store != null) {
            store.removeAllObjects();
        } else {
            BoxStore.deleteAllFiles(context, null);
        }
    }
}
