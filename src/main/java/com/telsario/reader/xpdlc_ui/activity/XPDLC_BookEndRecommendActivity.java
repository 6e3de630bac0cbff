/*
 * Shows the finished book's cover and name, then requests one page of recommendations and lists up
 * to four of them. Every close goes through finish, which reports it on the event bus. A plain
 * close posts a refresh with false. Tapping a suggestion posts one with true, opens that book's
 * info screen, and uses closeReader to stop the second post.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_BookEndRecommendRefresh;
import com.telsario.reader.xpdlc_model.XPDLC_BaseBookComic;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.List;

/**
 * Shown after the last page of a book (extra "book"): the end note and books to read next.
 * Leaving it lets the reader show it again; opening a suggestion closes the reader.
 */
public class XPDLC_BookEndRecommendActivity extends XPDLC_BaseActivity {

    private XPDLC_Book book;
    /**
     * Set just before finish on a suggestion tap, so finish does not also post the plain-close
     * event.
     */
    private boolean closeReader;

    @Override
    public int initContentView() {
        hasTopBar = true;
        titleResId = R.string.BookEndRecommendActivity_title;
        return R.layout.activity_book_end_recommend_xpdlc;
    }

    @Override
    public void initView() {
        book = (XPDLC_Book) getIntent().getSerializableExtra("book");
        // Without a book, the header stays empty; the request still runs, and no suggestion is
        // skipped as the current book.
        if (book == null) return;
        XPDLC_MyGlide.GlideImageNoSize(activity, book.cover, (ImageView) findViewById(R.id.activity_book_end_cover));
        ((TextView) findViewById(R.id.activity_book_end_name)).setText(book.name);
    }

    @Override
    public void initData() {
        readerParams.putExtraParams("recommend_id", 1);
        readerParams.putExtraParams("page_num", 1);
        // Uses a fixed recommend_id of 1 and the first page; the reply reaches initInfo through
        // responseListener.
        httpUtils.sendRequestRequestParams(activity, "/book/recommend", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String json) {
        List<XPDLC_BaseBookComic> list;
        try {
            // Expects the items under list.list; on any parse error the method returns early and
            // the old rows stay.
            String items = new JSONObject(json).getJSONObject("list").getJSONArray("list").toString();
            list = gson.fromJson(items, new TypeToken<List<XPDLC_BaseBookComic>>() {}.getType());
        } catch (Exception e) {
            return;
        }
        LinearLayout listLayout = findViewById(R.id.activity_book_end_list);
        // Cleared first so that a repeated reply does not add its rows twice.
        listLayout.removeAllViews();
        int shown = 0;
        for (final XPDLC_BaseBookComic item : list) {
            // Example: ids 0, 12, 7 (this book), 5, 9, 3 and 8 give rows 12, 5, 9 and 3. Ids 0 and
            // 7 are skipped, and 8 comes after the limit of four.
            if (shown == 4) break;
            if (item.book_id == 0 || book != null && item.book_id == book.book_id) continue;
            View row = LayoutInflater.from(activity).inflate(R.layout.item_book_end_recommend_xpdlc, listLayout, false);
            XPDLC_MyGlide.GlideImageNoSize(activity, item.cover, (ImageView) row.findViewById(R.id.item_book_end_cover));
            ((TextView) row.findViewById(R.id.item_book_end_name)).setText(item.name);
            ((TextView) row.findViewById(R.id.item_book_end_author)).setText(TextUtils.isEmpty(item.description) ? item.author : item.description);
            row.setOnClickListener(v -> {
                closeReader = true;
                EventBus.getDefault().post(new XPDLC_BookEndRecommendRefresh(true, false));
                startActivity(new Intent(activity, XPDLC_BookInfoActivity.class).putExtra("book_id", item.book_id));
                finish();
            });
            listLayout.addView(row);
            shown++;
        }
        // The heading is hidden when the list was empty or every item was skipped.
        findViewById(R.id.activity_book_end_recommend_title).setVisibility(shown == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void finish() {
        if (!closeReader) EventBus.getDefault().post(new XPDLC_BookEndRecommendRefresh(false, false));
        super.finish();
    }

    @Override
    public void onThemeChanged() {
    }
}
