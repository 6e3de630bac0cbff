/*
 * Store channel page. It asks for a channel's index, shows a skeleton placeholder until data
 * arrives, and fills a banner header and a list of labels through a shared adapter. Then it pages
 * in more items from a recommend or free-time endpoint, chosen by content type and by the last
 * label. requestType records which kind of request is in flight (0 is the channel index, 2 is a
 * further page), so that initInfo parses the reply the right way. The channel reply sets isFree
 * and recommendId, which the load-more requests then read. initView must run first, because it
 * creates list, the adapter and the header holder that sets the banner layoutParams used by
 * initSkeleton.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_base.XPDLC_BaseFragment;
import com.telsario.reader.xpdlc_eventbus.XPDLC_DiscoverExpierTimeEnd;
import com.telsario.reader.xpdlc_model.XPDLC_BaseLabelBean;
import com.telsario.reader.xpdlc_model.XPDLC_BookComicStoare;
import com.telsario.reader.xpdlc_model.XPDLC_OptionItem;
import com.telsario.reader.xpdlc_model.XPDLC_StoreChannelBean;
import com.telsario.reader.xpdlc_model.XPDLC_StoreMoreBean;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_PublicMainAdapter;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_PublicStoreListAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.XPDLC_SkeletonView;
import com.telsario.reader.xpdlc_ui.view.banner.XPDLC_ConvenientBanner;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城主页
 */
public class XPDLC_StoreFragment extends XPDLC_BaseFragment {
    /**
     * Real root handed to the skeleton builder; its background is reset on theme change.
     */
    @BindView(R.id.piblic_recycleview_layout)
    RelativeLayout storeLayout;  //布局
    @BindView(R.id.public_recycleview)
    XPDLC_SCRecyclerView storeRecyclerView; //recyclerView

    /**
     * Root view the skeleton is loaded into.
     */
    @BindView(R.id.public_linear)
    LinearLayout publicLinear;

    // 数据
    private List<XPDLC_BaseLabelBean> list; //数据列表

    //adapter
    private XPDLC_PublicMainAdapter publicMainAdapter;

    //布局
    private ViewHolder viewHolder;

    /**
     * The banner's layout params, set by the ViewHolder constructor; initSkeleton copies their
     * height so the placeholder banner matches the real one.
     */
    private ViewGroup.LayoutParams layoutParams;

    //霸屏
    private XPDLC_SkeletonView.Builder show;

    /**
     * Holds the placeholder views of the skeleton layout so initSkeleton can size and paint them.
     */
    class SkeletonViewHolder {
        @BindViews({R.id.skeleton_search_cover1, R.id.skeleton_search_cover2, R.id.skeleton_search_cover3,
                R.id.skeleton_search_cover11, R.id.skeleton_search_cover22, R.id.skeleton_search_cover33,
                R.id.skeleton_search_cover111, R.id.skeleton_search_cover222, R.id.skeleton_search_cover333,})
        List<View> viewByIds;
        @BindView(R.id.skeleton_search_banner)
        View skeletonBanner;

        public SkeletonViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    //这里的channel_id是栏目id
    public XPDLC_StoreFragment() {
    }

    /**
     * content_type decides the endpoints and the banner ratio: 2 takes the comic branches, 1 the
     * book ones.
     */
    public XPDLC_StoreFragment(XPDLC_StoreChannelBean.ChannelBean bean) {
        productType = bean.content_type;
        channel_id = bean.channel_id;
    }

    private int pos;

    public XPDLC_StoreFragment(XPDLC_StoreChannelBean.ChannelBean bean, int pos) {
        this.pos = pos;
        productType = bean.content_type;
        channel_id = bean.channel_id;
    }

    /**
     * Sent as channel_id in the channel index request.
     */
    private int channel_id = 0;
    private int recommendId = 0;
    /**
     * 0 means the reply is a channel index and replaces the list; 2 means it is a further page
     * appended to the list adapter.
     */
    private int requestType;
    public int productType;

    /**
     * Set from the last label's limit_free; when true, load-more uses the free-time endpoint and
     * the reply is parsed as XPDLC_OptionItem.
     */
    private boolean isFree = false; //是否有限免

