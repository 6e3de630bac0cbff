/*
 * Shows a paged list of books or comics whose request path, header and filters depend on
 * productType and OPTION, as set by one of three constructors. initView chooses the endpoint in
 * title and builds the optional header. initData sends one page request with filter parameters,
 * and initInfo parses the reply to fill baseBookComics, the list the adapter draws. Radio filters,
 * the book/comic tabs, tag taps, theme changes and refresh events each set pageIndex to 1 and call
 * initData again. The map of chosen filter values is written by addRadioButton and the tab handler
 * and read by initData.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_base.XPDLC_BaseFragment;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_model.XPDLC_BaseBookComic;
import com.telsario.reader.xpdlc_model.XPDLC_BaseStoreMemberCenterBean;
import com.telsario.reader.xpdlc_model.XPDLC_BookIdsBean;
import com.telsario.reader.xpdlc_model.XPDLC_CategoryItem;
import com.telsario.reader.xpdlc_model.XPDLC_OptionItem;
import com.telsario.reader.xpdlc_model.XPDLC_OptionTagItem;
import com.telsario.reader.xpdlc_model.XPDLC_SearchBox;
import com.telsario.reader.xpdlc_model.XPDLC_StoreChannel;
import com.telsario.reader.xpdlc_model.XPDLC_StoreMoreBean;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BaseOptionActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_VipRechargeActivity;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_MonthlyHeadMemberAdapter;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_PublicStoreListAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.XPDLC_MyRadioButton;
import com.telsario.reader.xpdlc_ui.view.XPDLC_SearchSelectTypeTextView;
import com.telsario.reader.xpdlc_ui.view.XPDLC_TagsView;
import com.telsario.reader.xpdlc_ui.view.banner.XPDLC_ConvenientBanner;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XPDLC_BaseListFragment extends XPDLC_BaseFragment<Object> {
    @BindView(R.id.public_list_line_id)
    View public_list_line_id;
    @BindView(R.id.fragment_base_list_head_linebreaklayout)
    XPDLC_TagsView fragmentBaseListHeadLinebreaklayout;
    @BindView(R.id.fragment_base_list_layout)
    LinearLayout layout;
    @BindView(R.id.fragment_base_list_recyclerView)
    XPDLC_SCRecyclerView recyclerView;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout noResultLayout;
    @BindView(R.id.fragment_option_noresult_text)
    TextView noResultText;
    /**
     * Draws baseBookComics directly; NoLinePosition is set to the last row's index once the last
     * page has arrived and reset to -1 on page 1.
     */
    private XPDLC_PublicStoreListAdapter bottomDateAdapter;
    /**
     * 1 selects the /book endpoints and 2 the /comic ones; the tab handler in initSelectType can
     * change it after creation.
     */
    private int productType;
    /**
     * Header inflated in initView for every mode except comic OPTION 8, where it stays null and no
     * header is added.
     */
    private LinearLayout tempHeadLayout;
    private boolean isFree;
    private boolean isRanking;
    /**
     * Parsed with Integer.parseInt when a book is opened, so it must be numeric unless it is null
     * or empty.
     */
    private String recommend_id;
    private int cat;
    /**
     * Modes handled here are 5 (tag list), 7 (category), 8 (recommend or free) and 101; for any
     * other pair with productType, initView sets no title of its own.
     */
    private final int OPTION;
    /**
     * Shared with the adapter and the book-click callback; page 1 replaces its contents and later
     * pages append to them.
     */
    private List<XPDLC_BaseBookComic> baseBookComics;
    /**
     * Last filter boxes drawn by addRadioButton, kept so onThemeChanged can redraw the rows.
     */
    private List<XPDLC_SearchBox> searchBoxList;
    private ViewHolder viewHolder;
    private String tagid;
    /**
     * When true, the next page-1 category reply clears and rebuilds the filter rows; the tab
     * handler and onThemeChanged set it, and each radio change recomputes it.
     */
    private boolean isRefreshHead;
    /**
     * 0 until "cat" has been sent once; nothing here sets it back to 0.
     */
    private int catParamSent;
    /**
     * Filter field name mapped to its selected value; for OPTION 7 and 101 every entry is sent
     * with each request, and it stays null for comic OPTION 8.
     */
    private Map<String, String> map;

    /**
     * Tab views kept so they can be restyled together when the selection or the theme changes.
     */
    private List<XPDLC_SearchSelectTypeTextView> searchSelectTypeTextViews;

    /**
     * Used by the category and OPTION 101 screens; cat goes out with their first request only.
     */
    public XPDLC_BaseListFragment(int productType, int OPTION, int cat) {
        this.productType = productType;
        this.OPTION = OPTION;
        this.cat = cat;
    }

    /**
     * Used for OPTION 8: isFree picks the free-time endpoint, and recommend_id is sent with the
     * request and passed on when a book opens.
     */
    public XPDLC_BaseListFragment(int productType, int OPTION, boolean isFree, boolean isRanking, String recommend_id) {
        this.productType = productType;
        this.OPTION = OPTION;
        this.isFree = isFree;
        this.isRanking = isRanking;
        this.recommend_id = recommend_id;
    }

    /**
     * Used for the tag list (OPTION 5); tagid becomes the tag_id parameter and changes when
     * another tag is tapped.
     */
    public XPDLC_BaseListFragment(int productType, int OPTION, String tagid) {
        this.productType = productType;
        this.OPTION = OPTION;
        this.tagid = tagid;
    }

    /**
     * Header views inside tempHeadLayout; as an inner class it relies on the fragment's activity,
     * so it can only be built after the fragment has one.
     */
    public class ViewHolder {
        @BindView(R.id.activity_sort_select_type)
        LinearLayout sortLayout;
        @BindView(R.id.fragment_base_list_head_linearLayout)
        LinearLayout radioLayout;
        @BindView(R.id.fragment_base_list_head_baoyue_layout)
        LinearLayout baoyueLayout;
        @BindView(R.id.fragment_option_noresult)
        LinearLayout baoyueHeadNoResult;
        @BindView(R.id.activity_baoyue_banner_male)
        XPDLC_ConvenientBanner convenientBanner;
        @BindView(R.id.activity_baoyue_nickname)
        TextView mActivityBaoyueNickname;
        @BindView(R.id.activity_baoyue_desc)
        TextView mActivityBaoyueDesc;
        @BindView(R.id.activity_baoyue_ok)
        TextView vipHeadConfirm;
        @BindView(R.id.public_list_line_id)
        View openVipLine;
        @BindView(R.id.activity_baoyue_member_gridView)
        GridView vipHeadGridView;
        @BindView(R.id.activity_baoyue_member_bg_line)
        View memberBgLine;
        @BindViews({R.id.activity_baoyue_circle_img, R.id.activity_baoyue_vip_image})
        List<ImageView> vipHeadImage;

        private String mAvatar;

        /**
         * The adapter is given this list object, and the grid click handler indexes into the same
         * list.
         */
        private List<XPDLC_BaseStoreMemberCenterBean.MemberPrivilege> privileges;
        private XPDLC_MonthlyHeadMemberAdapter monthlyHeadMemberAdapter;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
            if (privileges == null) {
                privileges = new ArrayList<>();
            }
            if (monthlyHeadMemberAdapter == null) {
                monthlyHeadMemberAdapter = new XPDLC_MonthlyHeadMemberAdapter(activity, privileges);
            }

            XPDLC_BaseActivity.initNoDataUi(activity, view.findViewById(R.id.fragment_option_noresult_img));

            // Confirm button background: a gradient between the two colours with a 40dp corner
            // radius.
            vipHeadConfirm.setBackground(XPDLC_MyShape.setGradient(Color.parseColor("#FEE6BA"),
                    Color.parseColor("#F9D490"), XPDLC_ImageUtil.dp2px(activity, 40), 0));
            vipHeadGridView.setAdapter(monthlyHeadMemberAdapter);
            vipHeadGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // With VIP turned off, taps on privilege cells do nothing.
                    if (!XPDLC_Constant.USE_VIP()) {
                        return;
                    }
                    if (privileges.size() > 0) {
                        // The action string picks the target: "vip" opens recharge, "library"
                        // opens the option screen in mode 101 with the current productType, and
                        // any other action does nothing.
                        if (privileges.get(position).getAction().equals("vip")) {
                            Intent intent = new Intent();
                            intent.setClass(activity, XPDLC_VipRechargeActivity.class);
                            startActivity(intent);
                        } else if (privileges.get(position).getAction().equals("library")) {
                            Intent intent=new Intent();
                            intent.setClass(activity,XPDLC_BaseOptionActivity.class);
                            intent.putExtra("productType",productType);
                            intent.putExtra("OPTION",101);
                            intent.putExtra("title", XPDLC_LanguageUtil.getString(activity,R.string.BaoyueActivity_baoyueshuku));
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        /**
         * Also wired by the view binding through its debounced listener; like the grid, it does
         * nothing while VIP is off.
         */
        @OnClick(R.id.activity_baoyue_ok)
        public void getEvent(View view) {
            if (!XPDLC_Constant.USE_VIP()) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(activity, XPDLC_VipRechargeActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public int initContentView() {
        // Sets the base class's registerEventBus flag; refresh below is the subscriber method for
        // XPDLC_RefreshMine events.
        registerEventBus = true;
        return R.layout.fragment_base_list_fragment_xpdlc;
    }

    @Override
    public void initView() {
        setupRecyclerView(recyclerView, 1, 0);
        baseBookComics = new ArrayList<>();
        searchSelectTypeTextViews = new ArrayList<>();
        // Example: productType 1 with OPTION 5 uses "/book-tag/book-list", shows the tag row and
        // hides both the VIP block and the radio row in the header.
        if (productType == 2) {
            switch (OPTION) {
                case 7:
                    tempHeadLayout = ((LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_base_list_header_xpdlc, null));
                    viewHolder = new ViewHolder(tempHeadLayout);
                    viewHolder.baoyueLayout.setVisibility(View.GONE);
                    title = "/comic/list";
                    map = new HashMap<>();
                    break;
                case 8:
                    // Comic OPTION 8 creates neither a header nor the map, which works because
                    // initData never reads map for OPTION 8.
                    if (!isFree) {
                        title = "/comic/recommend";
                    } else {
                        title = "/comic/free-time";
                    }
                    break;
                case 101:
                    tempHeadLayout = ((LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_base_list_header_xpdlc, null));
                    viewHolder = new ViewHolder(tempHeadLayout);
                    viewHolder.baoyueLayout.setVisibility(View.GONE);
                    title = "/comic/baoyue-list";
                    map = new HashMap<>();
                    break;
            }
        } else if (productType == 1) {
            switch (OPTION) {
                case 7:
                    tempHeadLayout = ((LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_base_list_header_xpdlc, null));
                    viewHolder = new ViewHolder(tempHeadLayout);
                    viewHolder.baoyueLayout.setVisibility(View.GONE);
                    title = "/book/category-index";
                    map = new HashMap<>();
                    break;
                case 5:
                    // baseTagList is created only here, and the OPTION 5 branch of initInfo and
                    // the tag click listener both rely on it.
                    baseTagList = new ArrayList<>();
                    fragmentBaseListHeadLinebreaklayout.setVisibility(View.VISIBLE);
                    public_list_line_id.setVisibility(View.VISIBLE);
                    title = "/book-tag/book-list";
                    tempHeadLayout = ((LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_base_list_header_xpdlc, null));
                    viewHolder = new ViewHolder(tempHeadLayout);
                    viewHolder.baoyueLayout.setVisibility(View.GONE);
                    viewHolder.radioLayout.setVisibility(View.GONE);
                    map = new HashMap<>();
                    break;
                case 101:
                    tempHeadLayout = ((LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_base_list_header_xpdlc, null));
                    viewHolder = new ViewHolder(tempHeadLayout);
                    viewHolder.baoyueLayout.setVisibility(View.GONE);
                    map = new HashMap<>();
                    title = "/book/baoyue-index";
                    break;
                case 8:
                    tempHeadLayout = ((LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_base_list_header_xpdlc, null));
                    viewHolder = new ViewHolder(tempHeadLayout);
                    viewHolder.baoyueLayout.setVisibility(View.GONE);
                    map = new HashMap<>();
                    if (!isFree) {
                        title = "/book/recommend";
                    } else {
                        title = "/book/free-time";
                    }
                    break;
            }
        }
        // Category and 101 modes stretch the radio row to the screen width and show the book/comic
        // tabs only when more than one product type is configured. Example: types [1, 2] with
        // productType 2 give two tabs with the comic one selected.
        if (OPTION == 7 || OPTION == 101) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.radioLayout.getLayoutParams();
            layoutParams.width = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth();
            viewHolder.radioLayout.setLayoutParams(layoutParams);
            recyclerView.addHeaderView(tempHeadLayout);
            if (XPDLC_Constant.getProductTypeList(activity).size() > 1) {
                viewHolder.sortLayout.setVisibility(View.VISIBLE);
                for (Integer item : XPDLC_Constant.getProductTypeList(activity)) {
                    // Type 1 is labelled with the novel string; any other type gets the comic
                    // label.
                    initSelectType(new XPDLC_StoreChannel(productType == item, XPDLC_LanguageUtil.getString(activity, item == 1 ? R.string.noverfragment_xiaoshuo : R.string.noverfragment_manhua), item));
                }
            }
        } else {
            // Other modes add the header only when one was inflated, which skips comic OPTION 8.
            if (tempHeadLayout != null) {
                recyclerView.addHeaderView(tempHeadLayout);
            }
        }

        // Row taps open book details and pass along the current page, the category and the ids of
        // all loaded items.
        bottomDateAdapter = new XPDLC_PublicStoreListAdapter(activity, productType, 4,
                baseBookComics, true, isRanking, book_id -> {
            Intent intent = new Intent();
            intent.setClass(activity, XPDLC_BookInfoActivity.class);
            intent.putExtra("book_id", book_id);
            // A null or empty recommend_id is sent as 0.
            intent.putExtra("recommend_id", TextUtils.isEmpty(recommend_id) ? 0 : Integer.parseInt(recommend_id));
            intent.putExtra("cat", cat);
            intent.putExtra("current_page", pageIndex);
            intent.putExtra("is_need_load", true);
            intent.putExtra("is_list", true);
            // Items with book_id 0 are left out. Example: loaded ids [12, 0, 15] give a book_ids
            // list of two entries.
            if (null != baseBookComics && !baseBookComics.isEmpty()) {
                List<XPDLC_BookIdsBean> arrayList = new ArrayList<>();
                for (XPDLC_BaseBookComic baseBookComic : baseBookComics) {
                    if (baseBookComic.book_id != 0) {
                        arrayList.add(new XPDLC_BookIdsBean(baseBookComic.book_id, baseBookComic.cover));
                    }
                }
                intent.putParcelableArrayListExtra("book_ids", (ArrayList<? extends Parcelable>) arrayList);
            }
            activity.startActivity(intent);
        });

        recyclerView.setAdapter(bottomDateAdapter, true);

        noResultText.setText(XPDLC_LanguageUtil.getString(activity, R.string.app_noresult));
    }

    @Override
    public void initData() {
        // No endpoint chosen for this mode, so no request is sent.
        if (title == null) {
            return;
        }
        readerParams = new XPDLC_ReaderParams(activity);
        // pageIndex is sent as a string; every reload path first sets it to 1.
        readerParams.putExtraParams("page_num", "" + pageIndex);
        switch (OPTION) {
            case 8:
                if (recommend_id != null) {
                    readerParams.putExtraParams("recommend_id", "" + recommend_id);
                }
                break;
            case 7:
            case 101:
                // Sends every chosen filter; the map is empty until the first reply builds the
                // radio rows, or after the tab handler clears it.
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    readerParams.putExtraParams(entry.getKey(), entry.getValue());
                }
                // "cat" is only sent with the first request
                if (catParamSent == 0) {
                    readerParams.putExtraParams("cat", cat);
                    catParamSent=1;
                }
                break;
            case 5:
                // tagid is updated by the tag click listener before it calls this method.
                readerParams.putExtraParams("tag_id", tagid);
                break;
        }
        // Posts to the endpoint that initView or the tab handler stored in title.
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, title, readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String result) {
        // Category and 101 replies carry both the filter boxes and the paged list.
        if (OPTION == 7 || OPTION == 101) {
            XPDLC_CategoryItem categoryItem = gson.fromJson(result, XPDLC_CategoryItem.class);
            if (pageIndex == 1) {
                // Filter rows are built on the first page-1 reply, when the row is still empty, or
                // when a refresh was requested; old rows are removed only in the refresh case, so
                // they are never duplicated.
                if (isRefreshHead || viewHolder.radioLayout.getChildCount() == 0) {
                    if (isRefreshHead) {
                        viewHolder.radioLayout.removeAllViews();
                    }
                    addRadioButton(viewHolder.radioLayout, categoryItem.search_box);
                }
                // Page 1 resets the end-of-list marker, turns load-more back on and replaces the
                // list.
                bottomDateAdapter.NoLinePosition = -1;
                recyclerView.setLoadingMoreEnabled(true);
                baseBookComics.clear();
                baseBookComics.addAll(categoryItem.list.list);
            } else {
                // A later page is appended only if it does not go past the page the server
                // reports. Example: pageIndex 3 with current_page 2 discards the reply.
                if (pageIndex <= categoryItem.list.current_page) {
                    if (!categoryItem.list.list.isEmpty()) {
                        baseBookComics.addAll(categoryItem.list.list);
                    }
                }
            }
            if (!baseBookComics.isEmpty()) {
                // On the last page load-more stops and the marker points at the last item; with 25
                // items NoLinePosition becomes 24.
                if (categoryItem.list.current_page >= categoryItem.list.total_page) {
                    recyclerView.setLoadingMoreEnabled(false);
                    bottomDateAdapter.NoLinePosition = baseBookComics.size() - 1;
                }
                // Uses the empty-state view inside the header, not the fragment's noResultLayout,
                // even though the two share an id.
                if (viewHolder.baoyueHeadNoResult.isShown()) {
                    viewHolder.baoyueHeadNoResult.setVisibility(View.GONE);
                }
            } else {
                if (!viewHolder.baoyueHeadNoResult.isShown()) {
                    viewHolder.baoyueHeadNoResult.setVisibility(View.VISIBLE);
                }
            }
            bottomDateAdapter.setProductType(productType);
            bottomDateAdapter.notifyDataSetChanged();
        } else if (OPTION == 8) {
            if (isFree) {
                CommonData(gson.fromJson(result, XPDLC_OptionItem.class));
            } else {
                // Non-free replies are parsed as XPDLC_StoreMoreBean with the HTTP helper's Gson,
                // and only their list is passed on.
                CommonData(XPDLC_HttpUtils.getGson().fromJson(result, XPDLC_StoreMoreBean.class).list);
            }
        } else if (OPTION == 5) {
            optionTagItem = gson.fromJson(result, XPDLC_OptionTagItem.class);
            // The tag row is filled from the first reply only; later replies keep the order the
            // user has set.
            if (baseTagList.isEmpty()) {
                if (optionTagItem.getSearch_box() != null && !optionTagItem.getSearch_box().isEmpty()) {
                    baseTagList.addAll(optionTagItem.getSearch_box());
                    fragmentBaseListHeadLinebreaklayout.setBookInfoTagsAdapter(activity, baseTagList, scOnItemClickListener);
                }
            }
            if (!baseTagList.isEmpty()) {
                // The host activity must be an XPDLC_BaseOptionActivity; its top bar shows the
                // first tag, which is the one most recently tapped.
                XPDLC_BaseOptionActivity baseOptionActivity = (XPDLC_BaseOptionActivity) activity;
                baseOptionActivity.public_sns_topbar_title.setText(baseTagList.get(0).getTitle());
                XPDLC_OptionItem optionItem = new XPDLC_OptionItem();
                // Only the book list is copied into the wrapper that CommonData reads.
                optionItem.setList(optionTagItem.getList().getList());
                CommonData(optionItem);
            }
        } else {
            CommonData(gson.fromJson(result, XPDLC_OptionItem.class));
        }
    }

    public void onThemeChanged() {
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        if (tempHeadLayout != null) {
            tempHeadLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        }
        // Marks the rows for a rebuild on the next page-1 reply and redraws them now if any exist,
        // so the new colours apply.
        if (OPTION == 7 || OPTION == 101) {
            isRefreshHead = true;
            if (searchBoxList != null && !searchBoxList.isEmpty() && viewHolder != null && viewHolder.radioLayout.getChildCount() > 0) {
                viewHolder.radioLayout.removeAllViews();
                addRadioButton(viewHolder.radioLayout, searchBoxList);
            }
            if (searchSelectTypeTextViews != null && !searchSelectTypeTextViews.isEmpty()) {
                for (XPDLC_SearchSelectTypeTextView textView : searchSelectTypeTextViews) {
                    // The tab that matches the current productType is shown as selected.
                    setSelectTextView(textView, textView.content_type == productType);
                }
            }
        }
        if (viewHolder != null) {
            viewHolder.mActivityBaoyueNickname.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
            viewHolder.memberBgLine.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
            viewHolder.openVipLine.setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
            viewHolder.convenientBanner.notifyDataSetChanged();
            if (viewHolder.monthlyHeadMemberAdapter != null) {
                viewHolder.monthlyHeadMemberAdapter.notifyDataSetChanged();
            }
        }
        if (bottomDateAdapter != null) {
            bottomDateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Last reply parsed for OPTION 5; its list feeds CommonData.
     */
    private XPDLC_OptionTagItem optionTagItem;
    private XPDLC_SCOnItemClickListener scOnItemClickListener = new XPDLC_SCOnItemClickListener<XPDLC_OptionTagItem.SearchBoxBean>() {

        @Override
        public void OnItemClickListener(int parent, int item, XPDLC_OptionTagItem.SearchBoxBean date) {
            baseTagList.remove(date);
            baseTagList.add(0, date);
            tagid = String.valueOf(date.getTag_id());
            fragmentBaseListHeadLinebreaklayout.setBookInfoTagsAdapter(activity, baseTagList, scOnItemClickListener);
            pageIndex = 1;
            initData();
        }

        @Override
        public void OnItemLongClickListener(int parent, int item, XPDLC_OptionTagItem.SearchBoxBean date) {

        }
    };
    private List<XPDLC_OptionTagItem.SearchBoxBean> baseTagList;

    /**
     * Adds one inflated row per search box, with one radio button per label. Labels marked checked
     * are copied into map and scrolled into view.
     */
    private void addRadioButton(LinearLayout linearLayout, List<XPDLC_SearchBox> searchBoxList) {
        this.searchBoxList = searchBoxList;
        // k numbers the rows from 1 and is stored on each button as its row.
        int k = 0;
        for (XPDLC_SearchBox searchBox : searchBoxList) {
            k++;
            LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.serach_head_xpdlc, null, false);
            HorizontalScrollView horizontalScrollView = layout.findViewById(R.id.item_library_horizontalScrollView);
            RadioGroup radioGroup = layout.findViewById(R.id.srach_head_RadioGroup);
            View view = layout.findViewById(R.id.public_list_line_id);
            view.setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));
            int j1 = 0;
            for (int i = 0; i < searchBox.list.size(); i++) {
                XPDLC_SearchBox.SearchBoxLabe labe = searchBox.list.get(i);
                XPDLC_MyRadioButton radioButton = (XPDLC_MyRadioButton) LayoutInflater.from(activity).inflate(R.layout.item_radiobutton_xpdlc, null, false);
                radioButton.setId(j1);
                radioButton.setfield(searchBox.field);
                radioButton.setRaw(k);
                radioButton.setBackgroundResource(R.drawable.shape_bg_selector_search_box_item);
                // Buttons are 20dp tall with a 14dp left margin, and the last one in a row also
                // gets a 14dp right margin.
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, XPDLC_ImageUtil.dp2px(activity, 20));
                if (i == searchBox.list.size() - 1) {
                    params.rightMargin = XPDLC_ImageUtil.dp2px(activity, 14);
                }
                params.leftMargin = XPDLC_ImageUtil.dp2px(activity, 14);
                radioButton.setText(labe.getDisplay());
                radioGroup.addView(radioButton, params);
                if (labe.checked == 1) {
                    map.put(searchBox.field, labe.value);
                    radioButton.setChecked(true);
                    // Posted so getLeft is read after layout. Example: left 900px on a 1080px
                    // screen scrolls to 900 - 540 = 360.
                    horizontalScrollView.post(() -> {
                        horizontalScrollView.scrollTo(radioButton.getLeft() - (XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() >> 1), 0);
                    });
                }
                j1++;
            }
            // button ids are their positions in the group, so the checked id doubles as the index
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                XPDLC_MyRadioButton button = (XPDLC_MyRadioButton) group.getChildAt(checkedId);
                // Only a book channel_id change asks for a rebuild of the rows on the next reply;
                // any other change clears the flag.
                isRefreshHead = productType == 1 && button.getField().equals("channel_id");
                // The key is the row's field, so the new value replaces that row's earlier choice.
                map.put(searchBox.field, searchBox.list.get(checkedId).value);
                pageIndex = 1;
                initData();
            });
            linearLayout.addView(layout);
        }
    }

    /**
     * Creates one tab and registers it; a tap on a tab that is not selected switches productType
     * and reloads from page 1.
     */
    public void initSelectType(XPDLC_StoreChannel selectTypeBean) {
        int dp4 = XPDLC_ImageUtil.dp2px(activity, 4);
        int dp15 = XPDLC_ImageUtil.dp2px(activity, 15);
        XPDLC_SearchSelectTypeTextView selectTypeTextView = new
                XPDLC_SearchSelectTypeTextView(activity
                , selectTypeBean.isSelect, selectTypeBean.content_type);
        selectTypeTextView.setText(selectTypeBean.channel_name);
        selectTypeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        selectTypeTextView.setLines(1);
        selectTypeTextView.isSelect = selectTypeBean.isSelect;
        selectTypeTextView.content_type = selectTypeBean.content_type;
        selectTypeTextView.setGravity(Gravity.CENTER);
        selectTypeTextView.setPadding(dp15, dp4, dp15, dp4);
        setSelectTextView(selectTypeTextView, selectTypeBean.isSelect);
        LinearLayout.LayoutParams layoutParams = new
                LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = XPDLC_ImageUtil.dp2px(activity, 10);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        viewHolder.sortLayout.addView(selectTypeTextView, layoutParams);
        selectTypeTextView.setOnClickListener(v -> {
            // Tapping the selected tab does nothing.
            if (selectTypeTextView.content_type != productType) {
                productType = selectTypeTextView.content_type;
                for (XPDLC_SearchSelectTypeTextView textView : searchSelectTypeTextViews) {
                    setSelectTextView(textView, textView.content_type == selectTypeTextView.content_type);
                }
                // Example: with OPTION 7, a tap on type 2 switches title to "/comic/list"; any
                // OPTION other than 7 maps to the matching baoyue endpoint.
                switch (productType) {
                    case 1:
                        if (OPTION == 7) {
                            title = "/book/category-index";
                        } else {
                            title = "/book/baoyue-index";
                        }
                        break;
                    case 2:
                        if (OPTION == 7) {
                            title = "/comic/list";
                        } else {
                            title = "/comic/baoyue-list";
                        }
                        break;
                }
                isRefreshHead = true;
                pageIndex = 1;
                // Filters chosen for the old type are dropped so they are not sent to the new
                // endpoint.
                if (map != null) {
                    map.clear();
                }
                initData();
            }

        });
        searchSelectTypeTextViews.add(selectTypeTextView);
    }

    /**
     * A null view is ignored. Selected tabs get white text on a main_color pill and others gray
     * text on the search background, both with a 20dp radius.
     */
    private void setSelectTextView(XPDLC_SearchSelectTypeTextView textView, boolean isSelect) {
        if (textView == null) return;
        if (isSelect) {
            textView.setTextColor(ContextCompat.getColor(activity, R.color.white));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(XPDLC_ImageUtil.dp2px(activity, 20));
            drawable.setColor(ContextCompat.getColor(activity, R.color.main_color));
            textView.setBackground(drawable);
        } else {
            textView.setTextColor(ContextCompat.getColor(activity, R.color.gray_9));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(XPDLC_ImageUtil.dp2px(activity, 20));
            drawable.setColor(XPDLC_ColorsUtil.getSearchTypeBgColor(activity));
            textView.setBackground(drawable);
        }
    }

    /**
     * Fills the list for modes other than 7 and 101 and shows the empty state or marks the last
     * page.
     */
    private void CommonData(XPDLC_OptionItem optionItem) {
        if (pageIndex == 1) {
            baseBookComics.clear();
        }
        // Items are added only when the reply's page is within total_page and the list is not
        // empty; an empty page 1 leaves the list cleared and shows the no-result view.
        if (optionItem.current_page <= optionItem.total_page) {
            if (!optionItem.list.isEmpty()) {
                if (pageIndex == 1) {
                    bottomDateAdapter.NoLinePosition = -1;
                    recyclerView.setLoadingMoreEnabled(true);
                }
                baseBookComics.addAll(optionItem.list);
            }
        }
        if (baseBookComics.isEmpty()) {
            if (!noResultLayout.isShown()) {
                noResultLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Example: current_page 3 of 3 appends the items, stops load-more and marks the last
            // row.
            if (optionItem.current_page >= optionItem.total_page) {
                bottomDateAdapter.NoLinePosition = baseBookComics.size() - 1;
                recyclerView.setLoadingMoreEnabled(false);
            }
            if (noResultLayout.isShown()) {
                noResultLayout.setVisibility(View.GONE);
            }
        }
        bottomDateAdapter.setProductType(productType);
        bottomDateAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main thread. Event types 1 and 2 reload the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(XPDLC_RefreshMine refreshMine) {
        // Keeps the current filters and tag; only the page is reset before the request.
        if (refreshMine.type == 1 ||
                refreshMine.type == 2) {
            pageIndex = 1;
            initData();
        }
    }

}
