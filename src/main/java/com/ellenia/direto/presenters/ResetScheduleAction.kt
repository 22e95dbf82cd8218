/*
 * Stateless action that clears the fragment's schedule, then refreshes its finish button.
 */
package com.ellenia.direto.presenters

import com.ellenia.direto.fragments.ReviewOrderFragment

object ResetScheduleAction : (ReviewOrderFragment) -> Unit {
    override fun invoke(fragment: ReviewOrderFragment) {
        fragment.clearSchedule()
        fragment.updateFinishButton()
    }
}
