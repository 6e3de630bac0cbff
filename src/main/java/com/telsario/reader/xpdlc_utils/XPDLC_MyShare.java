/*
 * Fetches share content from "/novel/share-novel" for the id and flag set on this object, parses
 * the reply into XPDLC_ShareBean and shows it in XPDLC_ShareDialogFragment. setFlag and setId are
 * chained before Share(), and ShareAPP clears the id first. The reply is handled asynchronously,
 * so the dialog opens only if the activity is still a live FragmentActivity by then.
 */
package com.telsario.reader.xpdlc_utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.telsario.reader.xpdlc_model.XPDLC_ShareBean;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_ShareDialogFragment;

/**
 * Fetches the share text for a book (flag 1), a comic (flag 2) or the app (no id), then opens
 * the share sheet with it.
 */
public class XPDLC_MyShare {
    private final Activity activity;
    /**
     * Only the value 2 changes the request key, to comic_id; a flag of 0 is passed to the dialog
     * as 1.
     */
    private int flag;
    private long id;

    public XPDLC_MyShare(Activity activity) {
        this.activity = activity;
    }

    public XPDLC_MyShare setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public XPDLC_MyShare setId(long id) {
        this.id = id;
        return this;
    }

    public void Share() {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        // With id 0 no id parameter is sent, which is how the app-wide share is asked for; any
        // flag other than 2 sends book_id.
        if (id != 0) params.putExtraParams(flag == 2 ? "comic_id" : "book_id", id);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/novel/share-novel", params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // An empty reply, a non-FragmentActivity host or a closing activity drops the
                // result, since the dialog needs a live fragment manager.
                if (TextUtils.isEmpty(response) || !(activity instanceof FragmentActivity) || activity.isFinishing()) return;
                XPDLC_ShareBean shareBean = XPDLC_HttpUtils.getGson().fromJson(response, XPDLC_ShareBean.class);
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                // For example, ShareAPP on a fresh object (flag 0, id 0) opens the dialog with id
                // 0 and type 1.
                new XPDLC_ShareDialogFragment(fragmentActivity, shareBean, id, flag == 0 ? 1 : flag)
                        .show(fragmentActivity.getSupportFragmentManager(), "XPDLC_ShareDialogFragment");
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    public void ShareAPP() {
        // The id stays 0 afterwards, so a later Share() on the same object is app-wide too until
        // setId is called again.
        id = 0;
        Share();
    }
}
