/*
 * Bottom sheet built from the book, the reading mode and the active reader component: either a
 * page loader or a vertical scroll adapter. initView colours the sheet for day or night, fills in
 * the book's cover, name and author, and keeps the auto-buy switch in step with the AUTOBUY
 * preference. Every click handled in onClick dismisses the sheet, and dismissal always ends by
 * calling the optional OnDismissListener. Adding a bookmark reads the current chapter and page
 * from whichever component matches isScroll.
 */
package com.telsario.reader.xpdlc_ui.read.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.suke.widget.SwitchButton;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_base.XPDLC_BaseDialogFragment;
import com.telsario.reader.xpdlc_eventbus.XPDLC_AdStatusRefresh;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;
import com.telsario.reader.xpdlc_model.XPDLC_BookMarkBean;
import com.telsario.reader.xpdlc_model.XPDLC_BookMarkBean_;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_BookInfoActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_SettingActivity;
import com.telsario.reader.xpdlc_ui.read.adapter.XPDLC_ReadBookVerAdapter;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageLoader;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_TxtPage;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_MyShare;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;

import java.util.List;

import io.objectbox.Box;

import org.greenrobot.eventbus.EventBus;

/**
 * The reader's "more" sheet: the book (opens its info page), add a bookmark at the page being
 * read, share, the auto-buy switch and close.
 */
public class XPDLC_ReadHeadMoreDialog extends XPDLC_BaseDialogFragment {

    /**
     * Called after every dismissal of the sheet, including one triggered by onClick.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    LinearLayout dialogReadHeadMoreLayout;
    ImageView dialogReadHeadMoreCover;
    TextView dialogReadHeadStatus;
    SwitchButton dialogReadHeadSwitchButton;
    /**
     * Every image in this list is tinted with the text colour; entry 0 of dialogReadHeadTextList
     * shows the book name.
     */
    List<ImageView> dialogReadHeadImgList;
    List<TextView> dialogReadHeadTextList;

    private XPDLC_Book book;
    private boolean isScroll;
    private XPDLC_PageLoader pageLoader;
    private XPDLC_ReadBookVerAdapter verAdapter;
    private OnDismissListener onDismissListener;

    /**
     * Lets the framework recreate the fragment. Such an instance has a null book, so initView
     * dismisses it at once.
     */
    public XPDLC_ReadHeadMoreDialog() {
    }

    /**
     * The state passed here is kept only in fields, not in the fragment's arguments, so it is lost
     * when the fragment is recreated.
     */
    @SuppressLint("ValidFragment")
    public XPDLC_ReadHeadMoreDialog(FragmentActivity activity, XPDLC_Book book, boolean isScroll, XPDLC_PageLoader pageLoader,
                                    XPDLC_ReadBookVerAdapter verAdapter, OnDismissListener onDismissListener) {
        super(Gravity.BOTTOM, activity);
        this.book = book;
        this.isScroll = isScroll;
        this.pageLoader = pageLoader;
        this.verAdapter = verAdapter;
        this.onDismissListener = onDismissListener;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_read_head_more_xpdlc;
    }

