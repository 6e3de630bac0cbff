/*
 * Shows a shelf of saved books (productType 1) or comics (productType 2) in a recycler view, with
 * a recommendation banner and an empty-state view in one header. initView builds the UI, loads the
 * saved items from XPDLC_ObjectBoxUtils into bookList or comicList, merges any first-time picks
 * and then creates the adapter over objectList. objectList must stay in the same order as the
 * typed list, because several handlers remove, set or move items at one index in both. initData
 * fetches the server shelf; its result reaches updateData, which refreshes the banner and either
 * merges the server items or offers a backup dialog. EventBus handlers apply adds, removals, moves
 * to the top and backup choices, each ending with notifyChangedShelfAdapter, while an edit mode
 * lets checked items be deleted.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_base.XPDLC_BaseFragment;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshBookSelf;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshComicShelf;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshShelf;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshShelfCurrent;
import com.telsario.reader.xpdlc_eventbus.XPDLC_ShelfBackupRefresh;
import com.telsario.reader.xpdlc_eventbus.XPDLC_ShelfDeleteRefresh;
import com.telsario.reader.xpdlc_eventbus.XPDLC_ToStore;
import com.telsario.reader.xpdlc_model.XPDLC_BaseBookComic;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_Comic;
import com.telsario.reader.xpdlc_model.XPDLC_ComicChapter;
import com.telsario.reader.xpdlc_model.XPDLC_FirstNovelRecommend;
import com.telsario.reader.xpdlc_model.XPDLC_GetComicCatalogList;
import com.telsario.reader.xpdlc_model.XPDLC_PublicIntent;
import com.telsario.reader.xpdlc_model.XPDLC_ShelfBookBeen;
import com.telsario.reader.xpdlc_model.XPDLC_ShelfComicBeen;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_MainHttpTask;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_ComicInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_ComicLookActivity;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_ShelfAdapter;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_ShelfBannerHolderView;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_WaitDialogUtils;
import com.telsario.reader.xpdlc_ui.link.XPDLC_EventReportUtils;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ShelfOperationUtil;
import com.telsario.reader.xpdlc_ui.view.banner.XPDLC_ConvenientBanner;
import com.telsario.reader.xpdlc_ui.view.banner.listener.XPDLC_OnItemClickListener;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_utils.XPDLC_InternetUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XPDLC_ShelfFragment extends XPDLC_BaseFragment<Object> {
    /**
     * Picks the shelf: 1 for books and 2 for comics. Any other value leaves bookList, comicList
     * and product unset. It is saved in onSaveInstanceState so that a recreated fragment keeps it.
     */
    public int productType;
    /**
     * Holds the banner items shown last. initBannerAnnounce compares each new list against it so
     * that it can skip rebuilding an unchanged banner.
     */
    private final List<XPDLC_BaseBookComic> recommendList = new ArrayList<>();
    /**
     * JSON of the first-time recommendations, passed in by the six-argument constructor.
     * firstRecommend does nothing when it is null or empty.
     */
    private String isFirstRecommend;
    private ViewHolder viewHolder;
    @BindView(R.id.shelf_recyclerView)
    XPDLC_SCRecyclerView shelfRecyclerView;
    @BindView(R.id.shelf_Book_delete_btn)
    public LinearLayout shelfBookDeleteBtn;
    //书架数据
    public XPDLC_ShelfAdapter shelfAdapter;
    /**
     * viewHeadNoData is shown whenever objectList is empty. viewHead is the banner header, hidden
     * while edit mode is on.
     */
    private View viewHeadNoData, viewHead;
    private List<XPDLC_Book> bookList;
    private List<XPDLC_Comic> comicList;
    /**
     * The list the adapter displays. Removals and moves use one index for both this list and
     * bookList or comicList, so the two lists must hold the same items in the same order.
     */
    public List<Object> objectList;
    public boolean mIsDeletable;
    /**
     * Time of the last accepted XPDLC_RefreshShelf event, used to drop events that arrive within
     * 200 ms of it.
     */
    private long lod_time;
    /**
     * Stays 0 until the first initData response arrives. getResultString receives it as loadedFlag
     * != 0.
     */
    private int loadedFlag;
    private long ClickTime;
    /**
     * Index of the item clicked last, which is also the index that setToTop moves to the front.
     */
    private int openPosition;
    /**
     * Items picked for deletion. deleteBookShelf removes them from the shelf and then empties this
     * list.
     */
    public List<Object> checkedBookList = new ArrayList<>();
    /**
     * Key for XPDLC_MainHttpTask in initData; initShelfData sets it to ShelfBook or ShelfComic.
     */
    private String product;
    @BindViews({R.id.fragment_novel_all_choose, R.id.shelf_Book_delete_del})
    List<TextView> textViews;
    /**
     * Toolbar views owned by the host. Only the six-argument constructor sets them, and
     * setEditStatus needs them.
     */
    private View fragment_shelf_set, fragment_shelf_his, fragment_shelf_sett, fragment_shelf_welfare;


    /**
     * Takes View visibility constants: the edit view gets edit and the three normal views get
     * noEdit. For example, (VISIBLE, GONE) enters edit mode and (GONE, VISIBLE) leaves it.
     */
    private void setEditStatus(int edit, int noEdit) {
        fragment_shelf_sett.setVisibility(edit);
        fragment_shelf_set.setVisibility(noEdit);
        fragment_shelf_his.setVisibility(noEdit);
        fragment_shelf_welfare.setVisibility(noEdit);
    }

    /**
     * Holds the banner header's views. The constructor binds them from the header that initUI
     * inflates, through XPDLC_ShelfFragment$ViewHolder_ViewBinding.
     */
    public class ViewHolder {
        @BindView(R.id.fragment_Bookshelf_head)
        LinearLayout fragmentBookshelfHead;
        @BindView(R.id.fragment_shelf_banner_male)
        XPDLC_ConvenientBanner fragmentShelfBannerMale;
        @BindView(R.id.fragment_shelf_banner_layout)
        LinearLayout fragmentShelfBannerLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Leaves productType at 0 and the toolbar views null. When the system recreates the fragment,
     * onCreate restores productType from the saved state.
     */
    public XPDLC_ShelfFragment() {
    }

    public XPDLC_ShelfFragment(int productType, View fragment_shelf_sett, View fragment_shelf_set, View fragment_shelf_his, View fragment_shelf_welfare, String isFirstRecommend) {
        this.productType = productType;
        this.fragment_shelf_sett = fragment_shelf_sett;
        this.fragment_shelf_set = fragment_shelf_set;
        this.fragment_shelf_his = fragment_shelf_his;
        this.fragment_shelf_welfare = fragment_shelf_welfare;
        this.isFirstRecommend = isFirstRecommend;
    }

    /**
     * 当使用bundle时候
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is non-null only on recreation, and then the stored type replaces the
        // default 0.
        if (savedInstanceState != null) {
            productType = savedInstanceState.getInt("productType");

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("productType", productType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int initContentView() {
        // Set before the layout is returned, because the @Subscribe handlers below only receive
        // events while the fragment is registered with EventBus.
        registerEventBus = true;
        return R.layout.fragment_shelf_xpdlc;
    }

    @Override
    public void initView() {
        // Order matters. initUI creates viewHeadNoData and the header, initShelfData creates
        // objectList, firstRecommend refills it with the picks in front, and the adapter is built
        // last over the full list.
        initUI();
        initShelfData();
        firstRecommend();
        setShelfAdapter();

    }

    /**
     * Builds a new adapter on every call, which lets onThemeChanged rebuild the list. It then
     * shows the empty view only when objectList is empty.
     */
    public void setShelfAdapter() {
        shelfAdapter = new XPDLC_ShelfAdapter(this, activity, objectList, productType, scOnItemClickListener, textViews.get(0), textViews.get(1));
        shelfRecyclerView.setAdapter(shelfAdapter);
        viewHeadNoData.setVisibility(objectList.isEmpty() ? View.VISIBLE : View.GONE);

    }

    /**
     * Call after any change to objectList. It needs setShelfAdapter to have run first, because
     * shelfAdapter is null until then.
     */
    public void notifyChangedShelfAdapter() {
        shelfAdapter.notifyDataSetChanged();
        viewHeadNoData.setVisibility(objectList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Walks the picks from last to first and inserts each new one at index 0, so the picks keep
     * their order ahead of the shelf; for example, picks [A, B] on shelf [C] give [A, B, C]. Picks
     * already on the shelf by equals are skipped. Each added pick is marked collected and
     * recommended, saved locally, and its id is appended as ",id". The leading comma is cut before
     * the ids go to addBeanIntoShelf, so ids 3 and 7 send "3,7".
     */
    public void firstRecommend() {
        if (!TextUtils.isEmpty(isFirstRecommend)) {
            XPDLC_FirstNovelRecommend recommend = XPDLC_HttpUtils.getGson().fromJson(isFirstRecommend, XPDLC_FirstNovelRecommend.class);
            StringBuilder stringBuilder = new StringBuilder();
            if (productType == 1 && recommend.getBook() != null && !recommend.getBook().isEmpty()) {
                XPDLC_Book book;
                for (int i = recommend.getBook().size() - 1; i >= 0; i--) {
                    book = recommend.getBook().get(i);
                    if (!bookList.contains(book)) {
                        book.is_collect = 1;
                        book.isRecommend = true;
                        XPDLC_ObjectBoxUtils.addData(book, XPDLC_Book.class);
                        bookList.add(0, book);
                        stringBuilder.append(",").append(book.book_id);
                    }
                }
                // objectList is rebuilt from the full bookList so that both lists keep the same
                // order.
                objectList.clear();
                objectList.addAll(bookList);

            } else if (productType == 2 && recommend.getComic() != null && !recommend.getComic().isEmpty()) {
                XPDLC_Comic comic;
                for (int i = recommend.getComic().size() - 1; i >= 0; i--) {
                    comic = recommend.getComic().get(i);
                    if (!comicList.contains(comic)) {
                        comic.is_collect = 1;
                        comic.isRecommend = true;
                        XPDLC_ObjectBoxUtils.addData(comic, XPDLC_Comic.class);
                        comicList.add(0, comic);
                        stringBuilder.append(",").append(comic.comic_id);
                    }
                }
                objectList.clear();
                objectList.addAll(comicList);

            }
            // An empty builder means no new pick was added, so no shelf request is sent.
            if (!stringBuilder.toString().isEmpty()) {
                XPDLC_ShelfOperationUtil.addBeanIntoShelf(activity, productType, stringBuilder.toString().substring(1), true, false, null);

            }

        }
    }

    /**
     * Sets the request path in title and the key in product for the current type, then loads the
     * saved items sorted by their natural order and copies them into objectList.
     */
    public void initShelfData() {
        objectList = new ArrayList<>();
        if (productType == 1) {
            bookList = new ArrayList<>();
            product = "ShelfBook";
            title = "/user/book-collect";
            bookList.addAll(XPDLC_ObjectBoxUtils.getBookShelfData());
            Collections.sort(bookList);
            objectList.addAll(bookList);
        } else if (productType == 2) {
            title = "/fav/index";
            product = "ShelfComic";
            comicList = new ArrayList<>();
            comicList.addAll(XPDLC_ObjectBoxUtils.getComicShelfData());
            Collections.sort(comicList);
            objectList.addAll(comicList);
        }

    }

    public void initUI() {
        setupRecyclerView(shelfRecyclerView, 1, 3);
        // The whole shelf arrives in one list, so load-more stays off while pull-to-refresh stays
        // on.
        shelfRecyclerView.setLoadingMoreEnabled(false);
        shelfRecyclerView.setPullRefreshEnabled(true);
        shelfRecyclerView.setPadding(XPDLC_ImageUtil.dp2px(activity, 8), XPDLC_ImageUtil.dp2px(activity, 5), XPDLC_ImageUtil.dp2px(activity, 8), 0);


        // One inflated layout holds both the banner header and the empty-state view, and it is
        // added to the recycler as a single header.
        View ViewFinding = LayoutInflater.from(activity).inflate(R.layout.item_shelf_head_xpdlc, null);
        XPDLC_BaseActivity.initNoDataUi(activity, ViewFinding.findViewById(R.id.fragment_option_noresult_img));
        viewHead = ViewFinding.findViewById(R.id.fragment_Bookshelf_head);
        viewHolder = new ViewHolder(viewHead);

        TextView textRazy = ViewFinding.findViewById(R.id.fragment_option_noresult_text);
        textRazy.setText(R.string.shelf_no_data);
        // The empty-state view whose visibility every adapter refresh recomputes from objectList.
        viewHeadNoData = ViewFinding.findViewById(R.id.fragment_option_noresult);
        TextView textTry = ViewFinding.findViewById(R.id.fragment_option_noresult_try);
        textTry.setVisibility(View.VISIBLE);
        textTry.setBackground(XPDLC_MyShape.setMyShape(activity, 50, ContextCompat.getColor(activity, R.color.main_color)));
        textTry.setTextColor(Color.WHITE);
        textTry.setText(R.string.activity_main3);
        shelfRecyclerView.addHeaderView(ViewFinding);
        textTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts XPDLC_ToStore with the current type so that whoever handles it can switch
                // to the store.
                EventBus.getDefault().post(new XPDLC_ToStore(productType));
            }
        });
    }

    @OnClick({R.id.fragment_novel_all_choose, R.id.shelf_Book_delete_del})
    public void onViewClicked(View view) {
        // Both ids are bound through @BindViews. Select-all is handled by the adapter, and delete
        // acts on checkedBookList.
        switch (view.getId()) {
            case R.id.fragment_novel_all_choose:
                shelfAdapter.selectAll();
                break;
            case R.id.shelf_Book_delete_del:
                deleteBookShelf();
                break;
        }
    }


    /**
     * Delet Data
     */
    public void deleteBookShelf() {
        // Marks each checked item as not collected and not recommended, saves it locally and
        // appends ",id". The leading comma is dropped before the server call; for example, ids 5
        // and 9 send "5,9".
        XPDLC_WaitDialogUtils.showDialog(activity, 1);
        StringBuilder stringBuilder = new StringBuilder();
        XPDLC_Book book;
        XPDLC_Comic comic;
        for (Object objectBean : checkedBookList) {
            if (productType == 1) {
                book = (XPDLC_Book) objectBean;
                book.is_collect = 0;
                book.setRecommend(false);
                XPDLC_ObjectBoxUtils.addData(book, XPDLC_Book.class);
                stringBuilder.append(",").append(book.getbook_id());
            } else if (productType == 2) {
                comic = (XPDLC_Comic) objectBean;
                comic.is_collect = 0;
                comic.isRecommend = false;
                XPDLC_ObjectBoxUtils.addData(comic, XPDLC_Comic.class);
                stringBuilder.append(",").append(comic.getComic_id());
            }
        }
        // removeAll matches items by equals, the same test that contains and indexOf use elsewhere
        // in this class.
        objectList.removeAll(checkedBookList);
        if (productType == 1) {
            bookList.removeAll(checkedBookList);
        } else if (productType == 2) {
            comicList.removeAll(checkedBookList);
        }
        checkedBookList.clear();
        notifyChangedShelfAdapter();
        // The local removal happens in every case, but the server delete request, which has no
        // callback, is sent only when the user is logged in.
        if (XPDLC_UserUtils.isLogin(activity)) {
            XPDLC_ReaderParams readerParams = new XPDLC_ReaderParams(activity);
            String result = stringBuilder.substring(1);
            if (productType == 1) {
                readerParams.putExtraParams("book_id", result);
                XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/collect-del", readerParams.generateParamsJson(), null);
            } else if (productType == 2) {
                readerParams.putExtraParams("comic_id", result);
                XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/fav/del", readerParams.generateParamsJson(), null);
            }

        }
        XPDLC_WaitDialogUtils.dismissDialog();
        // Leaves edit mode after the deletion, restoring the toolbar and the banner header.
        setCancelDelete();
    }

    @Override
    public void initData() {
        // loadedFlag != 0 tells getResultString whether this is a repeat load. The result is
        // handed to responseListener, and loadedFlag becomes 1 after the first result.
        XPDLC_MainHttpTask.getInstance().getResultString(activity, loadedFlag != 0, product, new XPDLC_MainHttpTask.GetHttpData() {
            @Override
            public void getHttpData(String result) {
                loadedFlag = 1;
                responseListener.onResponse(result);
            }
        });
    }

    @Override
    public void initInfo(String s) {
        // An empty response leaves the current shelf and banner as they are.
        if (!TextUtils.isEmpty(s)) {
            updateData(s);
        }
    }

    /**
     * Re-reads the activity and recolors the select-all text. recommendList is copied and cleared
     * first, so initBannerAnnounce sees it as empty and rebuilds the banner pages instead of
     * skipping an unchanged list. The adapter is then recreated.
     */
    public void onThemeChanged() {
        activity = getActivity();
        textViews.get(0).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        List<XPDLC_BaseBookComic> baseBookComicList = new ArrayList<>(recommendList);
        recommendList.clear();
        initBannerAnnounce(baseBookComicList);
        viewHeadNoData.setVisibility(objectList.isEmpty() ? View.VISIBLE : View.GONE);
        setShelfAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner loops only while the fragment is resumed; onPause stops the loop.
        if (viewHolder.fragmentShelfBannerMale != null) {
            viewHolder.fragmentShelfBannerMale.setCanLoop(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewHolder.fragmentShelfBannerMale != null) {
            viewHolder.fragmentShelfBannerMale.setCanLoop(false);
        }
    }

    /**
     * Does nothing unless the adapter exists and mIsDeletable is true. Otherwise it turns off the
     * adapter's delete state, restores the normal toolbar and shows the banner header again.
     */
    public void setCancelDelete() {
        if (shelfAdapter != null && mIsDeletable) {
            shelfAdapter.setDelStatus(false);
            setEditStatus(View.GONE, View.VISIBLE);
            if (shelfBookDeleteBtn.getVisibility() == View.VISIBLE) {
                shelfBookDeleteBtn.setVisibility(View.GONE);
            }
            viewHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the item at openPosition to index 0 in both lists. Inserting it at 0 shifts the old
     * entry to openPosition + 1, which is then removed; for example, [A, B, C] with openPosition 2
     * becomes [C, A, B, C] and then [C, A, B]. Before the move, the item is stored with position
     * 10000 and the current first item with 0. openPosition must be a valid index above 0.
     */
    public void setToTop() {
        if (productType == 1) {
            XPDLC_Book book = bookList.get(openPosition);
            book.setBookselfPosition(10000);
            XPDLC_ObjectBoxUtils.addData(book, XPDLC_Book.class);

            XPDLC_Book zeroPositionbook = bookList.get(0);
            zeroPositionbook.setBookselfPosition(0);
            XPDLC_ObjectBoxUtils.addData(zeroPositionbook, XPDLC_Book.class);

            bookList.add(0, book);
            bookList.remove(openPosition + 1);


            objectList.add(0, book);
            objectList.remove(openPosition + 1);

        } else if (productType == 2) {
            XPDLC_Comic comic = comicList.get(openPosition);
            comic.setBookselfPosition(10000);
            XPDLC_ObjectBoxUtils.addData(comic, XPDLC_Comic.class);

            XPDLC_Comic zeroPositionbook = comicList.get(0);
            zeroPositionbook.setBookselfPosition(0);
            XPDLC_ObjectBoxUtils.addData(zeroPositionbook, XPDLC_Comic.class);

            comicList.add(0, comic);
            comicList.remove(openPosition + 1);

            objectList.add(0, comic);
            objectList.remove(openPosition + 1);

        }
    }


    /**
     * Posted when the delete state should end; it runs on the main thread because it changes
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShelfDeleteRefresh(XPDLC_ShelfDeleteRefresh refresh) {
        setCancelDelete();
    }


    /**
     * When isOtherSynchronization is false, the server copies parked in XPDLC_ShelfOperationUtil
     * are merged into the matching local items and then cleared. Otherwise both lists are reloaded
     * from ObjectBox and re-sorted, dropping the current order. Either way the adapter is
     * refreshed afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackupsRefresh(XPDLC_ShelfBackupRefresh refresh) {
        if (!refresh.isOtherSynchronization) {//代表选择备份书架
            if (productType == 1) {
                updateBookData(XPDLC_ShelfOperationUtil.getInstance().getBookList());
                XPDLC_ShelfOperationUtil.getInstance().clearBookList();

            } else if (productType == 2) {
                updateComicData(XPDLC_ShelfOperationUtil.getInstance().getComicList());
                XPDLC_ShelfOperationUtil.getInstance().clearComicList();
            }
        } else {//代表选择其他设备书架同步
            objectList.clear();
            if (productType == 1) {
                bookList.clear();
                bookList.addAll(XPDLC_ObjectBoxUtils.getBookShelfData());
                Collections.sort(bookList);
                objectList.addAll(bookList);
            } else if (productType == 2) {
                comicList.clear();
                comicList.addAll(XPDLC_ObjectBoxUtils.getComicShelfData());
                Collections.sort(comicList);
                objectList.addAll(comicList);
            }
        }
        notifyChangedShelfAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * For each incoming book that indexOf finds locally, passes it with the local instance to
     * setBook. Lists are neither reordered nor resized, so objectList stays aligned. Books not on
     * the shelf are skipped, and null or empty input does nothing.
     */
    private void updateBookData(List<XPDLC_Book> updateBookList) {
        if (updateBookList != null && !updateBookList.isEmpty()) {
            for (XPDLC_Book book : updateBookList) {
                int index = bookList.indexOf(book);
                if (index != -1) {
                    XPDLC_Book book1 = bookList.get(index);
                    XPDLC_ShelfOperationUtil.setBook(book, book1);
                }
            }

        }
    }

    /**
     * Comic counterpart of updateBookData: matched comics go to setComic with their local
     * instance, and unmatched ones are skipped.
     */
    private void updateComicData(List<XPDLC_Comic> baseComicList) {
        if (baseComicList != null && !baseComicList.isEmpty()) {
            for (XPDLC_Comic baseComic : baseComicList) {
                int index = comicList.indexOf(baseComic);
                if (index != -1) {
                    XPDLC_Comic comic = comicList.get(index);
                    XPDLC_ShelfOperationUtil.setComic(baseComic, comic);
                }
            }
        }
    }

    /**
     * Parses the server shelf for the current type and refreshes the banner from recommend_list.
     * With a logged-in user, network access and a non-empty server list, it checks whether
     * judgeShowDialog and isCanSynchronizationShelf both allow a backup and whether any server
     * item is missing locally. If so, it shows the backup dialog and parks the server list for
     * onBackupsRefresh; otherwise it merges the matching items.
     */
    private void updateData(String result) {
        if (productType == 1) {
            XPDLC_ShelfBookBeen shelfBookBeen = gson.fromJson(result, XPDLC_ShelfBookBeen.class);
            initBannerAnnounce(shelfBookBeen.recommend_list);

            if (XPDLC_UserUtils.isLogin(activity) && XPDLC_InternetUtils.internet(activity)) {
                if (shelfBookBeen.list != null && !shelfBookBeen.list.isEmpty()) {
                    boolean backups = false;
                    if (XPDLC_ShelfOperationUtil.judgeShowDialog(activity)) {
                        if (XPDLC_ShelfOperationUtil.isCanSynchronizationShelf(activity)) {
                            for (XPDLC_Book bookBean : shelfBookBeen.list) {
                                int index = bookList.indexOf(bookBean);
                                if (index == -1) {
                                    backups = true;
                                    break;
                                }
                            }
                        }
                    }
                    // backups stays false if either check refuses or every server item is already
                    // local, so only the merge runs.
                    if (backups) {
                        XPDLC_ShelfOperationUtil.getInstance().showBackupDialog(activity);
                        XPDLC_ShelfOperationUtil.getInstance().setBookList(shelfBookBeen.list);
                    } else {
                        updateBookData(shelfBookBeen.list);
                    }


                }
            }


        } else if (productType == 2) {
            // Same flow as the book branch, using the comic list and the comic helpers.
            XPDLC_ShelfComicBeen shelfComicBeen = gson.fromJson(result, XPDLC_ShelfComicBeen.class);
            initBannerAnnounce(shelfComicBeen.recommend_list);
            if (XPDLC_UserUtils.isLogin(activity) && XPDLC_InternetUtils.internet(activity)) {
                if (shelfComicBeen.list != null && !shelfComicBeen.list.isEmpty()) {
                    boolean backups = false;
                    if (XPDLC_ShelfOperationUtil.judgeShowDialog(activity)) {
                        if (XPDLC_ShelfOperationUtil.isCanSynchronizationShelf(activity)) {
                            for (XPDLC_Comic baseComic : shelfComicBeen.list) {
                                int index = comicList.indexOf(baseComic);
                                if (index == -1) {
                                    backups = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (backups) {
                        XPDLC_ShelfOperationUtil.getInstance().showBackupDialog(activity);
                        XPDLC_ShelfOperationUtil.getInstance().setComicList(shelfComicBeen.list);
                    } else {
                        updateComicData(shelfComicBeen.list);
                    }
                }
            }
        }
        notifyChangedShelfAdapter();
    }

    //解析书架顶部推荐
    private void initBannerAnnounce(List<XPDLC_BaseBookComic> baseBookComicList) {
        // A null or empty list clears recommendList and hides the banner. Otherwise the pages are
        // rebuilt only when the list differs from recommendList in size or content. The same items
        // in another order count as unchanged, because containsAll ignores order.
        if (baseBookComicList != null && !baseBookComicList.isEmpty()) {
            viewHolder.fragmentShelfBannerLayout.setVisibility(View.VISIBLE);
            if (recommendList.isEmpty() || recommendList.size() != baseBookComicList.size() || !recommendList.containsAll(baseBookComicList)) {
                if (!recommendList.isEmpty()) {
                    recommendList.clear();
                }
                recommendList.addAll(baseBookComicList);
                XPDLC_BaseBookComic baseBookComic;
                List<XPDLC_PublicIntent> publicIntentList = new ArrayList<>();
                XPDLC_PublicIntent publicIntent;
                for (int i = 0; i < baseBookComicList.size(); i++) {
                    baseBookComic = baseBookComicList.get(i);
                    publicIntent = new XPDLC_PublicIntent();

                    // skip_content carries the book_id or the comic_id as text, chosen by the
                    // current type.
                    if (productType == 1) {
                        publicIntent.skip_content = String.valueOf(baseBookComic.book_id);

                    } else if (productType == 2) {
                        publicIntent.skip_content = String.valueOf(baseBookComic.comic_id);

                    }
                    publicIntent.content_type = productType;
                    publicIntent.title = baseBookComic.name;
                    publicIntent.desc = baseBookComic.description;
                    publicIntent.image = baseBookComic.cover;
                    publicIntentList.add(publicIntent);
                }

                // With two or more pages, the banner gets the holder view, a right-aligned
                // indicator and a click listener, and turns every 5000 ms. A single page is set
                // with a null holder creator and does not turn.
                if (publicIntentList.size() > 1) {
                    viewHolder.fragmentShelfBannerMale.setPages(1,
                            () -> new XPDLC_ShelfBannerHolderView(productType), publicIntentList)
                            .setPageIndicatorAlign(XPDLC_ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                            .setPageIndicator(0,new int[]{R.mipmap.ic_shelf_no, R.mipmap.ic_shelf_yes})
                            .setOnItemClickListener(new XPDLC_OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // position indexes baseBookComicList, the list captured when
                                    // this banner was built, which matches the page order.
                                    Intent intent = new Intent();
                                    if (productType == 1) {
                                        intent.setClass(activity, XPDLC_BookInfoActivity.class);
                                        intent.putExtra("book_id", baseBookComicList.get(position).book_id);
                                    } else if (productType == 2) {
                                        intent.setClass(activity, XPDLC_ComicInfoActivity.class);
                                        intent.putExtra("comic_id", baseBookComicList.get(position).comic_id);
                                    }
                                    activity.startActivity(intent);
                                }
                            });

                    viewHolder.fragmentShelfBannerMale.startTurning(5000);
                } else {
                    viewHolder.fragmentShelfBannerMale.setPages(1, null, publicIntentList);
                }
            }
        } else {
            recommendList.clear();
            viewHolder.fragmentShelfBannerLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Ignores events for the other product type, and drops any event that arrives within 200 ms of
     * the last accepted one. An event with neither a book nor a comic payload triggers a full
     * server reload through initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBookSelf(XPDLC_RefreshShelf event) {
        if (event.getProductType() == productType) {
            long time = System.currentTimeMillis();
            if (time - lod_time < 200) {
                return;
            }
            lod_time = time;

            if (event.refreshBookSelf == null && event.refreshComicShelf == null) {
                initData();
                return;

            }
            if (event.refreshBookSelf != null) {
                if (bookList == null) {
                    return;
                }
                // ADD == -1 removes items. A single Book removes the first shelf item with its id.
                // A Books list removes every shelf item whose id appears in it.
                if (event.refreshBookSelf.ADD == -1) {
                    for (int i = 0; i < bookList.size(); i++) {
                        XPDLC_Book book = bookList.get(i);
                        if (event.refreshBookSelf.Book != null) {
                            if (book.book_id == event.refreshBookSelf.Book.book_id) {
                                bookList.remove(book);
                                // The removal uses index i in objectList, which is correct only
                                // while objectList mirrors bookList's order.
                                objectList.remove(i);
                                break;
                            }
                        } else if (event.refreshBookSelf.Books != null) {
                            for (int j = 0; j < event.refreshBookSelf.Books.size(); j++) {
                                if (book.book_id == event.refreshBookSelf.Books.get(j).book_id) {
                                    bookList.remove(book);
                                    // The next book has moved into index i, so i is looked at again.
                                    objectList.remove(i--);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // A non-empty Books list is inserted as it is. A single Book is inserted only
                    // when the shelf does not already contain it.
                    if (event.refreshBookSelf.Books != null && !event.refreshBookSelf.Books.isEmpty()) {
                        setBookBean(true, event.refreshBookSelf);
                    } else if (!bookList.contains(event.refreshBookSelf.Book)) {
                        setBookBean(false, event.refreshBookSelf);
                    }
                }
            } else if (event.refreshComicShelf != null) {
                if (comicList == null) {
                    return;
                }
                // Comic counterpart of the book branch: the same removal and add rules, keyed on
                // comic_id.
                if (event.refreshComicShelf.ADD == -1) {
                    for (int i = 0; i < comicList.size(); i++) {
                        XPDLC_Comic BaseComic = comicList.get(i);
                        if (event.refreshComicShelf.baseComic != null) {
                            if (BaseComic.comic_id == event.refreshComicShelf.baseComic.comic_id) {
                                comicList.remove(BaseComic);
                                objectList.remove(i);
                                break;
                            }
                        } else if (event.refreshComicShelf.baseComics != null) {
                            for (int j = 0; j < event.refreshComicShelf.baseComics.size(); j++) {
                                if (BaseComic.comic_id == event.refreshComicShelf.baseComics.get(j).comic_id) {
                                    comicList.remove(BaseComic);
                                    // The next comic has moved into index i, so i is looked at again.
                                    objectList.remove(i--);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // Any non-null baseComics list takes the multi path, whereas the book branch
                    // also requires a non-empty list.
                    if (event.refreshComicShelf.baseComics != null) {
                        setComicBean(true, event.refreshComicShelf);
                    } else if (!comicList.contains(event.refreshComicShelf.baseComic)) {
                        setComicBean(false, event.refreshComicShelf);
                    }

                }

            }
            notifyChangedShelfAdapter();

        }
    }

    /**
     * Replaces the matching item with the event's instance and clears its recommended flag. If the
     * item is not already first, it is moved to the top, and the adapter is then refreshed. Items
     * that are not on the shelf are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBookSelf(XPDLC_RefreshShelfCurrent event) {
        if (event.productType == productType) {
            if (productType == 1) {
                int index = bookList.indexOf(event.book);
                if (index != -1) {
                    event.book.isRecommend = false;
                    bookList.set(index, event.book);
                    objectList.set(index, event.book);
                    if (index != 0) {
                        openPosition = index;
                        setToTop();
                    }
                    notifyChangedShelfAdapter();
                }

            } else if (productType == 2) {
                int index = comicList.indexOf(event.comic);
                if (index != -1) {
                    event.comic.isRecommend = false;
                    comicList.set(index, event.comic);
                    objectList.set(index, event.comic);
                    if (index != 0) {
                        openPosition = index;
                        setToTop();
                    }
                    notifyChangedShelfAdapter();
                }

            }
        }

    }

    private void setBookBean(boolean isMulti, XPDLC_RefreshBookSelf refreshBookSelf) {
        // Before the new book takes index 0, the current first book is stored with position 0.
        if (!bookList.isEmpty()) {
            XPDLC_Book book = bookList.get(0);
            book.setBookselfPosition(0);
            XPDLC_ObjectBoxUtils.addData(book, XPDLC_Book.class);

        }

        XPDLC_Book book;
        if (isMulti) {
            book = refreshBookSelf.Books.get(0);
        } else {
            book = refreshBookSelf.Book;
        }
        // Only this book, the single one or the first of several, is stored with position 10000.
        book.setBookselfPosition(10000);
        XPDLC_ObjectBoxUtils.addData(book, XPDLC_Book.class);

        Map<String, Object> map;
        if (isMulti) {
            // The new books go to index 0 of both lists in their given order; for example, adding
            // [X, Y] to [A] gives [X, Y, A]. One add_shelf event is reported per book.
            objectList.addAll(0, refreshBookSelf.Books);
            bookList.addAll(0, refreshBookSelf.Books);
            for (int i = 0; i < refreshBookSelf.Books.size(); i++) {
                XPDLC_Book MultiBook = refreshBookSelf.Books.get(i);
                map = new HashMap<>();
                map.put("novel_id", MultiBook.book_id);
                map.put("novel_type", 1);
                XPDLC_EventReportUtils.EventReport(activity, "add_shelf", map);
            }
        } else {
            objectList.add(0, book);
            bookList.add(0, book);
            map = new HashMap<>();
            map.put("novel_id", refreshBookSelf.Book.book_id);
            map.put("novel_type", 1);
            XPDLC_EventReportUtils.EventReport(activity, "add_shelf", map);

        }
    }

    /**
     * Comic counterpart of setBookBean. The first comic is stored with position 0 and the new
     * comic with 10000. The comics are inserted at index 0 of both lists, and add_shelf is
     * reported with the comic_id under the key novel_id and novel_type 2.
     */
    private void setComicBean(boolean isMulti, XPDLC_RefreshComicShelf refreshComicShelf) {
        if (!comicList.isEmpty()) {
            XPDLC_Comic comic = comicList.get(0);
            comic.setBookselfPosition(0);
            XPDLC_ObjectBoxUtils.addData(comic, XPDLC_Comic.class);
        }
        XPDLC_Comic comic;
        if (isMulti) {
            comic = refreshComicShelf.baseComics.get(0);
        } else {
            comic = refreshComicShelf.baseComic;

        }
        comic.setBookselfPosition(10000);
        XPDLC_ObjectBoxUtils.addData(comic, XPDLC_Comic.class);

        Map<String, Object> map;
        if (isMulti) {
            objectList.addAll(0, refreshComicShelf.baseComics);
            comicList.addAll(0, refreshComicShelf.baseComics);

            for (XPDLC_Comic multiComic : refreshComicShelf.baseComics) {
                map = new HashMap<>();
                map.put("novel_id", multiComic.comic_id);
                map.put("novel_type", 2);
                XPDLC_EventReportUtils.EventReport(activity, "add_shelf", map);
            }
        } else {
            objectList.add(0, comic);
            comicList.add(0, comic);
            map = new HashMap<>();
            map.put("novel_id", refreshComicShelf.baseComic.comic_id);
            map.put("novel_type", 2);
            XPDLC_EventReportUtils.EventReport(activity, "add_shelf", map);

        }
    }


    /**
     * Records openPosition before acting. Action 1 opens the item and action 2 posts
     * XPDLC_ToStore. Action -1 enters edit mode, showing the delete bar and hiding the banner
     * header. Any other action does nothing.
     */
    private final XPDLC_SCOnItemClickListener scOnItemClickListener = new XPDLC_SCOnItemClickListener() {
        @Override
        public void OnItemClickListener(int action, int position, Object response) {
            long newTime = System.currentTimeMillis();
            // ignore clicks that follow the previous one within 400 ms
            if (newTime - ClickTime > 400L) {
                ClickTime = newTime;
                openPosition = position;
                switch (action) {
                    case 1:
                        openBook(response);
                        break;
                    case 2:
                        EventBus.getDefault().post(new XPDLC_ToStore(productType));
                        break;
                    case -1:
                        setEditStatus(View.VISIBLE, View.GONE);
                        shelfBookDeleteBtn.setVisibility(View.VISIBLE);
                        viewHead.setVisibility(View.GONE);
                        break;
                }
            }
        }

        // Long clicks do nothing.
        @Override
        public void OnItemLongClickListener(int action, int position, Object response) {
        }
    };

    /**
     * Books are passed straight to XPDLC_ChapterManager. Comics first load their catalog behind a
     * wait dialog, then open XPDLC_ComicLookActivity only when the catalog has chapters; otherwise
     * an error toast is shown.
     */
    public void openBook(Object objectbook) {//Click into the book
        if (productType == 1) {
            XPDLC_ChapterManager.getInstance().openBook(activity, (XPDLC_Book) objectbook);
        } else if (productType == 2) {
            XPDLC_Comic comic = (XPDLC_Comic) objectbook;
            XPDLC_WaitDialogUtils.showDialog(activity, 1);
            comic.GetCOMIC_catalog(activity, new XPDLC_GetComicCatalogList() {
                @Override
                public void getComicCatalogList(List<XPDLC_ComicChapter> comicChapterList3) {
                    XPDLC_WaitDialogUtils.dismissDialog();
                    if (comicChapterList3 != null && !comicChapterList3.isEmpty()) {
                        // The flag is set on the comic before the comic is put into the intent for
                        // the reader.
                        comic.isGetChapterBean = 1;
                        Intent intent = new Intent(activity, XPDLC_ComicLookActivity.class);
                        intent.putExtra("baseComic", comic);
                        startActivity(intent);
                    } else {
                        XPDLC_MyToast.ToashError(activity, R.string.chapterupdateing);
                    }
                }
            });
        }
    }

}
