/*
 * Item-options activity that closes through the activity hosting its current fragment and slides
 * down with the bottom_down animation when finishing.
 */
package com.ellenia.direto.base;

import androidx.fragment.app.FragmentActivity;

import com.ellenia.direto.interfaces.PhotoOpenerActivity;

public final class ItemOptionsActivity extends DeliveryActivity implements PhotoOpenerActivity {
    @Override
    public final void closeScreen() {
        // Nothing happens when there is no current fragment or when it is not attached to an
        // activity.
        if (this.currentFragment != null) {
            FragmentActivity activity = this.currentFragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, com.ellenia.sushiRaoRecreio.R.anim.bottom_down);
    }
}
