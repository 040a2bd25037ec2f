/*
 * Selects the second plan on the VIP order screen when its button becomes checked. It sets
 * selectedIndex to 2 and, once comboIds is loaded, loads the combo stored at comboIds[1].
 */
package com.veldebex.bus.parent.activity;

import android.widget.CompoundButton;

class VipOrderPlanTwoCheckListener implements CompoundButton.OnCheckedChangeListener{
    final VipOrderActivity activity;

    VipOrderPlanTwoCheckListener(VipOrderActivity vipOrderActivity) {
        this.activity = vipOrderActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Only the checking transition acts. No plan is loaded until comboIds is.
        if (isChecked) {
            // The index is stored before the null check, so selectedIndex changes even when no
            // combo is loaded. Index 2 goes with comboIds[1].
            this.activity.selectedIndex = 2;
            if (this.activity.comboIds != null) {
                int comboId = this.activity.comboIds[1];
                this.activity.loadCombo(comboId, activity.selectedIndex);
            }
        }

    }
}
