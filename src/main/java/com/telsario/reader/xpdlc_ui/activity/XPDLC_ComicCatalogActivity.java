/*
 * Lists a comic's chapters in a recycler view and opens one on tap. initData asks the comic for
 * its catalog and keeps the chapters in one list. It also works out the chapter being read, from
 * the stored copy of the comic or from the one passed in. The adapter reads that list and
 * currentId directly. The order toggle, the two scroll buttons and the open action all work on the
 * same list, and a bought-chapter event for comics loads it again. Opening a chapter either posts
 * it back to the viewer that opened this screen or starts a new viewer; both paths close the
 * catalog.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_ChapterBuyRefresh;
import com.telsario.reader.xpdlc_model.XPDLC_Comic;
import com.telsario.reader.xpdlc_model.XPDLC_ComicChapter;
import com.telsario.reader.xpdlc_model.XPDLC_ComicChapterEventbus;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A comic's chapters (extra baseComic; from_look when opened by the viewer). The order switches
 * between ascending and descending; "current" scrolls to the chapter being read, "top" to the top.
 * A tap reads the chapter: back in the viewer, or in a new viewer.
 */
public class XPDLC_ComicCatalogActivity extends XPDLC_BaseActivity {
    /**
     * These views are used by initView, getEvent and onThemeChanged, so they must be set before
     * initView runs.
     */
    FrameLayout layout;
    ImageView backImg;
    XPDLC_SCRecyclerView recyclerView;
    LinearLayout noResultLayout;
    TextView noResultText;
    TextView fragment_comicinfo_mulu_xu;
    ImageView fragment_comicinfo_mulu_xu_img;
    RelativeLayout fragmentComicinfoMuluLayout;
    ImageView fragment_comicinfo_mulu_zhiding_img;
    RelativeLayout fragmentComicinfoMuluDangqianLayout;
    List<FrameLayout> linearLayouts;

    private XPDLC_Comic comic;
    /**
     * reverse holds the shown order, where false is the catalog's own order; it keeps its value
     * across reloads.
     */
    private boolean fromLook, reverse;
    /**
     * The only list the adapter shows; it is changed in place, so the adapter sees each change
     * after a notify.
     */
    private final List<XPDLC_ComicChapter> chapters = new ArrayList<>();
    private CatalogAdapter adapter;
    /**
     * The chapter_id to highlight and scroll to; it is computed again after each load.
     */
    private long currentId;

    @Override
    public int initContentView() {
        return R.layout.activity_comic_catalog_xpdlc;
    }

