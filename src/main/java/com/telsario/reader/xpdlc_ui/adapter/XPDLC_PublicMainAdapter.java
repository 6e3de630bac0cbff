/*
 * Binds one section of a store page per XPDLC_BaseLabelBean. Each section becomes either an ad
 * slot or a titled block with a header and up to two nested RecyclerViews. onHolder picks the ad
 * or the content branch from ad_type and fills the header (label icon, title width, optional
 * count-down, "more" link). It then hands the section's items to setBookData when productType is
 * 1, or to setComicData when it is 2. Those two methods map a style number to a layout and build
 * the child adapters, and many styles use setStyleItem to build fixed rows of up to three covers.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.common.collect.Lists;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecViewHolder;
import com.telsario.reader.xpdlc_eventbus.XPDLC_DiscoverExpierTimeEnd;
import com.telsario.reader.xpdlc_model.XPDLC_BaseBookComic;
import com.telsario.reader.xpdlc_model.XPDLC_BaseLabelBean;
import com.telsario.reader.xpdlc_model.XPDLC_BookIdsBean;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BaseOptionActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookInfoActivity;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.view.XPDLC_CountDownView;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_MySnapHelper;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 公共主页adapter
 */
public class XPDLC_PublicMainAdapter extends XPDLC_BaseRecAdapter<XPDLC_BaseLabelBean, XPDLC_PublicMainAdapter.ViewHolder> {
    /**
     * 1 selects the book layouts and 2 the comic layouts and the 20dp label icon; any other value
     * fills only the header and leaves the nested lists unbound.
     */
    private final int productType;
    /**
     * Public and overwritten each time a book style 7 or comic style 9 section is bound, so it
     * only ever refers to the most recently built vertical list adapter.
     */
    public XPDLC_PublicStoreListAdapter listAdapter;
    /**
     * When true, comic sections are forced to style 6, and setStyleItem builds its child adapters
     * with the boolean constructor instead of a click listener.
     */
    private final boolean isFromComicInfo;

    /**
     * Passed down to child adapters so a tap reports the book id; only the book path supplies one,
     * built in onHolder.
     */
    public interface ItemClickListener {
        void onClickItem(long bookId);
    }

    public XPDLC_PublicMainAdapter(List<XPDLC_BaseLabelBean> booksBeans, int productType, Activity activity, boolean isFromComicInfo) {
        super(booksBeans, activity);
        this.productType = productType;
        this.isFromComicInfo = isFromComicInfo;
    }

    @Override
    public ViewHolder onCreateHolder() {
        // Every row inflates the same layout; whether it shows an ad or content is decided only at
        // bind time.
        return new ViewHolder(getViewByRes(R.layout.item_main_stoare_xpdlc));
    }

    @Override
    public void onHolder(ViewHolder holder, XPDLC_BaseLabelBean bean, int position) {
        // Holders are recycled, so an empty or missing section must hide both the content and the
        // ad container, or it would keep showing whatever the holder last held.
        if (bean == null || (bean.ad_type == 0 && (bean.getList() == null || bean.getList().isEmpty()))) {
            holder.adapterContentLayout.setVisibility(View.GONE);
            holder.list_ad_view_layout.setVisibility(View.GONE);
            return;
        }
        // Set before the branch so ad rows and content rows both get the current theme background.
        holder.adapterLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        if (bean.ad_type == 0) {
            holder.list_ad_view_layout.setVisibility(View.GONE);
            // Both containers are toggled because a recycled holder may last have shown an ad.
            holder.adapterContentLayout.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams = holder.adapterLabel.getLayoutParams();
            // Comics get a 20dp icon with a fixed image; other types get a 16dp box and keep the
            // image defined in the layout.
            if (productType == 2) {
                layoutParams.width = layoutParams.height = XPDLC_ImageUtil.dp2px(activity, 20);
                holder.adapterLabel.setImageResource(R.mipmap.ic_comic_mall_title_hold);
            } else layoutParams.width = layoutParams.height = XPDLC_ImageUtil.dp2px(activity, 16);
            holder.adapterLabel.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams topLayoutParams = holder.adapterTopRecyclerView.getLayoutParams();
            // Each list is made 20dp narrower than the screen; for example, a 1080px screen at
            // density 3 gives 1080 − 60 = 1020px.
            topLayoutParams.width = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() - XPDLC_ImageUtil.dp2px(activity, 20);
            holder.adapterTopRecyclerView.setLayoutParams(topLayoutParams);

            ViewGroup.LayoutParams bottomLayoutParams = holder.adapterBottomRecyclerView.getLayoutParams();
            bottomLayoutParams.width = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() - XPDLC_ImageUtil.dp2px(activity, 20);
            // The height is reset to WRAP_CONTENT so the bottom list sizes to whatever style is
            // bound this time.
            bottomLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.adapterBottomRecyclerView.setLayoutParams(bottomLayoutParams);

            holder.adapterTitle.setText(bean.getLabel());
            holder.adapterTitle.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));

