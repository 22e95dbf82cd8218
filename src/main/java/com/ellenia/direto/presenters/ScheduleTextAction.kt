/*
 * Same steps as ScheduleSelectedAction: it sets the schedule text, then updates the finish button.
 */
package com.ellenia.direto.presenters

import com.ellenia.direto.fragments.ReviewOrderFragment

class ScheduleTextAction(val text: String) : (ReviewOrderFragment) -> Unit {
    override fun invoke(fragment: ReviewOrderFragment) {
        fragment.setScheduleText(text)
        fragment.updateFinishButton()
    }
}
