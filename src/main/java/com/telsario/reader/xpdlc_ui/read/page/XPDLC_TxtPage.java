/*
 * Holds one laid-out reader page, with its text lines, the count of title lines, its chapter id
 * and flags for author, ad and first-page cases. It joins the body lines into one string and
 * treats pages as equal by chapter id alone.
 */
package com.telsario.reader.xpdlc_ui.read.page;

import android.view.View;

import com.telsario.reader.xpdlc_ui.bwad.XPDLC_AdPoolBeen;

import java.util.List;

public class XPDLC_TxtPage {
    public int position;
    public String title;
    public List<String> lines;
    public boolean isAuthorPage;
    public boolean isLordAdPage;
    public boolean isDrawAdOver;
    public boolean isShoTenCentAd;
    public long chapterId;
    public XPDLC_AdPoolBeen adPoolBeen;

    public View adView;
    public boolean AdPosition;
    public int pageStyle = 0;
    // 是否是章节的第一页
    public boolean isFirstPage;
    // 是否是第一内容页
    public boolean isFirstContentPage;
    /**
     * 当前页标题所占行
     */
    public int titleLines;

    public XPDLC_TxtPage() {
        isAuthorPage = false;
        isDrawAdOver = false;
        isShoTenCentAd = false;
    }

    public XPDLC_TxtPage(long chapterId) {
        this.chapterId = chapterId;
        isAuthorPage = false;
        isDrawAdOver = false;
        isShoTenCentAd = false;
    }

    public String getLineTexts() {
        if (lines != null && !lines.isEmpty()) {
            StringBuilder ss = new StringBuilder();
            int startLine = titleLines == -1 ? 0 : titleLines;
            for (int i = startLine; i < lines.size(); i++) {
                ss.append(lines.get(i));
            }
            return ss.toString();
        }
        return "";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof XPDLC_TxtPage) {
            // Any two pages with the same chapterId are equal, whatever their position or lines.
            return chapterId == ((XPDLC_TxtPage) obj).chapterId;
        }
        return super.equals(obj);
    }
}
