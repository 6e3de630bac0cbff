// Stand-in for SmartRefreshLayout 1.x: only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** Drag states of SmartRefreshLayout. */
public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad
}
