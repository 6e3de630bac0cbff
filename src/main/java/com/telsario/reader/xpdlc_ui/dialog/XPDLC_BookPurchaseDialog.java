/*
 * Shows a bottom-sheet dialog for buying chapters of a book (productType 1) or a comic
 * (productType 2). The caller builds it, may set the title and the reading flag, and calls
 * initData. The views and adapter that initData's response handler fills are created in onCreate,
 * and onCreate reads the title. The server's buy options fill a two-column grid. setText turns the
 * chosen option and the user's balance into mFlag, and mFlag decides whether the buy button logs
 * in, opens recharge or buys. After a purchase succeeds, local chapters lose their preview flag,
 * listeners hear through EventBus and BuySuccess, and the dialog closes.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_eventbus.XPDLC_AdStatusRefresh;
import com.telsario.reader.xpdlc_eventbus.XPDLC_ChapterBuyRefresh;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshPageFactoryChapter;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;
import com.telsario.reader.xpdlc_model.XPDLC_ComicChapter;
import com.telsario.reader.xpdlc_model.XPDLC_Downoption;
import com.telsario.reader.xpdlc_model.XPDLC_NewChapterPurchaseBean;
import com.telsario.reader.xpdlc_model.XPDLC_PurchaseDialogBean;
import com.telsario.reader.xpdlc_model.XPDLC_PurchaseItem;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_RechargeActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_SettingActivity;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_NewChatperPurchaseAdapter;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginTypeJudge;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_SoftInputUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_TextStyleUtils;
import com.telsario.reader.xpdlc_ui.view.XPDLC_SpaceItemDecoration;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XPDLC_BookPurchaseDialog extends Dialog {

    @BindView(R.id.dialog_constraint_new_chapter)
    ConstraintLayout dialogConstraintNewChapter;
    @BindView(R.id.dialog_tv_autopurchase_new_chapter)
    TextView dialogTvAutopurchaseNewChapter;
    @BindView(R.id.dialog_rv_new_chapter_type)
    RecyclerView dialogRvNewChapterType;
    @BindView(R.id.dialog_tv_currency_new_chapter)
    TextView dialogTvCurrencyNewChapter;
    @BindView(R.id.tv_purchase_new_chapter)
    TextView tvPurchaseNewChapter;
    @BindView(R.id.dialog_constraint_currency_new_chapter)
    ConstraintLayout dialogConstraintCurrencyNewChapter;
    @BindView(R.id.dialog_tv_title_new_purchase)
    TextView dialogTvNewPurchaseTitle;
    @BindView(R.id.dialog_tv_chaptername_new_purchase)
    TextView dialogTvNewPurchaseChaptername;
    @BindView(R.id.dialog_tv_need_new_chapter)
    TextView dialogTvNeedNewChapter;
    @BindView(R.id.dialog_tv_discount_new_chapter)
    TextView dialogTvDiscountNewChapter;
    private String title;
    /**
     * Button state set by setText: -1 means not logged in, 0 means the balance is too low, and 1
     * means the user can buy.
     */
    private int mFlag;
    /**
     * Download mode from the constructor. setText and purchaseSingleChapter read this field, but
     * inside initData and its listeners the isdown argument hides it.
     */
    private final boolean isdown;
    private long novel_id;
    private String chapterId;
    private int novel_type;
    private final int productType;
    /**
     * First unlocked book chapter taken from the ChapterManager cache, kept so a page-refresh
     * event can be posted for it after purchase.
     */
    private XPDLC_BookChapter bookChapter;
    private final FragmentActivity activity;
    private boolean auto_sub;
    /**
     * True when the dialog was opened from the reader. Together with isdown it decides whether
     * unlocked chapters are updated in ObjectBox or in the ChapterManager cache.
     */
    private boolean isreaderbook;
    /**
     * Options shown in the grid. In novel reading mode a blank item is inserted just before the
     * last server option, so that item sits at index size-2. Both the click handler and
     * requestDiscount look it up there.
     */
    private List<XPDLC_PurchaseItem> list;
    private XPDLC_NewChatperPurchaseAdapter XPDLCNewChatperPurchaseAdapter;
    private final XPDLC_PublicPurchaseDialog.BuySuccess buySuccess;
    private final boolean canceledOnTouchOutside;
    /**
     * Last debounce message sent for the manual-count item, kept so a new click can remove it
     * before it fires.
     */
    private Message obtain;
    /**
     * Balance from the buy-index response, compared with an option's total price in setText.
     */
    private long remain;
    /**
     * Bound to the looper of the thread that builds the dialog. When a delayed message arrives,
     * the typed count (etNum) is copied into buy_num and a discount price is requested for that
     * count.
     */
    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            XPDLC_PurchaseItem obj = (XPDLC_PurchaseItem) message.obj;
            obj.setBuy_num(obj.etNum);
            requestDiscount(obj);
            return false;
        }
    });
    /**
     * Number of chapters sent with the purchase. In download mode for books it comes from the
     * download option; otherwise setText sets it from the selected item.
     */
    private int mNum;
    private boolean MyshelfDismiss;

    /**
     * The context must be a FragmentActivity because it is used for resources, shapes, network
     * calls and starting activities.
     */
    public XPDLC_BookPurchaseDialog(FragmentActivity context, int productType, boolean isDownload, XPDLC_PublicPurchaseDialog.BuySuccess buySuccess, boolean canceledOnTouchOutside) {
        super(context, R.style.BottomDialog);
        this.activity = context;
        this.productType = productType;
        this.isdown = isDownload;
        this.buySuccess = buySuccess;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setTitle(String chapterTitle) {
        this.title = chapterTitle;
    }

    /**
     * ButterKnife routes the close icon here. Closing goes through Dismiss so the dismiss flag is
     * set.
     */
    @OnClick({R.id.dialog_iv_close_new_purchase})
    public void onclick(View view) {
        if (view.getId() == R.id.dialog_iv_close_new_purchase) {
            Dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.dialog_new_chapter_purchase_xpdlc);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        ButterKnife.bind(this);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // For comics, touches outside the dialog are passed to the window behind it, and the
        // dialog is still told about them.
        if (productType == 2) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }
        int screenWidth = XPDLC_ScreenSizeUtils.getInstance(getContext()).getScreenWidth();
        attributes.width = screenWidth;
        getWindow().setAttributes(attributes);
        // The auto-purchase toggle is hidden while downloading and when recharge is turned off.
        // The saved AUTOBUY value, true by default, is shown until the server's value replaces it
        // in initData.
        if (isdown || !XPDLC_Constant.USE_Recharge())
            dialogTvAutopurchaseNewChapter.setVisibility(View.GONE);
        auto_sub = XPDLC_ShareUtils.getSetBoolean(getContext(), "AUTOBUY", true);
        setAutoState(auto_sub);
        dialogTvNewPurchaseChaptername.setText(title);
        list = new ArrayList<>();
        dialogConstraintNewChapter.setBackground(XPDLC_MyShape.setMyShapeRadiusWithBg(activity, 20, 20, 0, 0, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        tvPurchaseNewChapter.setBackground(XPDLC_MyShape.setMyShape(activity, 26, ContextCompat.getColor(activity, R.color.main_color)));
        dialogConstraintCurrencyNewChapter.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 0, 2, ContextCompat.getColor(activity, R.color.white_f5)));
        dialogRvNewChapterType.addItemDecoration(new XPDLC_SpaceItemDecoration(XPDLC_ImageUtil.dp2px(activity, 12f)));
        dialogRvNewChapterType.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        // The adapter and this click listener share the list that initData fills later.
        XPDLCNewChatperPurchaseAdapter = new XPDLC_NewChatperPurchaseAdapter(activity, list, new XPDLC_SCOnItemClickListener<XPDLC_PurchaseItem>() {
            @Override
            public void OnItemClickListener(int flag, int position, XPDLC_PurchaseItem data) {
                // Calling notifyDataSetChanged while the RecyclerView is computing a layout
                // throws, so in that case the selection change is posted to run after the layout
                // pass.
                if (dialogRvNewChapterType.isComputingLayout()) {
                    dialogRvNewChapterType.post(new Runnable() {
                        @Override
                        public void run() {
                            if (XPDLCNewChatperPurchaseAdapter.oldPosition != position) {
                                XPDLCNewChatperPurchaseAdapter.oldPosition = position;
                                XPDLCNewChatperPurchaseAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    if (XPDLCNewChatperPurchaseAdapter.oldPosition != position) {
                        XPDLCNewChatperPurchaseAdapter.oldPosition = position;
                        XPDLCNewChatperPurchaseAdapter.notifyDataSetChanged();
                    }
                }
                // Picking a priced option in the book grid hides the keyboard opened by the
                // manual-count field, found as the child at index size-2.
                if (data.actual_cost != null && productType != 2) {
                    View childAt = dialogRvNewChapterType.getChildAt(list.size() - 2);
                    EditText mEtnum = childAt.findViewById(R.id.item_et_manualnum_new_chapter_purchase);
                    XPDLC_SoftInputUtil.hideSoftInput(activity, mEtnum);

                }

                // The manual item has no actual_cost, so its price comes from the server. Any
                // pending request for it is removed and a new one is scheduled 1000 ms later. Fast
                // repeated changes therefore send one request, one second after the last change.
                if (data.actual_cost == null) {
                    dialogTvDiscountNewChapter.setText(XPDLC_LanguageUtil.getString(activity, R.string.BookPurchaseDialog_Price) + ":");
                    if (obtain != null && (obtain.getWhen() - SystemClock.uptimeMillis()) < 1000) {
                        messageHandler.removeMessages(obtain.what, obtain.obj);
                    }
                    obtain = Message.obtain();
                    obtain.obj = data;
                    messageHandler.sendMessageDelayed(obtain, 1000);

                } else {
                    setTextColor(data.getPrice_label());
                    setText(data);
                }
            }

            @Override
            public void OnItemLongClickListener(int flag, int position, XPDLC_PurchaseItem data) {

            }
        });
        dialogRvNewChapterType.setAdapter(XPDLCNewChatperPurchaseAdapter);
    }

    /**
     * Asks the server for the discounted price of the typed count. A reply is applied only if its
     * num still equals the manual item's current etNum. For example, if the request was for 5 but
     * the user has since typed 8, the reply is dropped and a new request is sent for 8. On error
     * the button is refreshed with the item's existing total price.
     */
    private void requestDiscount(XPDLC_PurchaseItem data) {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        params.putExtraParams("book_id", novel_id);
        params.putExtraParams("chapter_id", chapterId);
        params.putExtraParams("num", data.getEtNum());
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/book-tag/computed-discount", params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                XPDLC_NewChapterPurchaseBean bookDiscount = XPDLC_HttpUtils.getGson().fromJson(response, XPDLC_NewChapterPurchaseBean.class);
                XPDLC_PurchaseItem purchaseItem = list.get(list.size() - 2);
                if (bookDiscount.getNum().equals(String.valueOf(purchaseItem.etNum))) {
                    setTextColor(bookDiscount.getLabel());
                    data.setTotal_price(Integer.parseInt(bookDiscount.getTotal_price()));
                    setText(data);
                } else {
                    requestDiscount(purchaseItem);
                }
            }

            @Override
            public void onErrorResponse(String errorMsg) {
                setText(data);
            }
        });
    }

    /**
     * The label marks the highlighted part with '#'. All '#' are removed and each literal
     * backslash-n becomes a newline. The span runs from just after the first ':' to an end worked
     * out from the last '#' in the original label. For example, a last '#' at index 20 ends the
     * span at 16, or at 15 when the text contains '('.
     */
    private void setTextColor(String price_label) {
        int nameCount = price_label.lastIndexOf("#");
        String format = price_label.replace("#", "");
        String newNum = format.replace("\\n", "\n");
        XPDLC_TextStyleUtils txt = new XPDLC_TextStyleUtils(activity, newNum, dialogTvDiscountNewChapter);
        if (newNum.contains("("))
            txt.setColorSpan(ContextCompat.getColor(activity, R.color.main_color), newNum.indexOf(":") + 1, nameCount - 5).setSpanner();
        else
            txt.setColorSpan(ContextCompat.getColor(activity, R.color.main_color), newNum.indexOf(":") + 1, nameCount - 4).setSpanner();
    }

    /**
     * Checked icon when auto-purchase is on, the other icon when it is off. Bounds are set to 16dp
     * by hand because setCompoundDrawables draws nothing without bounds.
     */
    private void setAutoState(boolean state) {
        Drawable left;
        if (!state) {
            left = ContextCompat.getDrawable(activity, R.mipmap.ic_book_info_added);
        } else {
            left = ContextCompat.getDrawable(activity, R.mipmap.ic_book_checked);
        }
        int size = XPDLC_ImageUtil.dp2px(activity, 16);
        left.setBounds(0, 0, size, size);
        dialogTvAutopurchaseNewChapter.setCompoundDrawables(left, null, null, null);
    }

    /**
     * Requests the buy options and balance for one chapter. For books in download mode with a
     * download option, the chapter count is sent and kept in mNum. page_from tells the server
     * whether the call comes from download or reading. If productType is neither 1 nor 2 the URL
     * stays empty. The buy button's listener uses the novelId and chapterId passed here.
     */
    public void initData(long novelId, String chapterId, boolean isdown, XPDLC_Downoption downoption, String dialogTitle) {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        String url = "";
        if (productType == 1) {
            //小说
            params.putExtraParams("book_id", novelId);
            url = "/chapter/buy-index";
        } else if (productType == 2) {
            //漫画
            params.putExtraParams("comic_id", novelId);
            url = "/comic-chapter/buy-index";
        }

        novel_type = productType;
        novel_id = novelId;
        this.chapterId = chapterId;
        if (isdown) {
            if (novel_type != 2 && downoption != null) {
                params.putExtraParams("num", downoption.down_num + "");
                mNum = downoption.down_num;
            }
            params.putExtraParams("page_from", "down");
        } else {
            params.putExtraParams("page_from", "read");
        }
        params.putExtraParams("chapter_id", chapterId);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, url, params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                XPDLC_PurchaseDialogBean bookpurchaseDialog = XPDLC_HttpUtils.getGson().fromJson(response, XPDLC_PurchaseDialogBean.class);
                XPDLC_PurchaseDialogBean.BaseInfoBean baseInfo = bookpurchaseDialog.getBase_info();
                remain = baseInfo.getRemain();
                int auto_subscription = baseInfo.getAuto_sub();
                List<XPDLC_PurchaseItem> buyOption = bookpurchaseDialog.getBuy_option();
                //漫画
                if (productType == 2) {
                    list.addAll(buyOption);
                } else {
                    if (!isdown) {
                        list.addAll(buyOption);
                        XPDLC_PurchaseItem purchaseItem = new XPDLC_PurchaseItem();
                        list.add(list.size() - 1, purchaseItem);
                    } else {
                        list.add(buyOption.get(0));
                        dialogRvNewChapterType.setVisibility(View.GONE);
                    }
                }
                dialogTvCurrencyNewChapter.setText(baseInfo.getGold_silver());
                // The grid's height is set to wrap content once the options are known, so the
                // sheet fits its items.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dialogRvNewChapterType.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogRvNewChapterType.setLayoutParams(layoutParams);
                XPDLCNewChatperPurchaseAdapter.notifyDataSetChanged();
                setTextColor(buyOption.get(0).getPrice_label());
                if (isdown) {
                    if (productType != 2) {
                        dialogTvNewPurchaseTitle.setText(dialogTitle);
                    } else {
                        dialogRvNewChapterType.setVisibility(View.GONE);
                        dialogTvNewPurchaseTitle.setText(list.get(0).getLabel());

                    }
                }
                // The first option starts selected, so the button text and mFlag match it before
                // the user taps anything.
                if (!list.isEmpty()) {
                    setText(list.get(0));
                }
                // The server's auto-subscription value (1 means on) wins over the saved
                // preference. The icon and the saved value are updated only when the two differ.
                if (auto_sub != (auto_subscription == 1)) {
                    auto_sub = auto_subscription == 1;
                    setAutoState(auto_sub);
                    XPDLC_ShareUtils.putSetBoolean(activity, "AUTOBUY", auto_sub);
                }
                dialogTvAutopurchaseNewChapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon and the preference are flipped first, then the change is sent
                        // through XPDLC_SettingActivity.Auto_sub. When that reports success for a
                        // book, the user can buy, and the reader is the current activity, an
                        // ad-status refresh is posted.
                        setAutoState(!auto_sub);
                        XPDLC_ShareUtils.putSetBoolean(activity, "AUTOBUY", !auto_sub);
                        auto_sub = !auto_sub;
                        XPDLC_SettingActivity.Auto_sub(activity, flag -> {
                            if (flag) {
                                if (productType == 1) {
                                    if (mFlag == 1) {
                                        if (XPDLC_BWNApplication.applicationContext.getActivity() instanceof XPDLC_ReadActivity) {
                                            EventBus.getDefault().post(new XPDLC_AdStatusRefresh(true));
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
                tvPurchaseNewChapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action follows mFlag as last set by setText. In download mode the
                        // dialog closes after sending the user to login or recharge, while in
                        // reading mode it stays open.
                        if (mFlag == -1) {
                            new XPDLC_LoginTypeJudge().gotoLogin(activity);
                            if (isdown) {
                                Dismiss();
                            }
                        } else if (mFlag == 0) {
                            //余额不足，去充值
                            if (XPDLC_Constant.USE_Recharge())
                                activity.startActivity(new Intent(activity, XPDLC_RechargeActivity.class).putExtra("isdown", isdown).putExtra("novel_id", novel_id).putExtra("novel_type", novel_type));
                            if (isdown) {
                                Dismiss();
                            }
                        } else if (mFlag == 1) {
                            purchaseSingleChapter(novelId, chapterId, mNum);
                        }
                    }
                });
            }

            @Override
            public void onErrorResponse(String errorMsg) {
                Dismiss();
            }
        });
    }

    public void setIsreaderbook(boolean isreaderbook) {
        this.isreaderbook = isreaderbook;
    }

    /**
     * Picks the buy endpoint by productType and hands the purchase to ChapterManager, using the
     * current activity as context. The dialog is closed after every success callback, even when no
     * chapter ids come back.
     */
    public void purchaseSingleChapter(long novelId, String chapterId, int num) {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        String url = "";
        if (productType == 1) {
            params.putExtraParams("book_id", novelId);
            url = "/chapter/buy";
        } else if (productType == 2) {
            params.putExtraParams("comic_id", novelId);
            url = "/comic-chapter/buy";
        }

        XPDLC_ChapterManager.getInstance().purchaseSingleChapter(XPDLC_BWNApplication.applicationContext.getActivity(), url, novelId, chapterId, num, new XPDLC_ChapterManager.OnPurchaseListener() {
            @Override
            public void purchaseSuc(long[] unLockChapterId) {
                if (unLockChapterId != null) {
                    if (productType == 1) {
                        // Books opened from download mode outside the reader are updated in
                        // ObjectBox. All other cases use the ChapterManager cache. Each unlocked
                        // chapter has its preview flag cleared and its path set to null before it
                        // is saved.
                        for (long chapter_id : unLockChapterId) {
                            if (!isreaderbook && isdown) {
                                XPDLC_BookChapter downBookChapter = XPDLC_ObjectBoxUtils.getBookChapter(chapter_id);
                                if (downBookChapter != null) {
                                    downBookChapter.is_preview = 0;
                                    downBookChapter.chapter_path = null;
                                    XPDLC_ObjectBoxUtils.addData(downBookChapter, XPDLC_BookChapter.class);
                                }
                            } else {
                                XPDLC_BookChapter cacheChapter = XPDLC_ChapterManager.getInstance().getChapter(chapter_id);
                                if (cacheChapter != null) {
                                    cacheChapter.setIs_preview(0);
                                    cacheChapter.chapter_path = null;
                                    if (bookChapter == null) {
                                        bookChapter = cacheChapter;
                                    }
                                    XPDLC_ObjectBoxUtils.addData(cacheChapter, XPDLC_BookChapter.class);
                                }
                            }
                        }
                        // In download mode the caller's callback gets the ids and count, and the
                        // reader page refreshes only when isreaderbook is set. In reading mode the
                        // page refreshes for the first unlocked chapter.
                        if (isdown) {
                            XPDLC_MyToast.ToashSuccess(activity, XPDLC_LanguageUtil.getString(activity, R.string.ReadActivity_buysuccessyidown));
                            if (buySuccess != null)
                                buySuccess.buySuccess(unLockChapterId, num);
                            if (isreaderbook && bookChapter != null)
                                EventBus.getDefault().post(new XPDLC_RefreshPageFactoryChapter(bookChapter));
                        } else {
                            XPDLC_MyToast.ToashSuccess(activity, XPDLC_LanguageUtil.getString(activity, R.string.ReadActivity_buysuccess));
                            if (bookChapter != null)
                                EventBus.getDefault().post(new XPDLC_RefreshPageFactoryChapter(bookChapter));
                        }

                    } else {
                        // Comic chapters stored in ObjectBox lose their preview flag. Then a
                        // ChapterBuyRefresh event and the callback carry the type, count and ids.
                        for (long chapter_id : unLockChapterId) {
                            if (productType == 2) {
                                XPDLC_ComicChapter downImageChapter = XPDLC_ObjectBoxUtils.getComicChapter(chapter_id);
                                if (downImageChapter != null) {
                                    downImageChapter.is_preview = 0;
                                    XPDLC_ObjectBoxUtils.addData(downImageChapter, XPDLC_ComicChapter.class);
                                }
                            }
                        }
                        XPDLC_MyToast.ToashSuccess(activity, R.string.ReadActivity_buysuccess);
                        EventBus.getDefault().post(new XPDLC_ChapterBuyRefresh(productType, num, unLockChapterId));
                        if (buySuccess != null)
                            buySuccess.buySuccess(unLockChapterId, num);
                    }
                }
                Dismiss();
            }
        });

    }

    /**
     * Marks that the dialog was closed through this method, not by back or an outside touch, then
     * dismisses it.
     */
    public void Dismiss() {
        MyshelfDismiss = true;
        dismiss();
    }

    /**
     * Sets mNum and mFlag from one option. For books in reading mode the manual item uses the
     * typed count and other items use buy_num. For books in download mode mNum keeps the download
     * count. For comics buy_num is always used. A logged-in user can buy when remain is at least
     * the total price. For example, remain 50 with price 80 gives mFlag 0 (recharge), while a
     * price of 50 gives mFlag 1.
     */
    private void setText(XPDLC_PurchaseItem purchaseItem) {
        if (productType != 2) {
            if (!isdown) {
                mNum = purchaseItem.actual_cost == null ? purchaseItem.getEtNum() : purchaseItem.getBuy_num();
            }
        } else {
            mNum = purchaseItem.getBuy_num();
        }
        int login = XPDLC_UserUtils.isLogin(activity) ? 0 : -1;
        if (login == 0) {
            if (remain < purchaseItem.getTotal_price()) {
                //余额不足，去充值
                tvPurchaseNewChapter.setText(XPDLC_LanguageUtil.getString(activity, R.string.ReadActivity_chongzhibuy));
                mFlag = 0;
            } else {
                //购买
                tvPurchaseNewChapter.setText(XPDLC_LanguageUtil.getString(activity, R.string.ReadActivity_buy));
                mFlag = 1;
            }
        } else {
            //登陆
            tvPurchaseNewChapter.setText(XPDLC_LanguageUtil.getString(activity, R.string.ReadActivity_login_buy));
            mFlag = -1;
        }
    }
}