    @Override
    public void initView() {
        comic = (XPDLC_Comic) intent.getSerializableExtra("baseComic");
        fromLook = intent.getBooleanExtra("from_look", false);
        backImg.setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Pull-to-refresh and load-more are both off, because the whole catalog arrives in one
        // callback.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        adapter = new CatalogAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // With no comic nothing loads, the list stays empty and the chapter count is never filled
        // in.
        if (comic == null) return;
        comic.GetCOMIC_catalog(activity, list -> {
            chapters.clear();
            // A null list counts as empty, so the no-result view shows and the count reads 0.
            if (list != null) chapters.addAll(list);
            // Applied again after every load, so a reload after a purchase keeps the order the
            // user chose.
            if (reverse) Collections.reverse(chapters);
            currentId = currentChapterId();
            noResultLayout.setVisibility(chapters.isEmpty() ? View.VISIBLE : View.GONE);
            ((TextView) findViewById(R.id.activity_comic_catalog_count)).setText(String.format(XPDLC_LanguageUtil.getString(activity, R.string.bookcomic_chapters), chapters.size()));
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void initInfo(String json) {
    }

    public void getEvent(View view) {
        int id = view.getId();
        if (id == R.id.fragment_comicinfo_mulu_layout) {
            reverse = !reverse;
            // Reverses the loaded list in place without a new request; the label and the icon
            // follow the new state.
            Collections.reverse(chapters);
            fragment_comicinfo_mulu_xu.setText(XPDLC_LanguageUtil.getString(activity, reverse ? R.string.bookcomic_reverse : R.string.bookcomic_positive));
            fragment_comicinfo_mulu_xu_img.setImageResource(reverse ? R.mipmap.ic_dsc : R.mipmap.ic_asc);
            adapter.notifyDataSetChanged();
        } else if (id == R.id.fragment_comicinfo_mulu_zhiding) {
            recyclerView.scrollToPosition(0);
        } else if (id == R.id.fragment_comicinfo_mulu_dangqian) {
            // Searches the current chapter in the shown order and scrolls to one past its index;
            // if the chapter is absent, nothing scrolls.
            for (int i = 0; i < chapters.size(); i++) {
                if (chapters.get(i).chapter_id == currentId) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i + 1, 0);
                    break;
                }
            }
        }
    }

    /**
     * Prefers the comic stored in ObjectBox, then the passed one. An id of 0 means no chapter was
     * recorded, so the chapter with the smallest display_order is chosen: for orders 3, 1 and 2,
     * that is the second chapter in the list. It runs after the list is filled, so the fallback
     * sees the loaded chapters; with no chapters it returns 0.
     */
    private long currentChapterId() {
        XPDLC_Comic local = XPDLC_ObjectBoxUtils.getComic(comic.comic_id);
        long id = local != null ? local.current_chapter_id : comic.current_chapter_id;
        return id != 0 || chapters.isEmpty() ? id : Collections.min(chapters, (a, b) -> a.display_order - b.display_order).chapter_id;
    }

    private void openChapter(XPDLC_ComicChapter chapter) {
        if (fromLook) {
            // The viewer that opened this screen receives the chapter on the event bus with code
            // 1.
            EventBus.getDefault().post(new XPDLC_ComicChapterEventbus(1, chapter));
        } else {
            // The stored copy is preferred so its other saved fields travel with it; the new
            // chapter is written into whichever object is sent.
            XPDLC_Comic local = XPDLC_ObjectBoxUtils.getComic(comic.comic_id);
            XPDLC_Comic open = local != null ? local : comic;
            open.current_chapter_id = chapter.chapter_id;
            open.current_display_order = chapter.display_order;
            open.isGetChapterBean = 1;
            startActivity(new Intent(activity, XPDLC_ComicLookActivity.class).putExtra("baseComic", open));
        }
        // Both paths close the catalog.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterBuy(XPDLC_ChapterBuyRefresh refresh) {
        // Only comic purchases (productType 2) reload the list.
        if (refresh.productType == 2) initData();
    }

    @Override
    public void onThemeChanged() {
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        adapter.notifyDataSetChanged();
    }

    class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_comic_catalog_xpdlc, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            XPDLC_ComicChapter chapter = chapters.get(position);
            // The current chapter's title uses the main color; all other titles use the theme font
            // color.
            boolean current = chapter.chapter_id == currentId;
            holder.title.setText(chapter.chapter_title);
            holder.title.setTextColor(current ? ContextCompat.getColor(activity, R.color.main_color) : XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
            holder.time.setText(chapter.updated_at);
            // Preview chapters show their own label; otherwise, VIP chapters show nothing and the
            // rest show the free text.
            holder.label.setText(chapter.is_preview == 1 ? chapter.display_label : chapter.is_vip == 1 ? "" : XPDLC_LanguageUtil.getString(activity, R.string.bookcomic_free));
            XPDLC_MyGlide.GlideImageNoSize(activity, chapter.small_cover, holder.cover);
            // The listener captures the chapter bound now; each change is followed by
            // notifyDataSetChanged, which rebinds the rows, so taps stay in step with what is
            // shown.
            holder.itemView.setOnClickListener(v -> openChapter(chapter));
        }

        @Override
        public int getItemCount() {
            return chapters.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView cover;
            final TextView title, time, label;

            Holder(View view) {
                super(view);
                cover = view.findViewById(R.id.item_comic_catalog_cover);
                title = view.findViewById(R.id.item_comic_catalog_title);
                time = view.findViewById(R.id.item_comic_catalog_time);
                label = view.findViewById(R.id.item_comic_catalog_label);
            }
        }
    }
}
