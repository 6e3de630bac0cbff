/*
 * Shows one comic's detail screen. initView reads the comic id, wires the buttons, puts the
 * comment fragment in place and reports an "open_info" event. initData asks /comic/info, and
 * initInfo merges the answer with the locally stored record into mComic and fills the header. The
 * share, catalog, shelf and read buttons all act on mComic, so they stay inert until an answer
 * with a comic has arrived. The subscribers rerun initData when comments or purchases change, and
 * onRestart rereads the stored record so shelf and reading state follow changes made on other
 * screens.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_ChapterBuyRefresh;
import com.telsario.reader.xpdlc_eventbus.XPDLC_CommentRefresh;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshComicShelf;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshShelf;
import com.telsario.reader.xpdlc_model.XPDLC_BaseBookComic;
import com.telsario.reader.xpdlc_model.XPDLC_BaseLabelBean;
import com.telsario.reader.xpdlc_model.XPDLC_Comic;
import com.telsario.reader.xpdlc_model.XPDLC_Comment;
import com.telsario.reader.xpdlc_ui.bwad.XPDLC_BaseAd;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_WaitDialogUtils;
import com.telsario.reader.xpdlc_ui.fragment.XPDLC_ComicInfoCommentFragment;
import com.telsario.reader.xpdlc_ui.link.XPDLC_EventReportUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ShelfOperationUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_MyShare;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Comic detail: cover, name, chapters, and (through XPDLC_ComicInfoCommentFragment) the
 * description, recommendations, ad and comments; add to shelf and read. Data: /comic/info.
 */
public class XPDLC_ComicInfoActivity extends XPDLC_BaseActivity {
    /**
     * Set by initInfo from the latest answer and handed to the fragment through sendData; null
     * before the first answer.
     */
    public XPDLC_BaseBookComic comic;
    public List<XPDLC_Comment> bookInfoComment;
    /**
     * Only the first label of the answer, or null when it has none.
     */
    public XPDLC_BaseLabelBean stroreComicLable;
    /**
     * Null when the answer has no ad or its ad_type is 0.
     */
    public XPDLC_BaseAd baseAd;

    /**
     * From the "comic_id" extra, 0 when absent; used for the request, the local lookup and the
     * event filter.
     */
    private long comicId;
    /**
     * The stored record updated with server fields, or the server copy when nothing is stored;
     * null until initInfo succeeds.
     */
    private XPDLC_Comic mComic;
    private XPDLC_ComicInfoCommentFragment commentFragment;
    private ImageView cover;
    private TextView titleTv, nameTv, authorTv, statusTv, chaptersTv, lastChapterTv, addShelfTv, readTv;

    @Override
    public int initContentView() {
        return R.layout.activity_comic_info_xpdlc;
    }

    @Override
    public void initView() {
        // A missing extra gives 0, and the request is still sent with it.
        comicId = intent.getLongExtra("comic_id", 0);
        cover = findViewById(R.id.activity_comic_info_cover);
        titleTv = findViewById(R.id.activity_comic_info_title);
        nameTv = findViewById(R.id.activity_comic_info_name);
        authorTv = findViewById(R.id.activity_comic_info_author);
        statusTv = findViewById(R.id.activity_comic_info_status);
        chaptersTv = findViewById(R.id.activity_comic_info_chapters);
        lastChapterTv = findViewById(R.id.activity_comic_info_last_chapter);
        addShelfTv = findViewById(R.id.activity_comic_info_add_shelf);
        readTv = findViewById(R.id.activity_comic_info_read);
        // Rounded background in the main colour for the read button.
        readTv.setBackground(XPDLC_MyShape.setMyShape(activity, 22, ContextCompat.getColor(activity, R.color.main_color)));
        View.OnClickListener click = this::onClick;
        findViewById(R.id.activity_comic_info_back).setOnClickListener(click);
        findViewById(R.id.activity_comic_info_share).setOnClickListener(click);
        findViewById(R.id.activity_comic_info_catalog).setOnClickListener(click);
        addShelfTv.setOnClickListener(click);
        readTv.setOnClickListener(click);
        commentFragment = new XPDLC_ComicInfoCommentFragment();
        // commitAllowingStateLoss does not throw when the state is already saved, and the commit
        // runs later, so the fragment may still have no view when the first answer arrives.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_comic_info_fragment, commentFragment).commitAllowingStateLoss();
        Map<String, Object> map = new HashMap<>();
        map.put("novel_id", comicId);
        // 2 is the same product type the event handlers test for comics.
        map.put("novel_type", 2);
        XPDLC_EventReportUtils.EventReport(activity, "open_info", map);
    }

