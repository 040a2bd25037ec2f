/*
 * AsyncTask that waits about one second off the main thread and then, back on the main thread,
 * tells the activity's listView that the refresh is complete.
 */
package com.veldebex.bus.parent.activity;

import android.os.AsyncTask;

class RefreshTask extends AsyncTask<Void, Void, Void> {

    private final OpenBusLineActivity activity;

    RefreshTask(OpenBusLineActivity activity) {
        this.activity = activity;
    }

    protected Void refreshData(Void... params) {
        try {
            Thread.sleep(1000);
        } catch (Exception e) {
        }
        return null;
    }

    protected void onRefreshDone(Void result) {
        activity.listView.onRefreshComplete();
        super.onPostExecute(result);
    }

    /**
     * doInBackground and onPostExecute are final and only forward to refreshData and
     * onRefreshDone.
     */
    protected final Void doInBackground(Void... params) {
        return refreshData(params);
    }

    protected final void onPostExecute(Void result) {
        onRefreshDone(result);
    }
}
