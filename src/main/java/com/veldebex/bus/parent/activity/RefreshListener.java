/*
 * Pull-to-refresh hook for OpenBusLineActivity: its a method sets the refresh view's last-updated
 * label to the current time, formatted with the activity's dateFormat, and starts a RefreshTask,
 * which ends the refresh later.
 */
package com.veldebex.bus.parent.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.j;

import java.util.Date;

class RefreshListener implements j {

    private final OpenBusLineActivity activity;

    RefreshListener(OpenBusLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
        String label = activity.dateFormat.format(new Date(System.currentTimeMillis()));
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
        new RefreshTask(activity).execute();
    }
}
