/*
 * Loads buy options from /chapter/buy-index when created and shows one radio button per option;
 * the radio ids double as 1-based option indexes. choose keeps the selected option in chosen and
 * relabels the price and buy button. buy then branches on login and on remain against the option's
 * price: it goes to login, to recharge, or sends /chapter/buy through XPDLC_ChapterManager. The
 * auto-buy switch and the AUTOBUY preference are kept in step, and the server's value overwrites
 * the local one once options arrive.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.suke.widget.SwitchButton;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_model.XPDLC_PurchaseDialogBean;
import com.telsario.reader.xpdlc_model.XPDLC_PurchaseItem;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookCatalogMarkActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_RechargeActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_SettingActivity;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginTypeJudge;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Buys one or more chapters of a book from a chapter on, choosing among the server's options
 * (/chapter/buy-index, /chapter/buy). Login and a large enough balance are required.
 */
public class XPDLC_PublicPurchaseDialog extends Dialog {

    /**
     * Receives the purchased chapter ids and the count that was requested.
     */
    public interface BuySuccess {
        void buySuccess(long[] ids, int num);
    }

    TextView dialog_purchase_some_remain;
    SwitchButton dialog_purchase_some_auto_buy;
    TextView dialog_purchase_some_total_price;
    TextView dialog_purchase_some_original_price;
    TextView dialog_purchase_some_buy;
    TextView dialog_purchase_some_tite;
    RelativeLayout purchaseAutoLayout;
    HorizontalScrollView horizontalScrollView;
    RadioGroup radioGroup;
    TextView dialog_discount_tv;
    View dialog_purchase_some_original_price_layout;
    List<View> lines;

    private final FragmentActivity activity;
    private final long bookId;
    private final String chapterId;
    private final BuySuccess buySuccess;
    /**
     * Server options in display order. Radio id i+1 maps to options.get(i).
     */
    private List<XPDLC_PurchaseItem> options;
    /**
     * Null until the first option is checked, and buy does nothing until then.
     */
    private XPDLC_PurchaseItem chosen;
    /**
     * Balance from base_info, compared with total_price to choose the buy path.
     */
    private int remain;

