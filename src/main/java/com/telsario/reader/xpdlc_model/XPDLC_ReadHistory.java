package com.telsario.reader.xpdlc_model;

import android.content.Context;

import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.util.List;

/**
 * One page of the user's reading history (/user/read-log), newest first, and the calls that
 * record a reading on the server.
 */
public class XPDLC_ReadHistory extends XPDLC_PublicPage {
    public List<ReadHistoryBook> list;

    public static class ReadHistoryBook {
        public long book_id;
        public long comic_id;
        public String name;
        public String cover;
        public String author;
        public String description;
        public long chapter_id;
        public String chapter_title;
        public int display_order;
        public int total_chapter;
        public String last_chapter_time;
        public int is_collect;
    }

    /**
     * Records that the user opened a book (productType 1) or comic (2) at chapterId (0: its first
     * chapter). Only logged-in users have a history; local books are never sent.
     */
    public static void postReadLog(Context context, int productType, long id, long chapterId) {
        if (id <= 0 || id >= XPDLC_Constant.LOCAL_BOOKID || !XPDLC_UserUtils.isLogin(context)) return;
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(context);
        params.putExtraParams("content_type", productType);
        params.putExtraParams(productType == 2 ? "comic_id" : "book_id", id);
        params.putExtraParams("chapter_id", chapterId);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(true, context, "/user/add-read-log", params.generateParamsJson(), null);
    }

    /** Records a chapter read for the first time; the history keeps the latest chapter per title. */
    public static void addReadHistory(Context context, int productType, long id, long chapterId) {
        postReadLog(context, productType, id, chapterId);
    }
}