    /**
     * Last reply body, including an empty one; the skeleton is shown only while it is still empty,
     * so refreshes after the first non-empty reply show no skeleton.
     */
    private String json = "";

    @Override
    public int initContentView() {
        return R.layout.public_recycleview_xpdlc;
    }

    /**
     * The no-argument constructor used on recreation leaves productType and channel_id at their
     * defaults, so they are read back from the saved state here.
     */
    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        clearOnError = true;
        // Needed for the @Subscribe refresh method below to receive events.
        registerEventBus = true;
        if (saveInstanceState != null) {
            productType = saveInstanceState.getInt("productType");
            channel_id = saveInstanceState.getInt("channel_id");
        }
    }

    //保存数据
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("productType", productType);
        outState.putInt("channel_id", channel_id);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initView() {
        requestType = 0;
        storeRecyclerView.setLoadingMoreEnabled(false); //隐藏加载更多
        setupRecyclerView(storeRecyclerView, 1, 0);
        list = new ArrayList<>();
        // The header has no parent at inflation; the ViewHolder then sets its own sizes on the
        // children.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.head_book_store_item_xpdlc, null);
        // Must come before any skeleton is shown, since it assigns the outer layoutParams that
        // initSkeleton reads.
        viewHolder = new ViewHolder(inflate);
        //添加头部进去
        storeRecyclerView.addHeaderView(inflate);
        // The adapter shares this list instance, so initInfo only mutates it and calls
        // notifyDataSetChanged.
        publicMainAdapter = new XPDLC_PublicMainAdapter(list, productType, activity, false);
        storeRecyclerView.setAdapter(publicMainAdapter, true);
    }

