/*
 * Shows one book's detail content: title, author, counts, a collapsible description, tags, a VIP
 * entry, the latest chapter, comments, recommended lists and an ad. Once the view exists, the raw
 * JSON for the book is taken from the shared apiData cache if present, otherwise fetched from
 * /book/info, and either way handed to initInfo, which caches it, parses it with Gson into
 * XPDLC_InfoBookItem and fills each section. mBook starts from the locally stored book, takes the
 * server fields, is saved back when read or collected, and is published into the shared
 * longBookMap. EventBus messages for shelf adds, comment refreshes and comment removals trigger a
 * refetch or a local list update while the fragment is registered, from onCreate to onDestroy.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_eventbus.XPDLC_AddShelfSuccess;
import com.telsario.reader.xpdlc_eventbus.XPDLC_CommentRefresh;
import com.telsario.reader.xpdlc_model.XPDLC_BaseLabelBean;
import com.telsario.reader.xpdlc_model.XPDLC_BaseTag;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_BookIdsBean;
import com.telsario.reader.xpdlc_model.XPDLC_Comment;
import com.telsario.reader.xpdlc_model.XPDLC_InfoBook;
import com.telsario.reader.xpdlc_model.XPDLC_InfoBookItem;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BaseOptionActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookCatalogMarkActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_CommentActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_VipRechargeActivity;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_BookInfoTagsAdapter;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_CommentAdapter;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_PublicMainAdapter;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_BookInfoInputCommentDialogFragment;
import com.telsario.reader.xpdlc_ui.link.XPDLC_EventReportUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.XPDLC_AutoTextView;
import com.telsario.reader.xpdlc_ui.view.XPDLC_LineBreakLayout;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_ui.view.viewpager.XPDLC_ViewPager;
import com.telsario.reader.xpdlc_ui.view.viewpager2.widget.XPDLC_ViewPager2;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_RegularUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 介绍：展示内容fragment
 */

public class XPDLC_BookInfoContentFragment extends Fragment {

    /**
     * Book shown by this page; created or loaded in initView, filled with server data in
     * setBookBean, put into longBookMap at the end of initInfo and passed to the catalog screen.
     */
    public XPDLC_Book mBook;//信息book

    /**
     * ButterKnife fills this list in the order of the ids listed: index 0 and 1 are the catalog
     * divider lines, and index 2 is the recommend divider, which onThemeChanged paints with the
     * background color rather than the line color.
     */
    @BindViews({R.id.fragment_book_info_book_category_top_line, R.id.fragment_book_info_book_category_bottom_line, R.id.fragment_book_info_content_recommend_line})
    List<View> bookLineList;//书籍信息的线

    @BindView(R.id.fragment_book_info_book_name)
    TextView bookName;//书籍名称

    @BindView(R.id.fragment_book_info_author)
    TextView bookAuthor;//书籍作者

    /**
     * Index 0 shows hot_num, index 1 favors and index 2 the finished text; the order follows the
     * ids listed here.
     */
    @BindViews({R.id.fragment_book_info_book_views, R.id.fragment_book_info_book_adds, R.id.activity_Book_info_content_last_chapter_time})
    List<TextView> bookViewAndAddTextList;//书籍浏览和书架textView

    @BindViews({R.id.fragment_book_info_book_views_layout, R.id.fragment_book_info_book_adds_layout})
    List<LinearLayoutCompat> bookViewAndAddLayoutList;//书籍浏览和书架线性布局

    @BindView(R.id.fragment_book_info_description_layout)
    ConstraintLayout bookDescriptionLayout;//书籍简介布局

    @BindView(R.id.fragment_book_info_book_comment_title)
    TextView bookCommentTitle;//评价title

    @BindView(R.id.fragment_book_info_description)
    XPDLC_AutoTextView bookDescription;//描述

    @BindView(R.id.fragment_book_info_description_btn)
    ImageView bookDescriptionBtn;//描述按钮

    @BindView(R.id.fragment_book_info_open_vip_layout)
    LinearLayoutCompat bookOpenVipLayout;//开通vip是否显示

