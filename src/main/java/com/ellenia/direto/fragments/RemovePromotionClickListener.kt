/*
 * A click handler that asks the fragment's presenter to remove the applied promotion.
 */
package com.ellenia.direto.fragments

import android.view.View

class RemovePromotionClickListener(val fragment: ReviewOrderFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.presenter.removeAppliedPromotion()
    }
}