    @Override
    public void initView() {
        if (book == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Night mode selects the grey text and the dark background; day mode selects the darker
        // text on a light background.
        boolean night = XPDLC_BWNApplication.applicationContext.isUseNightMode();
        int textColor = ContextCompat.getColor(activity, night ? R.color.gray_7f : R.color.black_3);
        dialogReadHeadMoreLayout.setBackground(XPDLC_MyShape.setMyShapeRadiusWithBg(activity, 8, 8, 0, 0,
                ContextCompat.getColor(activity, night ? R.color.black_1c : R.color.white_fa)));
        for (TextView textView : dialogReadHeadTextList) {
            textView.setTextColor(textColor);
        }
        for (ImageView imageView : dialogReadHeadImgList) {
            XPDLC_ColorsUtil.setTintColor(imageView, textColor);
        }
        // The author line uses the text colour at 60% alpha.
        dialogReadHeadStatus.setTextColor(XPDLC_ColorsUtil.getAlphaColor(0.6f, textColor));
        XPDLC_MyGlide.GlideImageNoSize(activity, book.cover, dialogReadHeadMoreCover);
        dialogReadHeadTextList.get(0).setText(book.name);
        dialogReadHeadStatus.setText(book.author);
        // The switch reflects the AUTOBUY preference, which defaults to false when unset.
        dialogReadHeadSwitchButton.setChecked(XPDLC_ShareUtils.getSetBoolean(activity, "AUTOBUY", false));
        dialogReadHeadSwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The preference is saved before Auto_sub runs; an XPDLC_AdStatusRefresh(true)
                // event is posted on the default EventBus only when its callback reports true.
                XPDLC_ShareUtils.putSetBoolean(activity, "AUTOBUY", isChecked);
                XPDLC_SettingActivity.Auto_sub(activity, flag -> {
                    if (flag) {
                        EventBus.getDefault().post(new XPDLC_AdStatusRefresh(true));
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String response) {
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_read_head_cover_layout:
                Intent intent = new Intent(activity, XPDLC_BookInfoActivity.class);
                intent.putExtra("book_id", book.book_id);
                // Book info's "read" button then returns to this reader instead of opening another.
                intent.putExtra("From", "XPDLC_ReadActivity");
                activity.startActivity(intent);
                break;
            case R.id.dialog_read_head_bookmark:
                addBookMark();
                break;
            case R.id.dialog_read_head_book_share:
                // Shares with flag 1 and the book's id.
                new XPDLC_MyShare(activity).setFlag(1).setId(book.book_id).Share();
                break;
            default:
                break;
        }
        // Reached for every id, including unhandled ones, so any click closes the sheet.
        dismissAllowingStateLoss();
    }

    /**
     * Marks the page being read: its chapter, the page's text and its position in the chapter.
     */
    private void addBookMark() {
        XPDLC_BookChapter chapter;
        XPDLC_TxtPage page;
        List<XPDLC_TxtPage> pages;
        if (isScroll) {
            // In scroll mode the adapter supplies the current chapter and page; the page list is
            // looked up from the page itself, and when the page is null the list stays null.
            chapter = verAdapter == null ? null : verAdapter.currentBookChapter;
            page = verAdapter == null ? null : verAdapter.currentTxtPage;
            pages = page == null ? null : verAdapter.getTxtPages(page);
        } else {
            chapter = pageLoader == null ? null : pageLoader.bookChapter;
            page = pageLoader == null ? null : pageLoader.mCurPage;
            pages = pageLoader == null ? null : pageLoader.mCurPageList;
        }
        // Nothing is saved and no toast is shown when any of the three is unavailable.
        if (chapter == null || page == null || pages == null) return;
        // coordinate is the total text length of all pageStyle 0 pages before the current one.
        // content becomes the current page's text when it is a text page, otherwise that of the
        // last text page before it. Example: text pages of 300 and 280 chars, then the current
        // page, gives coordinate 580. If the page is not in the list, coordinate ends as the
        // length of every text page.
        int coordinate = 0;
        String content = "";
        for (XPDLC_TxtPage p : pages) {
            if (p.pageStyle == 0) content = p.getLineTexts();
            if (p == page) break;
            if (p.pageStyle == 0) coordinate += content.length();
        }
        Box<XPDLC_BookMarkBean> box = XPDLC_ObjectBoxUtils.getBox(XPDLC_BookMarkBean.class);
        // A mark counts as a duplicate when book, chapter and coordinate all match; when getBox
        // returns null the check is skipped.
        if (box != null && box.query(XPDLC_BookMarkBean_.book_id.equal(book.book_id)
                .and(XPDLC_BookMarkBean_.chapter_id.equal(chapter.chapter_id))
                .and(XPDLC_BookMarkBean_.coordinate.equal(coordinate))).build().count() > 0) {
            XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.ReadHeadMoreDialog_mark_exists));
            return;
        }
        // Only the stored excerpt is shortened: newlines become spaces, the ends are trimmed, and
        // the text is cut to its first 120 characters.
        content = content.replace("\n", " ").trim();
        if (content.length() > 120) content = content.substring(0, 120);
        // Stores both the page's own position and the character coordinate.
        XPDLC_BookMarkBean mark = new XPDLC_BookMarkBean(book.book_id, chapter.chapter_id, chapter.chapter_title, content, page.position, coordinate);
        XPDLC_ObjectBoxUtils.addData(mark, XPDLC_BookMarkBean.class);
        XPDLC_MyToast.ToashSuccess(activity, XPDLC_LanguageUtil.getString(activity, R.string.ReadHeadMoreDialog_mark_added));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base class has handled the dismissal.
        if (onDismissListener != null) onDismissListener.onDismiss();
    }
}