    @BindView(R.id.fragment_book_info_book_tag_layout)
    XPDLC_LineBreakLayout bookStatusLayout;//标签

    @BindView(R.id.fragment_book_info_book_category_title)
    TextView bookCategoryTitle;//最新目录标题

    @BindView(R.id.fragment_book_info_book_category_img)
    ImageView bookCategoryImg;//右边箭头

    @BindView(R.id.fragment_book_info_content_recommend_recyclerview)
    RecyclerView recommendRecyclerView;//推荐阅读

    @BindView(R.id.fragment_book_info_book_comment_more_layout)
    LinearLayout commentMoreLayout;//跳转所有评论布局

    @BindView(R.id.fragment_book_info_content_comment_recyclerview)
    RecyclerView commentRecyclerView;//评论

    @BindView(R.id.fragment_book_info_book_tags_layout)
    RecyclerView fragmentBookInfoBookTagsLayout;//标签

    @BindView(R.id.fragment_book_info_content_layout)
    LinearLayout contentLayout;

    @BindView(R.id.fragment_book_info_book_comment_more_comments)
    TextView fragment_book_info_book_comment_more_comments;

    @BindView(R.id.list_ad_view_layout)
    FrameLayout bookAdLayout;

    View rootView;

    /**
     * Identifies the book; null only for the no-argument constructor, in which case
     * onActivityCreated and onResume return early.
     */
    private final XPDLC_BookIdsBean bookIdsBean;
    /**
     * Shared cache of raw /book/info JSON keyed by book id, supplied by the caller; initInfo
     * writes each response here, so a rebuilt view can fill itself without a network call.
     */
    private final Map<Long, String> apiData;
    /**
     * Shared map from book id to the filled mBook, written at the end of initInfo.
     */
    public Map<Long, XPDLC_Book> longBookMap;
    private FragmentActivity activity;
    private List<XPDLC_Comment> commentList;
    private List<XPDLC_BaseLabelBean> baseLabelBeanList;
    private XPDLC_PublicMainAdapter publicMainAdapter;
    private XPDLC_CommentAdapter commentAdapter;
    private XPDLC_BookInfoTagsAdapter bookInfoTagsAdapter;
    private XPDLC_BookInfoInputCommentDialogFragment commentDialogFragment;

    /**
     * Set in onResume and cleared only in onDestroyView, so event-driven refetches run after the
     * first resume of the current view, including while it is paused.
     */
    private boolean isResume = false;
    private boolean isDarKMode = false;
    /**
     * Whether the description is expanded; reset to collapsed on each resume, each new info load
     * and each view destruction.
     */
    private boolean isOpenDesc = false;
    /**
     * Last parsed server response; read by the comment-count label, the all-comments click and
     * comment removal.
     */
    private XPDLC_InfoBookItem infoBookItem;
    private XPDLC_ViewPager viewPager;
    /**
     * Used when the system rebuilds the page from saved state. Its screen then restarts from the
     * splash page, so this page has no book and builds nothing.
     */
    public XPDLC_BookInfoContentFragment() {
        bookIdsBean = null;
        apiData = null;
    }

    /**
     * Builds the page for one book and reports an open_info event with novel_id and novel_type 1
     * as soon as it is constructed, before any view exists. The activity must be an
     * XPDLC_BookInfoActivity, since initInfo and setBookBean cast it to call back into it.
     */
    public XPDLC_BookInfoContentFragment(FragmentActivity activity, XPDLC_BookIdsBean bookIdsBean, Map<Long, String> apiData, Map<Long, XPDLC_Book> longBookMap, XPDLC_ViewPager viewPager) {
        this.activity = activity;
        this.bookIdsBean = bookIdsBean;
        this.apiData = apiData;
        this.longBookMap = longBookMap;
        this.viewPager = viewPager;

        Map<String, Object> map = new HashMap<>();
        map.put("novel_id", bookIdsBean.getBook_id());
        map.put("novel_type", 1);
        XPDLC_EventReportUtils.EventReport(activity, "open_info", map);
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids registering the same instance twice, which EventBus rejects;
        // unregistering happens in onDestroy rather than onDestroyView, so events can arrive while
        // no view exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_book_info_content_xpdlc, container, false);
        // Binding must happen here because onActivityCreated reads the bound views through
        // initView and initInfo.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (bookIdsBean == null) {
            return;
        }
        // Remembered so that onResume can tell whether the app theme changed while this page was
        // away.
        isDarKMode = XPDLC_SystemUtil.isAppDarkMode(activity);
        initView();

