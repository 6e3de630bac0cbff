/*
 * A bottom dialog for tipping the author of one book with a gift. initData asks
 * /reward/gift-option for bookId. initInfo parses the gift list, the user's coin balance and an
 * optional broadcast strip, then lays the gifts out as pages of 4-column grids in a ViewPager with
 * a dot indicator. The fields chosen and remain are shared state: a tap on any grid changes chosen
 * and redraws every page. The send button checks remain against the chosen price, then either
 * leads to login, to recharge or a toast, or posts /reward/send and updates the balance.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseDialogFragment;
import com.telsario.reader.xpdlc_base.XPDLC_BaseListAdapter;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_model.XPDLC_GiftListBean;
import com.telsario.reader.xpdlc_model.XPDLC_RewardDateBean;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_RechargeActivity;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_RewardGiftViewPagerAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginTypeJudge;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.view.XPDLC_MarqueeTextView;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tip the author of a book with a gift bought with coins (/reward/gift-option, /reward/send).
 * The balance is the server's; a gift dearer than it leads to recharge.
 */
public class XPDLC_RewardFragment extends XPDLC_BaseDialogFragment {

    /**
     * Gifts per ViewPager page. With 4 columns that is two rows; 10 gifts make pages of 8 and 2.
     */
    private static final int PAGE_SIZE = 8;

    XPDLC_MarqueeTextView fragmentRewardMqTV;
    LinearLayout fragmentRewardIndicator;
    ViewPager fragmentRewardViewpager;
    TextView dialog_month_yue_money;
    RelativeLayout fragment_reward_mqlayout;
    TextView dialog_month_ticket_btn;
    View fragment_reward;
    View fragment_reward_layout;

    /**
     * Set only by the two-arg constructor; the no-arg constructor leaves it at 0.
     */
    private long bookId;
    /**
     * The coin balance as last reported by the server, refreshed after each send.
     */
    private long remain;
    private final List<XPDLC_GiftListBean> gifts = new ArrayList<>();
    /**
     * One adapter per page, kept so that a tap can redraw the highlight on all pages.
     */
    private final List<GiftAdapter> adapters = new ArrayList<>();
    /**
     * The gift that is highlighted and sent. GiftAdapter compares it by reference, not by id.
     */
    private XPDLC_GiftListBean chosen;

    public XPDLC_RewardFragment() {
    }

    public XPDLC_RewardFragment(long book_id, Activity activity) {
        super(Gravity.BOTTOM, activity);
        this.bookId = book_id;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_reward_xpdlc;
    }

