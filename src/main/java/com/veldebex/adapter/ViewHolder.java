/*
 * Caches a row's looked-up views so reused rows skip repeated findViewById calls.
 */
package com.veldebex.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class ViewHolder {
    public TextView nameText;
    public TextView subtitleText;
    public TextView extraText;
    public CheckBox checkBox;
}
