/*
 * Holds a reading page's retry block: a tip text and a retry button. A tap, accepted at most once
 * per 400 ms, checks the network through XPDLC_InternetUtils. When it reports a connection, the
 * chapter manager singleton reopens the page loader's current chapter; otherwise an error toast
 * shows the localized no-network text. The activity and loader are stored before binding, so both
 * exist before the first click.
 */
package com.telsario.reader.xpdlc_ui.read.readviewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.read.activity.XPDLC_ReadActivity;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageLoader;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_utils.XPDLC_InternetUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;

public class XPDLC_ViewHolderTryAgainLord {
    @BindView(R.id.book_read_try_tips)
    public TextView tips;
    @BindView(R.id.book_read_again_try)
    public TextView btn;
    private XPDLC_ReadActivity activity;
    private XPDLC_PageLoader mPageLoader;
    private long ClickTime;

    public XPDLC_ViewHolderTryAgainLord(View itemView, XPDLC_PageLoader pageLoader, XPDLC_ReadActivity readActivity) {
        activity = readActivity;
        mPageLoader = pageLoader;
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.book_read_again_try)
    public void onAudioInfoClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - ClickTime > 400) {
            ClickTime = currentTimeMillis;
            if (v.getId() == R.id.book_read_again_try) {
                if (XPDLC_InternetUtils.internet(activity)) {
                    // chapter_id is read from mPageLoader.bookChapter at click time, so the loader
                    // must hold a chapter by then or this line throws.
                    XPDLC_ChapterManager.getInstance().openCurrentChapter(activity, false,
                            mPageLoader.bookChapter.chapter_id, mPageLoader);
                } else {
                    XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.splashactivity_nonet));
                }
            }
        }

    }
}