    @Override
    public void initView() {
        // dismissAllowingStateLoss does not throw if the host has already saved its state.
        fragment_reward.setOnClickListener(v -> dismissAllowingStateLoss());
        fragment_reward_layout.setBackground(XPDLC_MyShape.setMyShapeRadiusWithBg(activity, 10, 10, 0, 0, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        dialog_month_ticket_btn.setBackground(XPDLC_MyShape.setMyShape(activity, 20, ContextCompat.getColor(activity, R.color.main_color)));
        // Keeps the dots in step with the page the user swipes to.
        fragmentRewardViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }
        });
    }

    @Override
    public void initData() {
        if (readerParams == null) return;
        readerParams.putExtraParams("book_id", bookId);
        httpUtils.sendRequestRequestParams(activity, "/reward/gift-option", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String response) {
        // The response can arrive after the dialog has been dismissed, when its views are no
        // longer usable.
        if (!isAdded()) return;
        XPDLC_RewardDateBean bean;
        // Both parses share one try. A malformed body, or a missing "user" object (getJSONObject
        // throws), abandons the whole update and leaves the old screen. A missing remain inside
        // "user" reads as 0.
        try {
            bean = XPDLC_HttpUtils.getGson().fromJson(response, XPDLC_RewardDateBean.class);
            remain = new JSONObject(response).getJSONObject("user").optLong("remain");
        } catch (Exception e) {
            return;
        }
        setRemain();
        if (bean.broadcast_list != null && !bean.broadcast_list.isEmpty()) {
            fragment_reward_mqlayout.setVisibility(View.VISIBLE);
            fragmentRewardMqTV.setTextArraysAndClickListener(bean.broadcast_list, (view, position) -> {
            });
        } else {
            fragment_reward_mqlayout.setVisibility(View.GONE);
        }
        gifts.clear();
        if (bean.gift_option != null) gifts.addAll(bean.gift_option);
        // The first gift is preselected. With no gifts chosen is null, and onClick then does
        // nothing.
        chosen = gifts.isEmpty() ? null : gifts.get(0);
        List<GridView> grids = new ArrayList<>();
        adapters.clear();
        // Steps by PAGE_SIZE and wraps subList views of gifts: for 10 gifts, i=0 takes [0,8) and
        // i=8 takes [8,10). The views are rebuilt together with gifts on each response.
        for (int i = 0; i < gifts.size(); i += PAGE_SIZE) {
            GridView grid = new GridView(activity);
            grid.setNumColumns(4);
            grid.setVerticalSpacing(XPDLC_ImageUtil.dp2px(activity, 8));
            final GiftAdapter adapter = new GiftAdapter(gifts.subList(i, Math.min(gifts.size(), i + PAGE_SIZE)));
            grid.setAdapter(adapter);
            // position is relative to the page, so this page's own adapter maps it to the gift.
            // Every adapter is notified so the old highlight on another page clears.
            grid.setOnItemClickListener((parent, view, position, id) -> {
                chosen = adapter.getItem(position);
                for (GiftAdapter a : adapters) a.notifyDataSetChanged();
            });
            adapters.add(adapter);
            grids.add(grid);
        }
        fragmentRewardViewpager.setAdapter(new XPDLC_RewardGiftViewPagerAdapter(grids));
        // Old dots are removed first, so a second response does not add a second row of dots.
        fragmentRewardIndicator.removeAllViews();
        // The grids.size() > 1 condition means a single page gets no dots at all.
        for (int i = 0; grids.size() > 1 && i < grids.size(); i++) {
            View dot = new View(activity);
            int size = XPDLC_ImageUtil.dp2px(activity, 6);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half a dot on each side leaves one dot width between dots: 6dp dots get 3dp margins,
            // so the gap is 6dp.
            params.leftMargin = params.rightMargin = size / 2;
            fragmentRewardIndicator.addView(dot, params);
        }
        // Highlights the first dot to match the ViewPager's first page; with no dots this does
        // nothing.
        setIndicator(0);
    }

    private void setIndicator(int page) {
        // Only the dot whose index equals the page gets the main color; the rest are gray.
        for (int i = 0; i < fragmentRewardIndicator.getChildCount(); i++) {
            fragmentRewardIndicator.getChildAt(i).setBackground(XPDLC_MyShape.setMyShape(activity, 3,
                    ContextCompat.getColor(activity, i == page ? R.color.main_color : R.color.gray_9)));
        }
    }

    private void setRemain() {
        dialog_month_yue_money.setText(String.format(XPDLC_LanguageUtil.getString(activity, R.string.RewardFragment_remain), remain));
    }

    public void onClick(View view) {
        // Only the send button acts, and only when a gift is chosen.
        if (view.getId() != R.id.dialog_month_ticket_btn || chosen == null) return;
        if (!XPDLC_UserUtils.isLogin(activity)) {
            new XPDLC_LoginTypeJudge().gotoLogin(activity);
            return;
        }
        // Compares the balance with the digits of the price, so "1,200" needs a remain of at least
        // 1200.
        if (remain < parsePrice(chosen.gift_price)) {
            // Not enough coins: recharging is the only way to more.
            if (XPDLC_Constant.USE_Recharge()) {
                startActivity(new Intent(activity, XPDLC_RechargeActivity.class));
                dismissAllowingStateLoss();
            } else {
                XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.RewardFragment_no_coins));
            }
            return;
        }
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        params.putExtraParams("book_id", bookId);
        params.putExtraParams("gift_id", chosen.gift_id);
        // The callback uses this captured reference to show its toast.
        final Activity act = activity;
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/reward/send", params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    // If the response has no remain, the old balance is kept.
                    remain = obj.optLong("remain", remain);
                    XPDLC_MyToast.ToashSuccess(act, obj.optString("tip", XPDLC_LanguageUtil.getString(act, R.string.RewardFragment_sent)));
                } catch (Exception ignored) {
                }
                // Posted even when the body failed to parse. The reading history ignores type 3;
                // the reward history reloads on it.
                EventBus.getDefault().post(new XPDLC_RefreshMine(3));
                // The balance text is updated only while the dialog is still attached.
                if (isAdded()) setRemain();
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    /**
     * Keeps digits only, so "12.5" becomes 125. A price with no digits, a null price, or a number
     * too large for a long all end in an exception and return 0.
     */
    private static long parsePrice(String price) {
        try {
            return Long.parseLong(price.replaceAll("[^0-9]", ""));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * An inner class, so it reads the fragment's chosen field and activity.
     */
    class GiftAdapter extends XPDLC_BaseListAdapter<XPDLC_GiftListBean> {

        GiftAdapter(List<XPDLC_GiftListBean> list) {
            super(XPDLC_RewardFragment.this.activity, list);
        }

        @Override
        public int getViewByRes() {
            return R.layout.item_reward_gift_xpdlc;
        }

        @Override
        public View getOwnView(int position, XPDLC_GiftListBean gift, View convertView, ViewGroup parent) {
            XPDLC_MyGlide.GlideImageNoSize(activity, gift.icon, (ImageView) convertView.findViewById(R.id.item_reward_gift_icon));
            ((TextView) convertView.findViewById(R.id.item_reward_gift_title)).setText(gift.title);
            ((TextView) convertView.findViewById(R.id.item_reward_gift_price)).setText(
                    String.format(XPDLC_LanguageUtil.getString(activity, R.string.RewardFragment_price), gift.gift_price));
            // A null background clears a stroke left on a recycled view from an earlier highlight.
            convertView.setBackground(gift == chosen ? XPDLC_MyShape.setMyshapeStroke(activity, 6, 1, ContextCompat.getColor(activity, R.color.main_color)) : null);
            return convertView;
        }
    }
}
