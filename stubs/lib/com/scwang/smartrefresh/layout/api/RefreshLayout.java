// Stand-in for SmartRefreshLayout 1.x: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** The refresh container as seen by its listeners. */
public interface RefreshLayout {
}
