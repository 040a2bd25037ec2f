/*
 * Watches one row's checkbox and rewrites the adapter's shared check map so that at most one
 * position stays true. It redraws the list only when a box becomes checked.
 */
package com.veldebex.adapter;

import android.widget.CompoundButton;

/**
 * Keeps at most one item checked: checking one clears all others.
 */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MyAdapter adapter;
    private final int position;

    CheckedChangeListener(MyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Clearing removes every entry, and missing keys read back as false, so only this
            // position stays checked.
            adapter.spaList.clear();
     
            adapter.spaList.put(position, true);
            adapter.notifyDataSetChanged();
        } else {
        
            adapter.spaList.put(position, false);
          
        }

    }
}
