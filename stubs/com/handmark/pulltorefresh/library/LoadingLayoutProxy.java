/* Stand-in for the PullToRefresh library's loading layout proxy: it sets the header's last-updated label. */
package com.handmark.pulltorefresh.library;

import android.widget.TextView;

public class LoadingLayoutProxy {
    private final TextView label;

    LoadingLayoutProxy(TextView label) {
        this.label = label;
    }

    public void setLastUpdatedLabel(CharSequence text) {
        label.setText(text);
        label.setVisibility(TextView.VISIBLE);
    }
}
