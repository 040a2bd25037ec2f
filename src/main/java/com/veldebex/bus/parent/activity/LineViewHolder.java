/*
 * Holds a row's child views, looked up once by LineAdapter and stored as the row's tag so recycled
 * rows skip the lookups.
 */
package com.veldebex.bus.parent.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

class LineViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView nameView;
    public TextView timeView;
    public RelativeLayout container;

    private final OpenBusLineActivity activity;

    LineViewHolder(OpenBusLineActivity activity) {
        this.activity = activity;
    }
}
