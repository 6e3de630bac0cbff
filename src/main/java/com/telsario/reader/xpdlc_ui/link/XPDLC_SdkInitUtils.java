/*
 * Sets up the attribution, analytics and push SDKs, and turns their data into in-app navigation.
 * Install or wake-up data carrying an invite_code is stored in user prefs and triggers a single
 * server call to /book/init-data. That call stores a book or comic target in
 * XPDLC_LinkJumpManager, and setLink opens it right away when the app is ready for it. setLink
 * routes a link bean to a detail or reading screen. A book missing from local storage is first
 * fetched, saved and then opened through its chapter list. Push intents are parsed separately into
 * XPDLC_PushBeanManager.
 */
package com.telsario.reader.xpdlc_ui.link;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.mob.pushsdk.MobPushUtils;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;
import com.telsario.reader.xpdlc_model.XPDLC_Comic;
import com.telsario.reader.xpdlc_model.XPDLC_GetBookChapterList;
import com.telsario.reader.xpdlc_model.XPDLC_InfoBook;
import com.telsario.reader.xpdlc_model.XPDLC_InfoBookItem;
import com.telsario.reader.xpdlc_model.XPDLC_PublicIntent;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_ComicInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_ComicLookActivity;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_WaitDialogUtils;
import com.telsario.reader.xpdlc_ui.push.XPDLC_PushBeanManager;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XPDLC_SdkInitUtils {

    /**
     * Passes the application to the three SDKs, so it belongs at app start before any OpenInstall
     * query below.
     */
    public static void init(Application application) {
        XPDLC_FbUtils.init(application);
        XPDLC_AfUtils.init(application);
        OpenInstall.init(application);
    }


    /**
     * Asks OpenInstall for wake-up data carried by the intent. Only a non-empty data string is
     * passed on to setAppData.
     */
    public static void onNewIntent(Intent intent, final Activity activity) {
        OpenInstall.getWakeUp(intent, new AppWakeUpAdapter() {
            @Override
            public void onWakeUp(AppData appData) {
                if (!TextUtils.isEmpty(appData.getData())) {
                    setAppData(appData, activity);
                }
            }
        });
    }


    /**
     * When is_install is true, this asks for install attribution. Otherwise it reads wake-up data
     * from the activity's launch intent through onNewIntent.
     */
    public static void initOpenInstall(final Activity activity, boolean is_install) {
        if (is_install) {
            OpenInstall.getInstall(new AppInstallAdapter() {
                @Override
                public void onInstall(AppData appData) {
                    if (!TextUtils.isEmpty(appData.getData())) {
                        setAppData(appData, activity);
                    }
                }
            });
        } else {
            onNewIntent(activity.getIntent(), activity);
        }
    }

    /**
     * The data string must be a JSON object. It acts only when the object has invite_code, storing
     * that code and then calling openInstallBook. Malformed JSON is caught and only printed.
     */
    private static void setAppData(AppData appData, Activity activity) {
        try {
            JSONObject jsonObject = new JSONObject(appData.getData());
            if (jsonObject.has("invite_code")) {
                XPDLC_ShareUtils.putUserString(activity, "invite_code", jsonObject.getString("invite_code"));
                openInstallBook(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The "openInstallBook" pref defaults to true and is set false before the request is sent.
     * Later calls therefore skip the request, even if this one fails or returns nothing usable.
     */
    public static void openInstallBook(Activity activity) {
        if (XPDLC_ShareUtils.getBoolean(activity,"openInstallBook",true)) {
            XPDLC_ShareUtils.putBoolean(activity,"openInstallBook",false);
            XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
            XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/book/init-data", params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
                @Override
                public void onResponse(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Type 1 reads ids from the "book" object, and any other type reads them
                        // from "comic". For example, type 1 with book_id "12", chapter_id "34" and
                        // display_order "5" stores (1, "12", "34", "5").
                        int type = jsonObject.getInt("type");
                        if (type == 1) {
                            JSONObject bookObject = jsonObject.getJSONObject("book");
                            XPDLC_LinkJumpManager.getInstance().setBook(type, bookObject.getString("book_id"), bookObject.getString("chapter_id"), bookObject.getString("display_order"));
                        } else {
                            JSONObject comicObject = jsonObject.getJSONObject("comic");
                            XPDLC_LinkJumpManager.getInstance().setBook(type, comicObject.getString("comic_id"), comicObject.getString("chapter_id"), comicObject.getString("display_order"));
                        }
                        // The link opens at once only if the main activity has started, a link
                        // bean exists and the current activity is not the reader. Otherwise the
                        // bean is left in XPDLC_LinkJumpManager. Parse failures are silently
                        // dropped.
                        if (XPDLC_BWNApplication.applicationContext.isMainActivityStartUp() && (XPDLC_LinkJumpManager.getInstance().getLinkBean() != null) && (!(XPDLC_BWNApplication.applicationContext.getActivity() instanceof XPDLC_ReadActivity))) {
                            setLink(XPDLC_BWNApplication.applicationContext.getActivity(), XPDLC_LinkJumpManager.getInstance().getLinkBean());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onErrorResponse(String errorMsg) {

                }
            });
        }
    }

    /**
     * Tries the scheme-plugin parse first and falls back to the main-plugin parse. Every Throwable
     * is swallowed, so a null fallback result simply ends in the catch.
     */
    public static void dealPushResponse(Intent intent, View jumpIV) {
        if (intent != null) {
            try {
                JSONArray jsonArray = MobPushUtils.parseSchemePluginPushIntent(intent);
                if (jsonArray != null && jsonArray.length() > 0) {
                    handlePushData(jsonArray, jumpIV);
                } else {
                    jsonArray = MobPushUtils.parseMainPluginPushIntent(intent);
                    if (jsonArray.length() > 0) {
                        handlePushData(jsonArray, jumpIV);
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Each element is stored in XPDLC_PushBeanManager, replacing the previous one. The loop stops
     * at the first element with non-empty skip_content, which stays stored, and that element
     * disables jumpIV. If no element has skip_content, the last element is the one kept.
     */
    private static void handlePushData(JSONArray jsonArray, View jumpIV) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            XPDLC_PublicIntent publicIntent = XPDLC_HttpUtils.getGson().fromJson(jsonArray.getString(i), XPDLC_PublicIntent.class);
            XPDLC_PushBeanManager.getInstance().setPushManager(publicIntent);
            if (!TextUtils.isEmpty(publicIntent.skip_content)) {
                jumpIV.setEnabled(false);
                return;
            }
        }
    }


    /**
     * Type 1 opens book details, 2 opens the book reader, 3 opens comic details and 4 opens the
     * comic reader. A zero id in a required field returns without navigating, and any other type
     * does nothing.
     */
    public static void setLink(Activity activity, XPDLC_LinkJumpManager.LinkBean linkBean) {
        Intent intent = new Intent();
        switch (linkBean.type) {
            case 1:
                if (linkBean.book_id == 0) {
                    return;
                }
                intent.setClass(activity, XPDLC_BookInfoActivity.class);
                intent.putExtra("book_id", linkBean.book_id);
                activity.startActivity(intent);
                break;
            case 2:
                if ((linkBean.book_id == 0) || (linkBean.chapter_id == 0)) {
                    return;
                }
                openBookRead(activity, linkBean);
                break;
            case 3:
                if (linkBean.comic_id == 0) {
                    return;
                }
                intent.setClass(activity, XPDLC_ComicInfoActivity.class);
                intent.putExtra("comic_id", linkBean.comic_id);
                activity.startActivity(intent);
                break;
            case 4:
                if (linkBean.comic_id == 0) {
                    return;
                }
                // Reuses the locally stored comic or creates and stores a new one with the link
                // position. An existing record only gets its chapter and order set on the object
                // passed to the comic screen.
                XPDLC_Comic baseComic = XPDLC_ObjectBoxUtils.getComic(linkBean.comic_id);
                if (baseComic == null) {
                    baseComic = new XPDLC_Comic();
                    baseComic.setComic_id(linkBean.comic_id);
                    baseComic.setCurrent_chapter_id(linkBean.chapter_id);
                    baseComic.setCurrent_display_order(linkBean.display_order);
                    XPDLC_ObjectBoxUtils.addData(baseComic, XPDLC_Comic.class);
                } else {
                    baseComic.setCurrent_chapter_id(linkBean.chapter_id);
                    baseComic.setCurrent_display_order(linkBean.display_order);
                }
                Intent comicIntent = new Intent(activity, XPDLC_ComicLookActivity.class);
                comicIntent.putExtra("baseComic", baseComic);
                activity.startActivity(comicIntent);
                break;
        }
    }

    /**
     * A book not stored locally is filled from /book/info, saved, and then opened through its
     * chapter list. A failed request ends with nothing opened. A stored book just gets the linked
     * chapter and opens directly.
     */
    public static void openBookRead(Activity activity, XPDLC_LinkJumpManager.LinkBean linkBean) {
        XPDLC_Book book = XPDLC_ObjectBoxUtils.getBook(linkBean.book_id);
        if (book == null) {
            final XPDLC_Book newBook = new XPDLC_Book();
            newBook.book_id = linkBean.book_id;
            newBook.setCurrent_chapter_id(linkBean.chapter_id);
            XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
            params.putExtraParams("book_id", linkBean.book_id + "");
            XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/book/info", params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
                @Override
                public void onResponse(String data) {
                    XPDLC_InfoBookItem bookItem = XPDLC_HttpUtils.getGson().fromJson(data, XPDLC_InfoBookItem.class);
                    XPDLC_InfoBook infoBook = bookItem.book;
                    newBook.setName(infoBook.name);
                    newBook.setCover(infoBook.cover);
                    newBook.setAuthor(infoBook.author);
                    newBook.setDescription(infoBook.description);
                    newBook.setTotal_chapter(infoBook.total_chapter);
                    XPDLC_ObjectBoxUtils.addData(newBook, XPDLC_Book.class);

                    loadChapterList(activity, newBook);
                }

                @Override
                public void onErrorResponse(String errorMsg) {
                }
            });
            return;
        }
        book.setCurrent_chapter_id(linkBean.chapter_id);
        loadChapterList(activity, book);
    }

    /**
     * The book loads its chapter list for current_chapter_id. A null or empty list returns without
     * dismissing the wait dialog. Otherwise the dialog is dismissed and the chapter manager opens
     * the book.
     */
    public static void loadChapterList(final Activity activity, XPDLC_Book book) {
        book.getOpenBookChapterList(activity, book.current_chapter_id, new XPDLC_GetBookChapterList() {
            @Override
            public void getBookChapterList(List<XPDLC_BookChapter> bookChapterList) {
                if (bookChapterList == null || bookChapterList.isEmpty()) {
                    return;
                }
                XPDLC_WaitDialogUtils.dismissDialog();
                XPDLC_ChapterManager.getInstance().openBook(activity, book, bookChapterList);
            }
        });
    }
}