            // A positive limit_free is handed to the count-down as its start value; the title is
            // capped to a third of the screen to leave room for it (360px on a 1080px screen),
            // otherwise to half (540px).
            if (bean.getLimit_free() > 0) {
                holder.adapterTitle.setMaxWidth(XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() / 3);
                holder.adapterCountTime.setVisibility(View.VISIBLE);
                holder.adapterCountTime.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
                holder.adapterCountTime.start(bean.getLimit_free());
                // When the count-down ends, it posts an event on the default EventBus and then
                // hides itself; the hidden state later stops the "more" link from adding is_free.
                holder.adapterCountTime.setCountDownListener(() -> {
                    EventBus.getDefault().post(new XPDLC_DiscoverExpierTimeEnd());
                    holder.adapterCountTime.cancel();
                    holder.adapterCountTime.setVisibility(View.GONE);
                });
            } else {
                holder.adapterTitle.setMaxWidth(XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() / 2);
                holder.adapterCountTime.setVisibility(View.GONE);
            }
            // The click listener is installed even when the link is hidden, so it is simply
            // unreachable for sections that cannot show more.
            holder.adapterTopMoreLayout.setVisibility(bean.isCan_more() ? View.VISIBLE : View.GONE);
            holder.adapterTopMoreLayout.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(activity, XPDLC_BaseOptionActivity.class);
                // Style 10 opens option 7 with a localized sort title; every other style opens
                // option 8 for this recommendation, with ranking and free flags as extras.
                if (bean.getStyle() != 10) {
                    intent.putExtra("OPTION", 8);
                    intent.putExtra("productType", productType);
                    intent.putExtra("title", bean.getLabel());
                    // Sent as a String here, while the book-tap intent below puts the raw
                    // recommend_id value, so the two receivers read different extra types.
                    intent.putExtra("recommend_id", bean.getRecommend_id() + "");
                    // The flag depends on the count-down still being visible, so after it expires
                    // the "more" page opens without is_free even though limit_free is unchanged.
                    if (bean.getLimit_free() > 0 && holder.adapterCountTime.getVisibility() == View.VISIBLE)
                        intent.putExtra("is_free", true);
                    // Marks the paged three-per-page layouts, which are comic style 7 and book
                    // style 5, as rankings.
                    if ((productType == 2 && bean.getStyle() == 7)
                            || (productType != 2 && bean.getStyle() == 5))
                        intent.putExtra("is_ranking", true);
                } else {
                    intent.putExtra("productType", productType);
                    intent.putExtra("title", XPDLC_LanguageUtil.getString(activity, R.string.audio_info_sort));
                    intent.putExtra("OPTION", 7);
                }
                activity.startActivity(intent);
            });
            if (bean.getList() == null || bean.getList().isEmpty())
                return;
            if (productType == 1) {
                // The listener opens book info for the tapped id. It also passes the ids and
                // covers of every book in this section so the next screen can move between them.
                setBookData(activity, bean.getStyle(), holder.adapterTopRecyclerView, holder.adapterBottomRecyclerView, bean, bookId -> {
                    Intent intent = new Intent();
                    intent.setClass(activity, XPDLC_BookInfoActivity.class);
                    intent.putExtra("book_id", bookId);
                    intent.putExtra("is_need_load", true);
                    intent.putExtra("is_list", true);
                    // list here is not a local of onHolder; the ids themselves are gathered from
                    // bean.getList().
                    if (!list.isEmpty()) {
                        List<XPDLC_BookIdsBean> ids = new ArrayList<>();
                        for (XPDLC_BaseBookComic bookComic : bean.getList()) {
                            // Items with book_id 0 are left out of the id list.
                            if (bookComic.book_id != 0)
                                ids.add(new XPDLC_BookIdsBean(bookComic.book_id, bookComic.cover));
                        }
                        intent.putParcelableArrayListExtra("book_ids", (ArrayList<? extends Parcelable>) ids);
                    }
                    intent.putExtra("recommend_id", bean.getRecommend_id());
                    activity.startActivity(intent);
                });
            } else if (productType == 2) {
                // setStyle writes back into the bean, so once isFromComicInfo forces style 6 the
                // bean keeps it for later binds. Comic sections pass no click listener to their
                // child adapters.
                bean.setStyle(isFromComicInfo ? 6 : bean.getStyle());
                setComicData(activity, bean.getStyle(), holder.adapterTopRecyclerView, holder.adapterBottomRecyclerView, bean);
            }

        } else {
            holder.adapterContentLayout.setVisibility(View.GONE);
            holder.list_ad_view_layout.setVisibility(View.VISIBLE);
            // The ad branch hands the frame to the bean, which fills it; the content views stay
            // hidden.
            bean.setAd(activity, holder.list_ad_view_layout, 1);
        }
    }

    /**
     * 小说部分显示
     *
     * @param activity
     * @param style
     * @param topRecyclerView
     * @param bottomRecyclerView
     */
    public void setBookData(Activity activity, int style, RecyclerView topRecyclerView,
                            RecyclerView bottomRecyclerView,
                            XPDLC_BaseLabelBean bean,
                            ItemClickListener listener) {
        // Each branch slices the section's items into the top list and, for some styles, the
        // bottom list, and hides the bottom list when the style does not use it. The top list's
        // visibility is never changed here. A style outside 1 to 10 leaves both lists exactly as
        // the previous bind left them.
        List<XPDLC_BaseBookComic> list = bean.getList();
        int size = list.size();
        // Style 1 shows at most one row of three; with 5 items, only items 0 to 2 are shown.
        if (style == 1) {
            //一行3列
            int bottomSize = Math.min(size, 3);
            bottomRecyclerView.setVisibility(View.GONE);
            setStyleItem(topRecyclerView, list, 0, bottomSize, listener);
        } else if (style == 2) {
            //一行3列 两行
            int bottomSize = Math.min(size, 6);
            // Style 2 shows up to two rows of three; with 5 items, the top row gets 0 to 2 and the
            // bottom row gets 3 and 4 at two-thirds width.
            if (bottomSize <= 3) {
                bottomRecyclerView.setVisibility(View.GONE);
                setStyleItem(topRecyclerView, list, 0, bottomSize, listener);
            } else {
                bottomRecyclerView.setVisibility(View.VISIBLE);
                setStyleItem(topRecyclerView, list, 0, 3, listener);
                setStyleItem(bottomRecyclerView, list, 3, bottomSize, listener);
            }

        } else if (style == 3) {
            //一行三列
            setStyleItem(topRecyclerView, list, 0, Math.min(size, 3), listener);
            // With more than three items, items 3 to 5 go to a vertical list; for 5 items the
            // sublist holds 2 entries and NoLinePosition becomes 1, the last index.
            if (size > 3) {
                bottomRecyclerView.setVisibility(View.VISIBLE);
                List<XPDLC_BaseBookComic> comicList = list.subList(3, Math.min(size, 6));
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                XPDLC_PublicStoreListAdapter adapter = new XPDLC_PublicStoreListAdapter(activity, productType, 4, comicList, listener);
                adapter.NoLinePosition = comicList.size() - 1;
                bottomRecyclerView.setLayoutManager(layoutManager);
                bottomRecyclerView.setAdapter(adapter);
            } else {
                bottomRecyclerView.setVisibility(View.GONE);
            }
        } else if (style == 4) {
            // The first item gets its own one-row vertical list; with no items, the top list keeps
            // whatever adapter it had before.
            if (size > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                List<XPDLC_BaseBookComic> comicList = list.subList(0, 1);
                topRecyclerView.setLayoutManager(layoutManager);
                XPDLC_PublicStoreListAdapter adapter = new XPDLC_PublicStoreListAdapter(activity, productType, 4, comicList, listener);
                adapter.NoLinePosition = 0;
                topRecyclerView.setAdapter(adapter);
            }
            // Up to three items after the first form a cover row below it; with 6 items, items 1
            // to 3 are shown.
            if (size > 1) {
                bottomRecyclerView.setVisibility(View.VISIBLE);
                List<XPDLC_BaseBookComic> leftList = list.subList(1, size);
                List<XPDLC_BaseBookComic> bottomList = leftList.subList(0, Math.min(leftList.size(), 3));
                setStyleItem(bottomRecyclerView, bottomList, 0, bottomList.size(), listener);
            } else {
                bottomRecyclerView.setVisibility(View.GONE);
            }
        } else if (style == 5) {
            //分页 一页3本书
            bottomRecyclerView.setVisibility(View.GONE);
            XPDLC_MySnapHelper helper = new XPDLC_MySnapHelper();
            // A recycled view may still carry the fling listener from an earlier bind, so it is
            // cleared before a new snap helper attaches.
            topRecyclerView.setOnFlingListener(null);
            helper.attachToRecyclerView(topRecyclerView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            layoutManager.setInitialPrefetchItemCount(4);
            // Lists.partition cuts the items into pages of three, with a shorter last page; for
            // example, 7 items give pages of 3, 3 and 1.
            List<List<XPDLC_BaseBookComic>> lists = Lists.partition(list, 3);
            XPDLC_PublicStoreSortAdapter storeAdapter = new XPDLC_PublicStoreSortAdapter(activity, productType, lists, style, listener);
            topRecyclerView.setLayoutManager(layoutManager);
            topRecyclerView.setAdapter(storeAdapter);
        } else if (style == 6) {
            //一行 横滑
            bottomRecyclerView.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            layoutManager.setInitialPrefetchItemCount(3);
            // Style 6 puts every item in one horizontal list of child type 6.
            XPDLC_PublicStoreListAdapter adapter = new XPDLC_PublicStoreListAdapter(activity, productType, 6, list, listener);
            topRecyclerView.setLayoutManager(layoutManager);
            topRecyclerView.setAdapter(adapter);
        } else if (style == 7) {
            //提升价值列表显示
            bottomRecyclerView.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            // The vertical list adapter is kept in listAdapter; NoLinePosition is the last index,
            // and is −1 when the list is empty.
            listAdapter = new XPDLC_PublicStoreListAdapter(activity, productType, 4, list, listener);
            listAdapter.NoLinePosition = size - 1;
            topRecyclerView.setLayoutManager(layoutManager);
            topRecyclerView.setAdapter(listAdapter);
        } else if (style == 8) {
            //上方是提升价值列表  下方是横滑
            if (size > 0) {
                // Style 8 shows the first item on its own and the rest scrolling horizontally
                // below it.
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                List<XPDLC_BaseBookComic> comicList = list.subList(0, 1);
                topRecyclerView.setLayoutManager(layoutManager);
                XPDLC_PublicStoreListAdapter adapter = new XPDLC_PublicStoreListAdapter(activity, productType, 4, comicList, listener);
                adapter.NoLinePosition = 0;
                topRecyclerView.setAdapter(adapter);
            }
            if (size > 1) {
                bottomRecyclerView.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
                layoutManager.setInitialPrefetchItemCount(5);
                List<XPDLC_BaseBookComic> bottomList = list.subList(1, size);
                XPDLC_PublicStoreListAdapter adapter = new XPDLC_PublicStoreListAdapter(activity, productType, 3, bottomList, listener);
                bottomRecyclerView.setLayoutManager(layoutManager);
                bottomRecyclerView.setAdapter(adapter);
            } else {
                bottomRecyclerView.setVisibility(View.GONE);
            }
        } else if (style == 9) {
            //横向列表显示
            bottomRecyclerView.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            layoutManager.setInitialPrefetchItemCount(5);
            // Style 9 shows all items horizontally using child type 3.
            XPDLC_PublicStoreListAdapter adapter = new XPDLC_PublicStoreListAdapter(activity, productType, 3, list, listener);
            topRecyclerView.setLayoutManager(layoutManager);
            topRecyclerView.setAdapter(adapter);
        } else if (style == 10) {
            //分页 一页2本书
            bottomRecyclerView.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            layoutManager.setInitialPrefetchItemCount(4);
            // Style 10 pages items two at a time, passes no click listener and attaches no snap
            // helper.
            List<List<XPDLC_BaseBookComic>> lists = Lists.partition(list, 2);
            XPDLC_PublicStoreSortAdapter storeAdapter = new XPDLC_PublicStoreSortAdapter(activity, productType, lists, style);
            topRecyclerView.setLayoutManager(layoutManager);
            topRecyclerView.setAdapter(storeAdapter);
        }
    }

    /**
     * 漫画部分显示
     *
     * @param activity
     * @param style
     * @param topRecyclerView
     * @param bottomRecyclerView
     */
    private void setComicData(Activity activity, int style, RecyclerView topRecyclerView,
                              RecyclerView bottomRecyclerView, XPDLC_BaseLabelBean bean) {
        // Comic styles use their own numbering, but several reuse book layouts: comic 5 and 6
        // match book 1 and 2, and comic 7 matches book 5. None of these child adapters gets a
        // click listener.
        List<XPDLC_BaseBookComic> list = bean.getList();
        int size = list.size();
        if (style == 1) {
            //上方是单个显示 下方是横滑
            if (size > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                List<XPDLC_BaseBookComic> comicList = list.subList(0, 1);
                topRecyclerView.setLayoutManager(layoutManager);
                XPDLC_PublicStoreListAdapter adapter = new XPDLC_PublicStoreListAdapter(activity, productType, 4, comicList);
                adapter.NoLinePosition = 0;
                topRecyclerView.setAdapter(adapter);
            }
            if (size > 1) {
                bottomRecyclerView.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
                layoutManager.setInitialPrefetchItemCount(5);
                List<XPDLC_BaseBookComic> bottomList = list.subList(1, size);
                XPDLC_PublicStoreListAdapter adapter = new XPDLC_PublicStoreListAdapter(activity, productType, 3, bottomList);
                bottomRecyclerView.setLayoutManager(layoutManager);
                bottomRecyclerView.setAdapter(adapter);
            } else {
                bottomRecyclerView.setVisibility(View.GONE);
            }
        } else if (style == 2) {
            //横向列表显示
            bottomRecyclerView.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            layoutManager.setInitialPrefetchItemCount(5);
            XPDLC_PublicStoreListAdapter adapter = new XPDLC_PublicStoreListAdapter(activity, productType, 3, list);
            topRecyclerView.setLayoutManager(layoutManager);
            topRecyclerView.setAdapter(adapter);
        } else if (style == 3) {
            //一行3列
            setStyleItem(topRecyclerView, list, 0, Math.min(size, 3), null);
            if (size > 3) {
                bottomRecyclerView.setVisibility(View.VISIBLE);
                List<XPDLC_BaseBookComic> comicList = list.subList(3, Math.min(size, 6));
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                XPDLC_PublicStoreListAdapter adapter = new XPDLC_PublicStoreListAdapter(activity, productType, 4, comicList);
                adapter.NoLinePosition = comicList.size() - 1;
                bottomRecyclerView.setLayoutManager(layoutManager);
                bottomRecyclerView.setAdapter(adapter);
            } else {
                bottomRecyclerView.setVisibility(View.GONE);
            }

        } else if (style == 4) {
            // Same single-item-plus-three-covers layout as book style 4, but without a listener.
            if (size > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                List<XPDLC_BaseBookComic> comicList = list.subList(0, 1);
                topRecyclerView.setLayoutManager(layoutManager);
                XPDLC_PublicStoreListAdapter adapter = new XPDLC_PublicStoreListAdapter(activity, productType, 4, comicList);
                adapter.NoLinePosition = 0;
                topRecyclerView.setAdapter(adapter);
            }
            if (size > 1) {
                bottomRecyclerView.setVisibility(View.VISIBLE);
                List<XPDLC_BaseBookComic> leftList = list.subList(1, size);
                List<XPDLC_BaseBookComic> bottomList = leftList.subList(0, Math.min(leftList.size(), 3));
                setStyleItem(bottomRecyclerView, bottomList, 0, bottomList.size(), null);
            } else {
                bottomRecyclerView.setVisibility(View.GONE);
            }

        } else if (style == 5) {
            //一行3列
            int bottomSize = Math.min(size, 3);
            bottomRecyclerView.setVisibility(View.GONE);
            setStyleItem(topRecyclerView, list, 0, bottomSize, null);
        } else if (style == 6) {
            //一行3列 两行
            int bottomSize = Math.min(size, 6);
            if (bottomSize <= 3) {
                bottomRecyclerView.setVisibility(View.GONE);
                setStyleItem(topRecyclerView, list, 0, bottomSize, null);
            } else {
                bottomRecyclerView.setVisibility(View.VISIBLE);
                setStyleItem(topRecyclerView, list, 0, 3, null);
                setStyleItem(bottomRecyclerView, list, 3, bottomSize, null);
            }

        } else if (style == 7) {
            //分页 一页3本书
            bottomRecyclerView.setVisibility(View.GONE);
            XPDLC_MySnapHelper helper = new XPDLC_MySnapHelper();
            topRecyclerView.setOnFlingListener(null);
            helper.attachToRecyclerView(topRecyclerView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            layoutManager.setInitialPrefetchItemCount(4);
            List<List<XPDLC_BaseBookComic>> lists = Lists.partition(list, 3);
            // Passes 5 as the sort style rather than 7, so the pages render like book style 5.
            XPDLC_PublicStoreSortAdapter storeAdapter = new XPDLC_PublicStoreSortAdapter(activity, productType, lists, 5);
            topRecyclerView.setLayoutManager(layoutManager);
            topRecyclerView.setAdapter(storeAdapter);
        } else if (style == 8) {
            //一行横滑
            bottomRecyclerView.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            layoutManager.setInitialPrefetchItemCount(3);
            // Comic style 8 uses child type 7 in a horizontal list with a prefetch count of 3.
            XPDLC_PublicStoreListAdapter adapter = new XPDLC_PublicStoreListAdapter(activity, productType, 7, list);
            topRecyclerView.setLayoutManager(layoutManager);
            topRecyclerView.setAdapter(adapter);
        } else if (style == 9) {
            //提升价值列表显示
            bottomRecyclerView.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            listAdapter = new XPDLC_PublicStoreListAdapter(activity, productType, 4, list);
            listAdapter.NoLinePosition = size - 1;
            topRecyclerView.setLayoutManager(layoutManager);
            topRecyclerView.setAdapter(listAdapter);
        } else if (style == 10) {
            //一行横滑
            bottomRecyclerView.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            // No initial prefetch count is set here, unlike the other horizontal lists.
            XPDLC_PublicStoreListAdapter adapter = new XPDLC_PublicStoreListAdapter(activity, productType, 11, list);
            topRecyclerView.setLayoutManager(layoutManager);
            topRecyclerView.setAdapter(adapter);
        } else if (style == 11) {
            //弹性布局 最多显示6本
            int bottomSize = Math.min(size, 6);
            bottomRecyclerView.setVisibility(View.GONE);
            // The Context constructor of FlexboxLayoutManager defaults to wrapping rows, so up to
            // six items flow onto several lines, unlike the single non-wrapping row built in
            // setStyleItem.
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
            layoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
            XPDLC_PublicStoreListAdapter adapter = new XPDLC_PublicStoreListAdapter(activity, productType, 12, list.subList(0, bottomSize));
            topRecyclerView.setLayoutManager(layoutManager);
            topRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * 3列显示
     *
     * @param recyclerView
     * @param list
     * @param start
     * @param end
     */
    private void setStyleItem(RecyclerView recyclerView, List<XPDLC_BaseBookComic> list, int start, int end, ItemClickListener listener) {
        // Builds one non-wrapping row with space between its items.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
        layoutManager.setFlexWrap(FlexWrap.NOWRAP);
        layoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // The check uses end, not the item count, so a full 3-to-6 slice still gets full width.
        // Otherwise the width is (screen − 25dp) / 3 × count using integer division; for example,
        // (1080 − 75) / 3 = 335, times 2 gives 670px. An empty slice has end 0 and gets full
        // width.
        if (end % 3 != 0) {
            layoutParams.width = (XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() - XPDLC_ImageUtil.dp2px(activity, 25)) / 3 * (end - start);
        } else layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        recyclerView.setLayoutParams(layoutParams);
        List<XPDLC_BaseBookComic> comicList = list.subList(start, end);
        // Rows bound for the comic-info screen use the boolean constructor and ignore listener.
        XPDLC_PublicStoreListAdapter adapter = isFromComicInfo ? new XPDLC_PublicStoreListAdapter(activity, productType, 1, comicList, true) :
                new XPDLC_PublicStoreListAdapter(activity, productType, 1, comicList, listener);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The fields are package-private so the binding class in the same package can assign them.
     * They are null until that binding's constructor runs, and null again after unbind.
     */
    public static class ViewHolder extends XPDLC_BaseRecViewHolder {
        @BindView(R.id.public_adapter_layout)
        RelativeLayout adapterLayout;
        @BindView(R.id.public_adapter_content_layout)
        LinearLayout adapterContentLayout;
        @BindView(R.id.public_adapter_label)
        ImageView adapterLabel;
        @BindView(R.id.public_adapter_title)
        TextView adapterTitle;
        @BindView(R.id.public_adapter_countTime)
        XPDLC_CountDownView adapterCountTime;
        @BindView(R.id.public_adapter_top_more_layout)
        LinearLayout adapterTopMoreLayout;
        @BindView(R.id.public_adapter_top_recyclerView)
        RecyclerView adapterTopRecyclerView;
        @BindView(R.id.public_adapter_bottom_recyclerView)
        RecyclerView adapterBottomRecyclerView;
        @BindView(R.id.list_ad_view_layout)
        FrameLayout list_ad_view_layout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
