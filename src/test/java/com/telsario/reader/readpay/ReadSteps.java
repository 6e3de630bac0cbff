package com.telsario.reader.readpay;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsario.reader.AppHarness;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;

import android.content.Context;

import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookCatalogMarkActivity;

import org.json.JSONObject;

/** Steps the reader and paid-chapter tests share: the app's start as a new guest, the shelf, the reader. */
final class ReadSteps {
    private ReadSteps() {
    }

    /** From the launcher as a new guest to the main screen's shelf. */
    static Activity toMain() {
        Activity main = AppHarness.toMainAsGuest();
        main.findViewById(R.id.activity_main_Bookshelf).performClick();
        AppHarness.pump(1500);
        return main;
    }

    /** Taps the shelf cell of the named book and returns the reader it opens, its first page drawn. */
    static XPDLC_ReadActivity openFromShelf(Activity main, String name) {
        AppHarness.pumpUntil(() -> shelfName(main.getWindow().getDecorView(), name) != null, 8000);
        ((View) shelfName(main.getWindow().getDecorView(), name).getParent()).performClick();
        XPDLC_ReadActivity reader = (XPDLC_ReadActivity) AppHarness.waitFor(XPDLC_ReadActivity.class, 8000);
        if (reader == null) throw new AssertionError("reader not opened");
        AppHarness.pump(1500);
        return reader;
    }

    private static TextView shelfName(View v, String name) {
        if (v.getId() == R.id.item_shelf_name && name.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = shelfName(((ViewGroup) v).getChildAt(i), name);
                if (t != null) return t;
            }
        return null;
    }

    /** Opens the catalog from the reader's bottom bar and picks the chapter whose title starts with prefix. */
    static void pickChapter(XPDLC_ReadActivity reader, String prefix) {
        reader.findViewById(R.id.book_read_bottom_directory_image).performClick();
        Activity catalog = AppHarness.waitFor(XPDLC_BookCatalogMarkActivity.class, 5000);
        if (catalog == null) throw new AssertionError("catalog not opened");
        AppHarness.pumpUntil(() -> starting(catalog.getWindow().getDecorView(), prefix) != null, 5000);
        ((View) starting(catalog.getWindow().getDecorView(), prefix).getParent()).performClick();
        AppHarness.pump(2500);
    }

    /** The first shown text view under root whose text starts with prefix. */
    static TextView starting(View v, String prefix) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = starting(((ViewGroup) v).getChildAt(i), prefix);
                if (t != null) return t;
            }
        return null;
    }

    /** The first shown view with this id under root. */
    static View shown(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = shown(((ViewGroup) v).getChildAt(i), id);
                if (t != null) return t;
            }
        return null;
    }

    /** Sends a request to the stand-in as the logged-in app does and returns the reply's data ("" on an error). */
    static JSONObject ask(Context context, String path, String... keyValues) {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(context);
        for (int i = 0; i < keyValues.length; i += 2) params.putExtraParams(keyValues[i], keyValues[i + 1]);
        String[] got = new String[1];
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(context, path, params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                got[0] = response;
            }

            @Override
            public void onErrorResponse(String error) {
                got[0] = "";
            }
        });
        AppHarness.pumpUntil(() -> got[0] != null, 5000);
        try {
            return got[0] == null || got[0].isEmpty() ? new JSONObject() : new JSONObject(got[0]);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The user's coin balance as the server counts it. */
    static int balance(Context context, long bookId, long chapterId) {
        return ask(context, "/chapter/buy-index", "book_id", String.valueOf(bookId), "chapter_id", String.valueOf(chapterId)).optJSONObject("base_info").optInt("remain");
    }
}
