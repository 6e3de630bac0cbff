/*
 * Callbacks for touch events while reading: panel check, page turns and per-chapter purchase,
 * reward and comment actions.
 */
package com.telsario.reader.xpdlc_ui.read.manager;

import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;

public interface XPDLC_TouchListener {
    //是否弹出了面板
    boolean onTouch();

    //点击中心
    void center(boolean isNextPage);

    //内购看广告
    void lookVideo();

    //购买本章
    void purchase(int type, XPDLC_BookChapter chapter);

    //取消
    void cancel(boolean isNextPage);

    //打赏
    void onReward(XPDLC_BookChapter chapter);

    /**
     * Comment action for a chapter; like onReward it receives only the chapter.
     */
    void onComment(XPDLC_BookChapter chapter);

    //下一页
    void nextPage(boolean isPre,boolean ispaidChpter);

    //上一页
    void prePage();

}