    public XPDLC_PublicPurchaseDialog(FragmentActivity activity, long bookId, String chapterId, BuySuccess buySuccess) {
        super(activity, R.style.BottomDialog);
        this.activity = activity;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.buySuccess = buySuccess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_public_purchase_xpdlc);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        ButterKnife.bind(this);
        // The auto-buy row shows only where recharge is enabled.
        purchaseAutoLayout.setVisibility(XPDLC_Constant.USE_Recharge() ? View.VISIBLE : View.GONE);
        dialog_purchase_some_auto_buy.setChecked(XPDLC_ShareUtils.getSetBoolean(activity, "AUTOBUY", false));
        dialog_purchase_some_auto_buy.setOnCheckedChangeListener((view, isChecked) -> {
            // Returns early when the switch only repeats the stored value. That is the case when
            // loadOptions writes the preference first and then sets the switch to the server's
            // auto_sub.
            if (isChecked == XPDLC_ShareUtils.getSetBoolean(activity, "AUTOBUY", false)) return;
            XPDLC_ShareUtils.putSetBoolean(activity, "AUTOBUY", isChecked);
            // A real user change is stored locally, then sent through
            // XPDLC_SettingActivity.Auto_sub. The result flag is ignored.
            XPDLC_SettingActivity.Auto_sub(activity, flag -> {
            });
        });
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Ids outside 1..options.size() are ignored, such as -1 when nothing is checked.
            if (options != null && checkedId > 0 && checkedId <= options.size()) choose(options.get(checkedId - 1));
        });
        dialog_purchase_some_buy.setOnClickListener(v -> buy());
        loadOptions();
    }

    private void loadOptions() {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        params.putExtraParams("book_id", bookId);
        params.putExtraParams("chapter_id", chapterId);
        params.putExtraParams("page_from", "read");
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/chapter/buy-index", params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                XPDLC_PurchaseDialogBean bean = XPDLC_HttpUtils.getGson().fromJson(response, XPDLC_PurchaseDialogBean.class);
                // A null body, a missing or empty option list, or a failed request closes the
                // dialog rather than showing it empty.
                if (bean == null || bean.buy_option == null || bean.buy_option.isEmpty()) {
                    dismiss();
                    return;
                }
                options = bean.buy_option;
                remain = bean.base_info.remain;
                dialog_purchase_some_remain.setText(bean.base_info.gold_silver);
                boolean auto = bean.base_info.auto_sub == 1;
                XPDLC_ShareUtils.putSetBoolean(activity, "AUTOBUY", auto);
                dialog_purchase_some_auto_buy.setChecked(auto);
                radioGroup.removeAllViews();
                for (int i = 0; i < options.size(); i++) {
                    RadioButton button = new RadioButton(activity);
                    // Ids are 1-based to match the range check in the group listener.
                    button.setId(i + 1);
                    button.setText(options.get(i).label);
                    radioGroup.addView(button);
                }
                // Checking id 1 fires the group listener, which selects the first option and fills
                // in the labels.
                radioGroup.check(1);
            }

            @Override
            public void onErrorResponse(String error) {
                dismiss();
            }
        });
    }

    private void choose(XPDLC_PurchaseItem item) {
        chosen = item;
        dialog_purchase_some_tite.setText(item.label);
        dialog_purchase_some_total_price.setText(String.format(XPDLC_LanguageUtil.getString(activity, R.string.PublicPurchaseDialog_coins), item.total_price));
        boolean discounted = !TextUtils.isEmpty(item.discount);
        dialog_purchase_some_original_price_layout.setVisibility(discounted ? View.VISIBLE : View.GONE);
        dialog_discount_tv.setText(discounted ? item.discount : "");
        // The original price shows with every '#' removed. A null price_label shows as empty.
        dialog_purchase_some_original_price.setText(item.price_label == null ? "" : item.price_label.replace("#", ""));
        // Checks login first, then balance against total_price. For example, remain 30 and price
        // 50 give the recharge-and-buy label; otherwise the plain buy label shows.
        dialog_purchase_some_buy.setText(XPDLC_LanguageUtil.getString(activity, !XPDLC_UserUtils.isLogin(activity) ? R.string.ReadActivity_login_buy
                : remain < item.total_price ? R.string.ReadActivity_chongzhibuy : R.string.ReadActivity_buy));
    }

    private void buy() {
        if (chosen == null) return;
        if (!XPDLC_UserUtils.isLogin(activity)) {
            new XPDLC_LoginTypeJudge().gotoLogin(activity);
            dismiss();
        } else if (remain < chosen.total_price) {
            // The recharge screen opens only where recharge is enabled. The dialog closes either
            // way.
            if (XPDLC_Constant.USE_Recharge()) activity.startActivity(new Intent(activity, XPDLC_RechargeActivity.class).putExtra("novel_id", bookId).putExtra("novel_type", 1));
            dismiss();
        } else {
            // A buy_num of 0 or less is sent as 1.
            final int num = Math.max(1, chosen.buy_num);
            // Both the success callback and dismissal wait for purchaseSingleChapter's callback.
            XPDLC_ChapterManager.getInstance().purchaseSingleChapter(activity, "/chapter/buy", bookId, chapterId, num, ids -> {
                if (buySuccess != null) buySuccess.buySuccess(ids, num);
                dismiss();
            });
        }
    }

    /**
     * Header click handler. Back and the header itself close the dialog. The list button opens the
     * catalogue only when the reader's loaded book is this one, and closes the dialog either way.
     */
    public void onHeadClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_purchase_head_back || id == R.id.dialog_purchase_head_layout) {
            dismiss();
        } else if (id == R.id.dialog_purchase_head_list) {
            XPDLC_ChapterManager manager = XPDLC_ChapterManager.getInstance();
            if (manager.baseBook != null && manager.baseBook.book_id == bookId) {
                activity.startActivity(new Intent(activity, XPDLC_BookCatalogMarkActivity.class).putExtra("book", manager.baseBook));
            }
            dismiss();
        }
    }
}
