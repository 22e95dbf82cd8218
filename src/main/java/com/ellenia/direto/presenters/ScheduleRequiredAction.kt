/*
 * Marks the order as needing a schedule. It sets the fragment's finish-button state, shows a
 * prompt in the app's primary color inside the cH container, and then refreshes the finish button.
 */
package com.ellenia.direto.presenters

import android.view.View
import android.widget.TextView
import com.ellenia.direto.fragments.ReviewOrderFragment
import com.ellenia.direto.utils.AppSettings
import com.ellenia.sushiRaoRecreio.R

object ScheduleRequiredAction : (ReviewOrderFragment) -> Unit {
    override fun invoke(fragment: ReviewOrderFragment) {
        // This is set first, so the new state is already in place when updateFinishButton runs at
        // the end.
        fragment.mFinishButtonState = ReviewOrderFragment.Companion.FinishButtonState.REQUIRE_SCHEDULE
        fragment.requireView().findViewById<View>(com.ellenia.direto.R.id.cH).findViewById<TextView>(com.ellenia.direto.R.id.fE).setTextColor(AppSettings.getInstance().primaryColor)
        // mIsTakeout picks the takeout wording; otherwise the delivery wording is used.
        fragment.requireView().findViewById<View>(com.ellenia.direto.R.id.cH).findViewById<TextView>(com.ellenia.direto.R.id.fE).text = if (fragment.mIsTakeout)
            fragment.getString(R.string.select_schedule_time_takeout)
        else
            fragment.getString(R.string.select_schedule_time_delivery)
        fragment.updateFinishButton()
    }
}
