/* Stand-in for AMap's map controls settings: it keeps what the app sets. */
package com.amap.api.maps;

public class UiSettings {
    boolean zoomControlsEnabled;
    boolean zoomGesturesEnabled;
    boolean myLocationButtonEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
