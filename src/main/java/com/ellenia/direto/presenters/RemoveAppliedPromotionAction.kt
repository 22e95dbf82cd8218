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
    /**
     * Puts the promotion row back in its empty state, then clears the applied promotion and
     * refreshes the totals.
     */
    override fun invoke(fragment: ReviewOrderFragment) {

        val mFragment = fragment

        mFragment.requireView().findViewById<View>(com.ellenia.direto.R.id.cF).visibility = View.VISIBLE

        mFragment.requireView().findViewById<ConstraintLayout>(com.ellenia.direto.R.id.j).setOnClickListener(RemovePromotionClickListener(mFragment))

        // The label depends on showRewards: the vouchers-and-rewards text or just the voucher
        // text.
        mFragment.requireView().findViewById<TextView>(com.ellenia.direto.R.id.fU).text = if (showRewards)
            mFragment.getString(R.string.vouchers_and_rewards)
        else
            mFragment.getString(R.string.voucher)

        mFragment.requireView().findViewById<TextView>(com.ellenia.direto.R.id.i).text = fragment.getString(R.string.add)

        with(mFragment.context) {

            // With no context, the tint and the clearing of G and x are skipped, but the promotion
            // is still cleared and totals refreshed.
            if (this == null)
                return@with

            val rewardColor = ContextCompat.getColor(this, R.color.gray50)
            tint(mFragment.requireView().findViewById<ImageView>(com.ellenia.direto.R.id.ex), rewardColor)
            mFragment.requireView().findViewById<TextView>(com.ellenia.direto.R.id.G).visibility = View.GONE
            mFragment.requireView().findViewById<TextView>(com.ellenia.direto.R.id.G).text = null
            mFragment.requireView().findViewById<TextView>(com.ellenia.direto.R.id.x).visibility = View.GONE
            mFragment.requireView().findViewById<TextView>(com.ellenia.direto.R.id.x).text = null
        }

        // Clearing runs before refreshTotals, so the refresh sees the promotion already removed.
        mFragment.clearAppliedPromotion()
        mFragment.refreshTotals()
    }
}
