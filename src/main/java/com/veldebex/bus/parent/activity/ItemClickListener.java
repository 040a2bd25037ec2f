/*
 * Click listener that LineAdapter attaches to each new row's container; its onClick takes no
 * action.
 */
package com.veldebex.bus.parent.activity;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    private final LineAdapter adapter;

    ItemClickListener(LineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
