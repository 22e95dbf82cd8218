/*
 * Resets the promotion area of the review-order fragment to its unselected look, and then clears
 * the promotion state and recalculates totals on the fragment. The only input is showRewards, and
 * it only picks the heading string.
 */
package com.ellenia.direto.presenters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ellenia.direto.extensions.tint
import com.ellenia.direto.fragments.RemovePromotionClickListener
import com.ellenia.direto.fragments.ReviewOrderFragment
import com.ellenia.sushiRaoRecreio.R

/**
 * Ação usada pelo presenter para restaurar a view depois que a promoção aplicada é removida
 */

class RemoveAppliedPromotionAction(val showRewards: Boolean) : (ReviewOrderFragment) -> Unit {
    override fun invoke(fragment: ReviewOrderFragment) {

        fragment.requireView().findViewById<View>(com.ellenia.direto.R.id.cF).visibility = View.VISIBLE

        fragment.requireView().findViewById<ConstraintLayout>(com.ellenia.direto.R.id.j).setOnClickListener(RemovePromotionClickListener(fragment))

        // When showRewards is true, the heading reads vouchers_and_rewards; when it is false, it
        // reads voucher.
        fragment.requireView().findViewById<TextView>(com.ellenia.direto.R.id.fU).text = if (showRewards)
            fragment.getString(R.string.vouchers_and_rewards)
        else
            fragment.getString(R.string.voucher)

        fragment.requireView().findViewById<TextView>(com.ellenia.direto.R.id.i).text = fragment.getString(R.string.add)

        // The tint and hide steps need a Context. If the fragment has no context, this block is
        // skipped, but the promotion is still cleared and totals still refresh below.
        with(fragment.context) {

            if (this == null)
                return@with

            // Tinting with gray50 takes away any highlight colour the icon had while a promotion
            // was applied.
            val rewardColor = ContextCompat.getColor(this, R.color.gray50)
            tint(fragment.requireView().findViewById<ImageView>(com.ellenia.direto.R.id.ex), rewardColor)
            // Both text views are hidden and emptied, so no promotion text from before stays
            // behind.
            fragment.requireView().findViewById<TextView>(com.ellenia.direto.R.id.G).visibility = View.GONE
            fragment.requireView().findViewById<TextView>(com.ellenia.direto.R.id.G).text = null
            fragment.requireView().findViewById<TextView>(com.ellenia.direto.R.id.x).visibility = View.GONE
            fragment.requireView().findViewById<TextView>(com.ellenia.direto.R.id.x).text = null
        }

        // The state is cleared before refreshTotals runs. Swapping these calls would refresh while
        // the promotion is still recorded on the fragment.
        fragment.clearAppliedPromotion()
        fragment.refreshTotals()
    }
}