    @Override
    public void initData() {
        readerParams.putExtraParams("comic_id", comicId);
        httpUtils.sendRequestRequestParams(activity, "/comic/info", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String json) {
        // An answer can arrive after the screen closed (its gson is gone then).
        if (TextUtils.isEmpty(json) || isDestroyed()) return;
        ComicInfo info = gson.fromJson(json, ComicInfo.class);
        // An answer without a comic leaves the screen as it was.
        if (info.comic == null) return;
        bookInfoComment = info.comment;
        stroreComicLable = info.label != null && !info.label.isEmpty() ? info.label.get(0) : null;
        baseAd = info.advert != null && info.advert.ad_type != 0 ? info.advert : null;
        // The local record keeps the shelf and reading state; the server's copy the rest.
        XPDLC_Comic server = gson.fromJson(gson.toJson(info.comic), XPDLC_Comic.class);
        XPDLC_Comic local = XPDLC_ObjectBoxUtils.getComic(comicId);
        if (local != null) {
            local.name = server.name;
            local.author = server.author;
            local.description = server.description;
            local.vertical_cover = server.vertical_cover;
            local.horizontal_cover = server.horizontal_cover;
            local.total_chapter = server.total_chapter;
            local.update_time = server.update_time;
            // The flag is only raised here: a server 0 does not take the comic off a local shelf.
            if (server.is_collect == 1) local.is_collect = 1;
            mComic = local;
        } else {
            // A record that is not stored yet has no reading progress, so the read button says
            // start rather than continue.
            server.current_chapter_id = 0;
            mComic = server;
        }
        comic = info.comic;
        // The vertical cover is preferred; an empty one falls back to cover.
        XPDLC_MyGlide.GlideImageNoSize(activity, !TextUtils.isEmpty(comic.vertical_cover) ? comic.vertical_cover : comic.cover, cover);
        titleTv.setText(comic.name);
        nameTv.setText(comic.name);
        authorTv.setText(comic.author);
        // Gives "<finished>  <hot_num> <views label>", dropping either part when its value is
        // empty, so a comic with neither shows an empty line.
        statusTv.setText((TextUtils.isEmpty(info.comic.finished) ? "" : info.comic.finished + "  ") + (TextUtils.isEmpty(comic.hot_num) ? "" : comic.hot_num + " " + XPDLC_LanguageUtil.getString(activity, R.string.bookcomic_views)));
        chaptersTv.setText(String.format(XPDLC_LanguageUtil.getString(activity, R.string.bookcomic_chapters), info.comic.total_chapter));
        lastChapterTv.setText(info.comic.last_chapter);
        setShelfState();
        // A nonzero current_chapter_id means reading has begun, so the button offers to continue.
        readTv.setText(XPDLC_LanguageUtil.getString(activity, mComic.current_chapter_id != 0 ? R.string.ReadHistoryFragment_goon_read : R.string.BookInfoActivity_startyuedu));
        // sendData is skipped while the fragment has not yet been added or has no view.
        if (commentFragment.isAdded() && commentFragment.getView() != null) {
            commentFragment.sendData(comic, bookInfoComment, stroreComicLable, baseAd);
        }
    }

    private void setShelfState() {
        // A null mComic counts as not collected.
        boolean collected = mComic != null && mComic.is_collect == 1;
        addShelfTv.setText(XPDLC_LanguageUtil.getString(activity, collected ? R.string.BookInfoActivity_jiarushujias : R.string.BookInfoActivity_jiarushujia));
        // Grey once collected, otherwise the main colour.
        addShelfTv.setTextColor(collected ? Color.parseColor("#9a9899") : ContextCompat.getColor(activity, R.color.main_color));
    }

    private void onClick(View view) {
        int id = view.getId();
        if (id == R.id.activity_comic_info_back) {
            finish();
            return;
        }
        // Only back works until initInfo has built mComic.
        if (mComic == null) return;
        if (id == R.id.activity_comic_info_share) {
            new XPDLC_MyShare(activity).setFlag(2).setId(comicId).Share();
        } else if (id == R.id.activity_comic_info_catalog) {
            Intent catalog = new Intent(activity, XPDLC_ComicCatalogActivity.class);
            catalog.putExtra("baseComic", mComic);
            startActivity(catalog);
        } else if (id == R.id.activity_comic_info_add_shelf) {
            // A comic already on the shelf is not added a second time.
            if (mComic.is_collect == 1) return;
            // Marks, stores and announces the comic locally, then reports it to the server, so the
            // shelf lists update before any server reply.
            mComic.is_collect = 1;
            XPDLC_ObjectBoxUtils.addData(mComic, XPDLC_Comic.class);
            EventBus.getDefault().post(new XPDLC_RefreshShelf(2, new XPDLC_RefreshComicShelf(mComic, 1)));
            XPDLC_ShelfOperationUtil.addBeanIntoShelf(activity, 2, String.valueOf(comicId), true, false, null);
            XPDLC_MyToast.ToashSuccess(activity, XPDLC_LanguageUtil.getString(activity, R.string.BookInfoActivity_jiarushujias));
            setShelfState();
        } else if (id == R.id.activity_comic_info_read) {
            openLook(mComic, activity);
        }
    }

    /**
     * Loads the catalog and opens the viewer at the comic's current chapter.
     */
    static void openLook(XPDLC_Comic comic, FragmentActivity activity) {
        // The dialog is dismissed in the callback whether or not the catalog loaded.
        XPDLC_WaitDialogUtils.showDialog(activity, 1);
        comic.GetCOMIC_catalog(activity, list -> {
            XPDLC_WaitDialogUtils.dismissDialog();
            if (list != null && !list.isEmpty()) {
                // Tells the viewer that the chapters are stored locally, so its initData reads
                // them instead of loading the catalog again.
                comic.isGetChapterBean = 1;
                Intent look = new Intent(activity, XPDLC_ComicLookActivity.class);
                look.putExtra("baseComic", comic);
                activity.startActivity(look);
            } else {
                // A null or empty catalog shows the "updating" message and the viewer is not
                // opened.
                XPDLC_MyToast.ToashError(activity, R.string.chapterupdateing);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The viewer stores the comic with its current chapter, so the read button can switch to
        // "continue" on return. The record is swapped only after the first answer has set mComic.
        XPDLC_Comic local = XPDLC_ObjectBoxUtils.getComic(comicId);
        if (local != null && mComic != null) {
            mComic = local;
            setShelfState();
            readTv.setText(XPDLC_LanguageUtil.getString(activity, mComic.current_chapter_id != 0 ? R.string.ReadHistoryFragment_goon_read : R.string.BookInfoActivity_startyuedu));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentRefresh(XPDLC_CommentRefresh refresh) {
        // Only comments on this comic trigger a full reload of the info.
        if (refresh.productType == 2 && refresh.id == comicId) initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterBuy(XPDLC_ChapterBuyRefresh refresh) {
        // Any comic purchase reloads the info; the chapter ids are not checked.
        if (refresh.productType == 2) initData();
    }

    @Override
    public void onThemeChanged() {
        findViewById(R.id.activity_comic_info_layout).setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleTv.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        nameTv.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        commentFragment.onThemeChanged();
    }

    /**
     * The shape of the /comic/info answer as gson maps it.
     */
    static class ComicInfo {
        InfoComic comic;
        List<XPDLC_Comment> comment;
        List<XPDLC_BaseLabelBean> label;
        XPDLC_BaseAd advert;
    }

    /**
     * Server comic fields beyond the base class; the JSON round trip in initInfo copies the
     * matching ones into XPDLC_Comic.
     */
    static class InfoComic extends XPDLC_BaseBookComic {
        int total_chapter;
        int is_collect;
        long chapter_id;
        long update_time;
        String finished;
        String last_chapter;
    }
}
