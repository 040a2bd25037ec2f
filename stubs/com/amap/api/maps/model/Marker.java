/* Stand-in for AMap's map marker; the app only receives it in its drag callbacks. */
package com.amap.api.maps.model;

public class Marker {
}
