/*
 * Stand-in for the PullToRefresh library's refresh listener (its shrunk name j, method a, as the
 * app calls them).
 */
package com.handmark.pulltorefresh.library;

public interface j {
    void a(PullToRefreshBase refreshView);
}
