package com.telsario.reader.xpdlc_model;

/**
 * One row of the user page's panels; topLine/bottomLine mark the first and last row of a panel.
 */
public class XPDLC_MineModel extends XPDLC_PublicIntent {
    public String icon;
    public String tip;
    public boolean topLine;
    public boolean bottomLine;

    public boolean isTopLine() {
        return topLine;
    }

    public void setTopLine(boolean topLine) {
        this.topLine = topLine;
    }

    public boolean isBottomLine() {
        return bottomLine;
    }

    public void setBottomLine(boolean bottomLine) {
        this.bottomLine = bottomLine;
    }
}
