/*
 * Click handler bound to one row position. A click asks the VIP order activity to show the student
 * at the position captured when the listener was created.
 */
package com.veldebex.bus.parent.activity;

import android.view.View;

class VipOrderItemClickListener implements View.OnClickListener {
    final VipOrderActivity activity;
    private final int position;

    VipOrderItemClickListener(VipOrderActivity vipOrderActivity, int position) {
        this.activity = vipOrderActivity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.activity.showStudent(this.position);
    }
}
