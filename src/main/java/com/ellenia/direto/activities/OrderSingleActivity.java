/*
 * Activity whose finish plays no enter animation and slides the closing screen down with the
 * bottom_down animation.
 */
package com.ellenia.direto.activities;

import com.ellenia.direto.base.DeliveryActivity;

public final class OrderSingleActivity extends DeliveryActivity {
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, com.ellenia.sushiRaoRecreio.R.anim.bottom_down);
    }
}
