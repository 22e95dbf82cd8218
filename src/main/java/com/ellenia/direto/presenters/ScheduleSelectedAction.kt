/*
 * Shows the given schedule text on the fragment, then refreshes its finish button.
 */
package com.ellenia.direto.presenters

import com.ellenia.direto.fragments.ReviewOrderFragment

class ScheduleSelectedAction(val text: String) : (ReviewOrderFragment) -> Unit {
    override fun invoke(fragment: ReviewOrderFragment) {
        fragment.setScheduleText(text)
        fragment.updateFinishButton()
    }
}
