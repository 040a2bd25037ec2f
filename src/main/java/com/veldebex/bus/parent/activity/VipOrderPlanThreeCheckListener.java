/*
 * Selects the third plan on the VIP order screen when its button becomes checked. It sets
 * selectedIndex to 3 and, once comboIds is loaded, loads the combo stored at comboIds[2].
 */
package com.veldebex.bus.parent.activity;

import android.widget.CompoundButton;

class VipOrderPlanThreeCheckListener implements CompoundButton.OnCheckedChangeListener{
    final VipOrderActivity activity;

    VipOrderPlanThreeCheckListener(VipOrderActivity vipOrderActivity) {
        this.activity = vipOrderActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Only the checking change acts, and unchecking leaves selectedIndex unchanged. Plan 3
        // reads comboIds[2], so comboIds must have at least three entries.
        if (isChecked) {
            this.activity.selectedIndex = 3;
            if (this.activity.comboIds != null) {
                int comboId = this.activity.comboIds[2];
                this.activity.loadCombo(comboId, activity.selectedIndex);
            }
        }

    }
}