        // A cached response for this book id skips the network; for example, going back to a book
        // already opened in this session calls initInfo directly with the stored JSON.
        if (apiData.get(bookIdsBean.getBook_id()) == null) {
            initData();
        } else {
            initInfo(apiData.get(bookIdsBean.getBook_id()));
        }
    }


    /**
     * Prepares empty comment and recommend lists with fresh adapters for the newly bound views,
     * then syncs mBook with the local database. The list objects handed to the adapters are the
     * ones setCommentBean and setRecommendBean later clear and refill in place.
     */
    private void initView() {
        if (commentList != null) {
            commentList.clear();
            commentList = null;
        }
        if (commentAdapter != null) {
            commentAdapter = null;
        }
        commentList = new ArrayList<>();
        // Tapping a comment in the list opens the input dialog with that comment.
        commentAdapter = new XPDLC_CommentAdapter(activity, (ArrayList<XPDLC_Comment>) commentList, comment -> showCommentDialogFragment(comment));
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        commentRecyclerView.setAdapter(commentAdapter);

        if (baseLabelBeanList != null) {
            baseLabelBeanList.clear();
            baseLabelBeanList = null;
        }
        if (publicMainAdapter != null) {
            publicMainAdapter = null;
        }
        baseLabelBeanList = new ArrayList<>();
        publicMainAdapter = new XPDLC_PublicMainAdapter((ArrayList<XPDLC_BaseLabelBean>) baseLabelBeanList, 1,  activity, false);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recommendRecyclerView.setAdapter(publicMainAdapter);


        // On a first view, mBook becomes the stored copy, or a blank book if none is stored; on a
        // rebuilt view, an existing mBook keeps its server fields and takes only is_read and
        // is_collect from storage, so shelf and read state stay current.
        XPDLC_Book book = XPDLC_ObjectBoxUtils.getBook(bookIdsBean.getBook_id());
        if (book != null) {
            if (mBook == null) {
                mBook = book;
            } else {
                mBook.is_read = book.is_read;
                mBook.is_collect = book.is_collect;
            }
        } else {
            if (mBook == null) mBook = new XPDLC_Book();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (bookIdsBean == null) {
            return;
        }
        isResume = true;
        // Reapplies colors only when the theme differs from the one recorded at the last build or
        // theme change.
        if (isDarKMode != XPDLC_SystemUtil.isAppDarkMode(activity)){
            onThemeChanged(XPDLC_SystemUtil.isAppDarkMode(activity));
        }

        // Collapses the description on every return, so an expanded description does not survive
        // leaving the page.
        if (mBook != null && !TextUtils.isEmpty(mBook.description)) {
            isOpenDesc = false;
            setDesc(false, mBook.description);
        }


    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.fragment_book_info_book_category_layout, R.id.fragment_book_info_book_comment_more_layout, R.id.fragment_book_info_content_write_comment_layout, R.id.fragment_book_info_description_layout, R.id.fragment_book_info_description_btn, R.id.fragment_book_info_open_vip_layout})
    public void onBookInfoContentClick(View view) {
        // mBook is null only on a page with no book, so the catalog, all-comments and
        // write-comment actions do nothing there.
        switch (view.getId()) {
            case R.id.fragment_book_info_open_vip_layout:
                activity.startActivity(new Intent(activity, XPDLC_VipRechargeActivity.class));
                break;
            case R.id.fragment_book_info_description_layout:
            case R.id.fragment_book_info_description_btn:
                // Toggles only when there is text and the description is either open or showing
                // its expand button, so taps on a short description without the button are
                // ignored. Example: collapsed with the button visible opens it, and open with the
                // button hidden still closes it.
                if (mBook != null && !TextUtils.isEmpty(mBook.description) && (isOpenDesc || bookDescriptionBtn.getVisibility() == View.VISIBLE)) {
                    isOpenDesc = !isOpenDesc;
                    setDesc(isOpenDesc, mBook.description);
                }
                break;
            case R.id.fragment_book_info_book_category_layout:
                if (mBook != null) {
                    Intent intent = new Intent(activity, XPDLC_BookCatalogMarkActivity.class);
                    intent.putExtra("book", mBook);
                    startActivity(intent);
                }
                break;
            case R.id.fragment_book_info_book_comment_more_layout:
                if (mBook != null) {
                    Intent intent = new Intent(activity, XPDLC_CommentActivity.class);
                    intent.putExtra("current_id", bookIdsBean.getBook_id());
                    // Reads the comment total from the last parsed response, so it relies on
                    // initInfo having run with a book object.
                    intent.putExtra("commentNum", infoBookItem.book.total_comment);
                    // productType 1 marks a book throughout this page, matching the open_info
                    // event and the event filters below.
                    intent.putExtra("productType", 1);
                    startActivity(intent);
                }
                break;
            case R.id.fragment_book_info_content_write_comment_layout:
                showCommentDialogFragment(null);
                break;
        }
    }

    /**
     * Opens the comment input dialog for this book; comment is null from the write button and is
     * the tapped comment from the list. A successful post triggers a full /book/info refetch to
     * reload comments and counts, and the dialog is dismissed, with state loss allowed, in both
     * outcomes.
     */
    private void showCommentDialogFragment(XPDLC_Comment comment) {
        if (mBook != null) {
            if (commentDialogFragment != null) {
                commentDialogFragment = null;
            }
            commentDialogFragment = new XPDLC_BookInfoInputCommentDialogFragment(activity, 1, bookIdsBean.getBook_id(), comment, isSuc -> {
                if (isSuc) {
                    initData();
                }
                commentDialogFragment.dismissAllowingStateLoss();
            });

            commentDialogFragment.show(activity.getSupportFragmentManager(), "bookInfoInputCommentDialogFragment");
        }
    }

    /**
     * Refetches this book's info when an event names this book, ignoring id 0, other books, and
     * times before the first resume of the current view.
     */
    public void refreshBean(long id) {
        if (id != 0) {
            if (id == bookIdsBean.getBook_id()) {
                if (isResume) {
                    initData();
                }
            }
        }
    }

    /**
     * Marks mBook as collected locally when the ids match, with no refetch or view change.
     */
    public void addShelf(long id) {
        if (mBook != null) {
            if (mBook.book_id == id) {
                mBook.is_collect = 1;
            }
        }
    }

    /**
     * Per-book height map, set only by the ViewPager2 constructor.
     */
    public Map<Long, Integer> viewHeight;
    /**
     * Variant for a ViewPager2 host that stores viewHeight rather than longBookMap and the pager,
     * and reports the same open_info event.
     */
    public XPDLC_BookInfoContentFragment(FragmentActivity activity, XPDLC_BookIdsBean bookIdsBean, Map<Long, String> apiData, Map<Long, Integer> viewHeight, XPDLC_ViewPager2 viewPager2, int ttt) {
        this.activity = activity;
        this.bookIdsBean = bookIdsBean;
        this.apiData = apiData;
        this.viewHeight = viewHeight;


        Map<String, Object> map = new HashMap<>();
        map.put("novel_id", bookIdsBean.getBook_id());
        map.put("novel_type", 1);
        XPDLC_EventReportUtils.EventReport(activity, "open_info", map);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (bookIdsBean != null) {
            // Sends book_id as a string along with the common parameters that XPDLC_ReaderParams
            // builds for the activity.
            XPDLC_ReaderParams reader = new XPDLC_ReaderParams(activity);
            reader.putExtraParams("book_id", bookIdsBean.getBook_id() + "");
            XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/book/info", reader.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
                @Override
                public void onResponse(String response) {
                    // Skips empty bodies and responses that arrive after the view is gone, since
                    // initInfo writes to bound views.
                    if (!TextUtils.isEmpty(response) && getView() != null) {
                        initInfo(response);
                    }
                }

                // Errors leave the page as it was, including any cached content already shown.
                @Override
                public void onErrorResponse(String error) {

                }
            });
        }
    }

    private void initInfo(String response) {
        // The raw JSON is cached under the book id before the activity's setBookInfo runs and
        // before parsing; a response without a book object still fills comments, recommendations
        // and the ad but leaves the header as it was.
        apiData.put(bookIdsBean.getBook_id(), response);
        ((XPDLC_BookInfoActivity) activity).setBookInfo();
        infoBookItem = XPDLC_HttpUtils.getGson().fromJson(response, XPDLC_InfoBookItem.class);
        if (infoBookItem.book != null) {
            setBookBean(infoBookItem.book);
            // Example: a total_comment of 12 shows the view-all label followed by " (12)", while 0
            // or less hides the link.
            if (infoBookItem.book.total_comment > 0){
                commentMoreLayout.setVisibility(View.VISIBLE);
                fragment_book_info_book_comment_more_comments.setText(XPDLC_LanguageUtil.getString(activity, R.string.CommentListActivity_view_all) + " (" + infoBookItem.book.total_comment + ")");
            }else {
                commentMoreLayout.setVisibility(View.GONE);
            }
        }
        setCommentBean(infoBookItem.comment);
        setRecommendBean(infoBookItem.label);

        // The ad slot is shown only when the response carries an advert, which then draws itself
        // into bookAdLayout.
        if (infoBookItem.advert != null){
            bookAdLayout.setVisibility(View.VISIBLE);
            infoBookItem.advert.setAd(activity, bookAdLayout, 1);
        }else {
            bookAdLayout.setVisibility(View.GONE);
        }
        // Published after the server fields are copied, so readers of the map see the updated
        // book.
        longBookMap.put(mBook.book_id, mBook);
    }

    /**
     * 设置book
     */
    private void setBookBean(XPDLC_InfoBook infoBook) {
        // Copies the server fields onto the existing mBook rather than replacing it, so is_read
        // and is_collect taken from local storage are kept.
        mBook.book_id = infoBook.book_id;
        mBook.name = infoBook.name;
        mBook.author = infoBook.author;
        mBook.description = infoBook.description;
        mBook.language = infoBook.language;
        mBook.total_chapter = infoBook.total_chapter;
        mBook.update_time = infoBook.update_time;
        mBook.cover = infoBook.cover;
        // A non-empty cover is also pushed to bookIdsBean and the host activity so the page's
        // cover updates.
        if (!TextUtils.isEmpty(mBook.cover)) {
            bookIdsBean.setCover(infoBook.cover);
            ((XPDLC_BookInfoActivity) activity).setBookCover(bookIdsBean);
        }

        bookName.setText(infoBook.name);
        bookAuthor.setText(infoBook.author);
        // Empty or null counts are shown as "0".
        bookViewAndAddTextList.get(0).setText(TextUtils.isEmpty(infoBook.hot_num) ? "0" : infoBook.hot_num);
        bookViewAndAddTextList.get(1).setText(TextUtils.isEmpty(infoBook.favors) ? "0" : infoBook.favors);
        bookViewAndAddTextList.get(2).setText(infoBook.finished);

        // The VIP entry needs both the global VIP switch and the book's is_vip_show equal to 1.
        if (XPDLC_Constant.USE_VIP() && infoBook.is_vip_show == 1) {
            bookOpenVipLayout.setVisibility(View.VISIBLE);
            bookOpenVipLayout.setBackground(XPDLC_MyShape.setMyShape(activity, 30 , ContextCompat.getColor(activity, R.color.black_49)));
        } else {
            bookOpenVipLayout.setVisibility(View.GONE);
        }


        // Tags with an empty tab name are left out of the displayed row.
        if (infoBook.tag != null && !infoBook.tag.isEmpty()) {
            bookStatusLayout.setVisibility(View.VISIBLE);
            List<String> tag = new ArrayList<>();
            for (XPDLC_BaseTag xpdlcTags : infoBook.tag) {
                if (!TextUtils.isEmpty(xpdlcTags.getTab())) {
                    tag.add(xpdlcTags.getTab());
                }
            }
            bookStatusLayout.setStatusView(activity, tag, (position, index, view) -> {
                // Opens the option screen in mode 7 with the sort title; cat is added only when
                // XPDLC_RegularUtils.isNumber accepts the tag id, so Integer.parseInt is not
                // reached for other ids.
                XPDLC_BaseTag baseTag = infoBook.tag.get(index);
                Intent intent = new Intent(activity, XPDLC_BaseOptionActivity.class);
                intent.putExtra("productType", 1);
                intent.putExtra("title", XPDLC_LanguageUtil.getString(activity, R.string.audio_info_sort));
                if (XPDLC_RegularUtils.isNumber(baseTag.getTag_id()))
                    intent.putExtra("cat", Integer.parseInt(baseTag.getTag_id()));
                intent.putExtra("OPTION", 7);
                activity.startActivity(intent);
            });
        } else {
            bookStatusLayout.setVisibility(View.GONE);
        }

        // A newly loaded description always starts collapsed.
        if (!TextUtils.isEmpty(infoBook.description)) {
            bookDescriptionLayout.setVisibility(View.VISIBLE);
            isOpenDesc = false;
            setDesc(isOpenDesc, infoBook.description);
        } else {
            bookDescriptionLayout.setVisibility(View.GONE);
        }

        bookCategoryTitle.setText(infoBook.last_chapter);

        // Only books the user has collected or read are saved to the local database.
        if (mBook.is_collect == 1 || mBook.is_read == 1) {
            XPDLC_ObjectBoxUtils.addData(mBook, XPDLC_Book.class);
        }

        // The book_tags row gets a new horizontal layout manager and adapter on each load; a tap
        // opens the option screen in mode 5, passing the tag id as a string.
        fragmentBookInfoBookTagsLayout.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        bookInfoTagsAdapter = new XPDLC_BookInfoTagsAdapter(activity,infoBook.book_tags, new XPDLC_SCOnItemClickListener<XPDLC_BaseTag>() {
            @Override
            public void OnItemClickListener(int id, int index, XPDLC_BaseTag baseTag) {
                Intent intent = new Intent();
                intent.setClass(activity, XPDLC_BaseOptionActivity.class);
                intent.putExtra("OPTION", 5);
                intent.putExtra("tag_id", baseTag.getTag_id());
                startActivity(intent);
            }

            @Override
            public void OnItemLongClickListener(int id, int index, XPDLC_BaseTag baseTag) {

            }
        });
        fragmentBookInfoBookTagsLayout.setAdapter(bookInfoTagsAdapter);


    }

    /**
     * 设置书籍简介
     */
    private void setDesc(boolean isOpenDesc, String description) {
        // isOpenDesc selects expanded or collapsed text; the view reports back through
        // setAutoTextOver, which shows or hides the expand button.
        bookDescription.setAutoText(description, isOpenDesc, setAutoTextOver);
    }

    /**
     * 设置comment的bean
     */
    private void setCommentBean(List<XPDLC_Comment> comments) {
        // A null or empty comment list leaves the current comments in place; otherwise the
        // adapter's list is cleared and refilled in place.
        if (comments != null && !comments.isEmpty()) {
            if (commentList != null) {
                commentList.clear();
            } else {
                commentList = new ArrayList<>();
            }
            commentList.addAll(comments);
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置推荐阅读的数据
     */
    private void setRecommendBean(List<XPDLC_BaseLabelBean> baseLabelBeans) {
        // Requires the first label group to have items; for example, a response whose first group
        // has an empty list keeps the previous recommendations.
        if (baseLabelBeans != null && !baseLabelBeans.isEmpty() && baseLabelBeans.get(0).getList() != null && !baseLabelBeans.get(0).getList().isEmpty()) {
            if (baseLabelBeanList != null) {
                baseLabelBeanList.clear();
            } else {
                baseLabelBeanList = new ArrayList<>();
            }

            baseLabelBeanList.addAll(baseLabelBeans);
            publicMainAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Expand-button rule: on the initial report, the button shows only when isOverTwoLine is true,
     * with an icon chosen for the current theme; any non-initial report hides it. The click guard
     * in onBookInfoContentClick depends on this visibility, since a hidden button blocks opening
     * but not closing.
     */
    private final XPDLC_AutoTextView.SetAutoTextOver setAutoTextOver = (isOverTwoLine, isInit) -> {
        if (isInit) {
            if (isOverTwoLine) {
                bookDescriptionBtn.setVisibility(View.VISIBLE);
                bookDescriptionBtn.setImageResource(XPDLC_SystemUtil.isAppDarkMode(activity) ? R.mipmap.ic_desc_open_black : R.mipmap.ic_desc_open_white);
            } else {
                bookDescriptionBtn.setVisibility(View.GONE);
            }
        } else {
            bookDescriptionBtn.setVisibility(View.GONE);
        }
    };



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBookSelfBar(XPDLC_AddShelfSuccess addShelfSuccess) {
        // Only shelf adds for books (productType 1) are handled, and refreshBean then checks that
        // the id is this page's book.
        if (addShelfSuccess.productType == 1) {
            refreshBean(addShelfSuccess.productType_id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComment(XPDLC_CommentRefresh commentRefresh) {
        // Only comment refreshes for books are handled; refreshBean refetches when the id matches
        // this page.
        if (commentRefresh.productType == 1) {
            refreshBean(commentRefresh.id);
        }
    }

    /**
     * Drops the adapters and lists tied to the destroyed views and closes an open comment dialog;
     * EventBus stays registered until onDestroy, and mBook, infoBookItem and the shared maps are
     * kept for a rebuilt view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isResume = false;
        isOpenDesc = false;
        if (commentAdapter != null) {
            commentAdapter = null;
        }
        if (commentList != null) {
            commentList.clear();
            commentList = null;
        }
        if (publicMainAdapter != null) {
            publicMainAdapter = null;
        }
        if (baseLabelBeanList != null) {
            baseLabelBeanList.clear();
            baseLabelBeanList = null;
        }
        if (commentDialogFragment != null && commentDialogFragment.isAdded()) {
            commentDialogFragment.dismissAllowingStateLoss();
            commentDialogFragment = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cleared only after unregistering from EventBus.
        activity = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMine(XPDLC_Comment xpdlcComment) {
        if (commentList != null && commentList.indexOf(xpdlcComment) != -1) {
            commentList.remove(xpdlcComment);
            commentAdapter.notifyDataSetChanged();

            infoBookItem.book.total_comment--;
            if (infoBookItem.book.total_comment > 0){
                commentMoreLayout.setVisibility(View.VISIBLE);
                fragment_book_info_book_comment_more_comments.setText(XPDLC_LanguageUtil.getString(activity, R.string.CommentListActivity_view_all) + " (" + infoBookItem.book.total_comment + ")");
            }else {
                commentMoreLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Recolors the bound views for the given theme and rebinds all three lists so their rows are
     * drawn again; onResume calls it when the theme changed while the page was away.
     */
    public void onThemeChanged(boolean isDark) {
        isDarKMode = isDark;
        bookName.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        bookAuthor.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        bookViewAndAddTextList.get(0).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        bookViewAndAddTextList.get(1).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        bookDescription.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        bookDescriptionBtn.setImageResource(isDark ? R.mipmap.ic_desc_open_black : R.mipmap.ic_desc_open_white);
        bookCategoryTitle.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(bookCategoryImg, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        // The tag row is recolored only while visible, that is, when the last load had tags.
        if (bookStatusLayout.getVisibility() == View.VISIBLE) {
            bookStatusLayout.setOnThemeChanged(activity);
        }

        bookLineList.get(0).setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
        bookLineList.get(1).setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
        bookLineList.get(2).setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));

        bookCommentTitle.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }

        if (publicMainAdapter != null) {
            publicMainAdapter.notifyDataSetChanged();
        }

        if (bookInfoTagsAdapter != null){
            bookInfoTagsAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Single callback carrying a success flag.
     */
    public interface OnCommentPostListener { // 定义回调接口
        void onResult(boolean success);
    }
}
