/*
 * Selects the first plan on the VIP order screen when its button becomes checked. It sets
 * selectedIndex to 1 and, once comboIds is loaded, loads the combo stored at comboIds[0] with that
 * index.
 */
package com.veldebex.bus.parent.activity;

import android.widget.CompoundButton;

class VipOrderPlanOneCheckListener implements CompoundButton.OnCheckedChangeListener {
    final VipOrderActivity activity;

    VipOrderPlanOneCheckListener(VipOrderActivity vipOrderActivity) {
        this.activity = vipOrderActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Only the checking transition acts. No plan is loaded until comboIds is.
        if (isChecked) {
            // selectedIndex is one-based and comboIds is zero-based, so plan 1 reads comboIds[0].
            this.activity.selectedIndex = 1;
            if (this.activity.comboIds != null) {
                int comboId = this.activity.comboIds[0];
                this.activity.loadCombo(comboId, activity.selectedIndex);
            }
        }

    }
}