    /**
     * loadingMore is checked first, so during a load-more the channel branch is never taken. If
     * neither branch applies, for example loadingMore and refreshing are both false after a page
     * reply left requestType at 2, no request is sent.
     */
    @Override
    public void initData() {
        readerParams = new XPDLC_ReaderParams(activity);
        if (loadingMore) {
            String url = "";
            // Example: productType 2 with isFree true gives "/comic/free-time", and productType 1
            // with isFree false gives "/book/recommend".
            switch (productType) {
                case 1:
                    if (isFree) {
                        url = "/book/free-time";
                    } else {
                        url = "/book/recommend";
                    }
                    break;
                case 2:
                    if (isFree) {
                        url = "/comic/free-time";
                    } else {
                        url = "/comic/recommend";
                    }
                    break;
            }
            requestType = 2;  //加载更多
            readerParams.putExtraParams("recommend_id", recommendId); //推荐id
            readerParams.putExtraParams("page_num", pageIndex);
            XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, url, readerParams.generateParamsJson(), responseListener);
        } else if (requestType == 0 || refreshing) {
            //展示骨架
            showSkeleton();
            String url = "/book/channel-index"; //请求频道
            // Reset so that initInfo treats the reply as a channel index, even when a refresh
            // follows a load-more.
            requestType = 0; //得到推荐
            readerParams.putExtraParams("channel_id", channel_id);
            XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, url, readerParams.generateParamsJson(), responseListener);
        }
    }

    //展示骨架
    public void showSkeleton() {
        if (TextUtils.isEmpty(json)) {
            storeRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    storeRecyclerView.getLocationInWindow(location);
                    show = XPDLC_SkeletonView.Builder.newInstance(activity)
                            .setRealRootView(storeLayout)
                            .setRootView(publicLinear)
                            .load(initSkeleton())
                            .show();
                    show.hide(2000);
                }
            });
        }
    }

    //骨架的初始化填充
    private View initSkeleton() {
        // Inflated against storeLayout without attaching, so the root gets layout params for that
        // parent while the builder decides where it goes.
        View view = LayoutInflater.from(activity).inflate(R.layout.skeleton_fragment_search_xpdlc, storeLayout, false);
        XPDLC_StoreFragment.SkeletonViewHolder skeletonViewHolder = new XPDLC_StoreFragment.SkeletonViewHolder(view);
        // The cast requires the banner placeholder's parent in the skeleton layout to be a
        // ConstraintLayout, and this.layoutParams must already be set by the ViewHolder.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) skeletonViewHolder.skeletonBanner.getLayoutParams();
        layoutParams.height = this.layoutParams.height;
        layoutParams.topMargin = XPDLC_ImageUtil.dp2px(activity, 10);
        skeletonViewHolder.skeletonBanner.setLayoutParams(layoutParams);
        skeletonViewHolder.skeletonBanner.setBackground(XPDLC_MyShape
                .setMyShape(activity, 8, ContextCompat.getColor(activity, R.color.dark_transparent)));
        for (View item : skeletonViewHolder.viewByIds) {
            item.setBackground(XPDLC_MyShape
                    .setMyShape(activity, 6, ContextCompat.getColor(activity, R.color.dark_transparent)));
        }
        return view;
    }

    //请求到的数据
    @Override
    public void initInfo(String info) {
        json = info;
        if (TextUtils.isEmpty(info)) {
            //数据集合是空的
            if (requestType == 0 && list.isEmpty()) {
                if (show != null) show.hide(0);
                viewHolder.noDataLayout.setVisibility(View.VISIBLE);
                storeRecyclerView.setLoadingMoreEnabled(false);
            }
            return;
        }
        boolean isBanner = false;
        if (requestType == 0) {
            // A channel reply replaces every label, so data from an older channel request or from
            // earlier pages is dropped.
            list.clear();
            XPDLC_BookComicStoare bean = gson.fromJson(info, XPDLC_BookComicStoare.class);
            //banner广告数据展示
            if (bean.getBanner() != null && !bean.getBanner().isEmpty()) {
                viewHolder.mStoreBannerMale.setVisibility(View.VISIBLE);
                isBanner = true;
                XPDLC_ConvenientBanner.initBanner(activity, 2, bean.getBanner(), viewHolder.mStoreBannerMale, productType);
            } else {
                viewHolder.mStoreBannerMale.setVisibility(View.GONE);
            }
            //商城的不同配置数据展示
            List<XPDLC_BaseLabelBean> label = bean.getLabel();
            if (label != null && !label.isEmpty()) {
                list.addAll(label);
                //是否有限免数据id
                if ((productType != 2 && label.get(label.size() - 1).getStyle() == 7)
                        || (productType == 2 && label.get(label.size() - 1).getStyle() == 9)) { //漫画更多是9, 小说是7
                    //推荐的id在本配置中
                    isFree = label.get(label.size() - 1).getLimit_free() > 0;
                    storeRecyclerView.setLoadingMoreEnabled(true);
                    //设置加载更多和请求的id
                    recommendId = label.get(label.size() - 1).getRecommend_id();
                } else {
                    // Drops the footer so a channel without more items shows no loading row.
                    if (storeRecyclerView.mFootViewsMyShelf != null) storeRecyclerView.mFootViewsMyShelf = null;
                    storeRecyclerView.setLoadingMoreEnabled(false);
                }
            } else {
                storeRecyclerView.setLoadingMoreEnabled(false);
            }
            // The no-data view shows only when there is neither a banner nor a label; a banner
            // alone hides it but keeps load-more off.
            if (!isBanner && list.isEmpty()) {
                if (show != null) show.hide(0);
                viewHolder.noDataLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.noDataLayout.setVisibility(View.GONE);
                if (list.isEmpty()) storeRecyclerView.setLoadingMoreEnabled(false);
            }
        } else if (requestType == 2) {
            // Without a list adapter in the main adapter there is nothing to append to, so paging
            // stops here.
            if (publicMainAdapter.listAdapter == null) {
                storeRecyclerView.setLoadingMoreEnabled(false);
                //加载完成
                publicMainAdapter.notifyDataSetChanged();
                return;
            }
            //底部自动加载更多
            if (isFree) {
                XPDLC_OptionItem optionItem = XPDLC_HttpUtils.getGson().fromJson(info, XPDLC_OptionItem.class);
                CommonData(optionItem);
            } else {
                XPDLC_StoreMoreBean storeMoreBean = gson.fromJson(info, XPDLC_StoreMoreBean.class);
                if (storeMoreBean == null || storeMoreBean.list == null) {
                    // The reply held no list, so the last index is passed to the adapter and
                    // paging ends.
                    publicMainAdapter.NoLinePosition = list.size() - 1;
                    storeRecyclerView.setLoadingMoreEnabled(false);
                } else {
                    CommonData(storeMoreBean.list);
                }
            }
        }
        // Every path that reaches here redraws; an empty list also loses its footer.
        if (list.isEmpty()) storeRecyclerView.removeFootView();
        publicMainAdapter.notifyDataSetChanged();
    }

    @Override
    public void errorInfo(String json) {
        try {
            storeRecyclerView.removeFootView();
            publicMainAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    //限免倒计时后
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(XPDLC_DiscoverExpierTimeEnd event) {
        requestType = 0;
        pageIndex = 1;
        initData();
    }

    /**
     * Expects publicMainAdapter.listAdapter to be an XPDLC_PublicStoreListAdapter, or the cast
     * throws. pageIndex follows the server's current_page, items are appended only up to
     * total_page, and reaching total_page ends paging. Example: current 3 of total 3 appends and
     * stops, while current 4 of total 3 appends nothing and stops.
     */
    private void CommonData(XPDLC_OptionItem optionItem) {
        if (optionItem == null || optionItem.list == null || optionItem.list.isEmpty()) {
            publicMainAdapter.NoLinePosition = list.size() - 1;
            storeRecyclerView.setLoadingMoreEnabled(false);
            return;
        }
        pageIndex = optionItem.current_page;
        if (optionItem.current_page <= optionItem.total_page) {
            ((XPDLC_PublicStoreListAdapter) publicMainAdapter.listAdapter).list.addAll(optionItem.list);
        }
        if (optionItem.current_page >= optionItem.total_page) {
            publicMainAdapter.NoLinePosition = list.size() - 1;
            storeRecyclerView.setLoadingMoreEnabled(false);
        }
    }


    /**
     * Skipped once the fragment is detached or its views are gone. Setting the same adapter again
     * rebinds the rows in the new colours, and the data then reloads from page 1.
     */
    public void onThemeChanged() {
        activity = getActivity();
        if (activity != null && !viewDestroyed) {
            storeLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
            storeRecyclerView.setAdapter(publicMainAdapter, true);
            requestType = 0;
            pageIndex = 1;
            initData();
        }
    }

    //布局的初始化
    public class ViewHolder {
        @BindView(R.id.store_banner_male)
        XPDLC_ConvenientBanner mStoreBannerMale;

        //没数据
        @BindView(R.id.fragment_option_noresult)
        LinearLayout noDataLayout;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            ViewGroup.LayoutParams noDataLayoutLayoutParams = noDataLayout.getLayoutParams();
            // Stretches the no-data view to the full screen width, because the header is inflated
            // without a parent.
            noDataLayoutLayoutParams.width = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth();
            noDataLayout.setLayoutParams(noDataLayoutLayoutParams);
            XPDLC_BaseActivity.initNoDataUi(activity, (ImageView) itemView.findViewById(R.id.fragment_option_noresult_img));

            measuredWidth = mStoreBannerMale.getMeasuredWidth();
            measuredHeight = mStoreBannerMale.getMeasuredHeight();

            //banner的高低
            layoutParams = mStoreBannerMale.getLayoutParams();
            // Banner width is the screen minus 20dp. Integer division truncates, so for a width of
            // 1040 a comic banner gets 1040*35/69 = 527 and a book banner gets 1040*25/69 = 376.
            int width = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() - XPDLC_ImageUtil.dp2px(activity, 20);
            if (productType == 2) {
                layoutParams.height = width * 35 / 69;
            } else {
                layoutParams.height = width * 25 / 69;
            }
            mStoreBannerMale.setLayoutParams(layoutParams);
        }
    }

    /**
     * Static, so they are shared by every instance, and the latest ViewHolder built overwrites
     * them.
     */
    public static int measuredWidth; //banner的宽度
    public static int measuredHeight;
}
