/*
 * Stateless action that asks the review-order fragment to open its schedule dialog.
 */
package com.ellenia.direto.presenters

import com.ellenia.direto.fragments.ReviewOrderFragment

object OpenScheduleAction : (ReviewOrderFragment) -> Unit {
    override fun invoke(fragment: ReviewOrderFragment) {
        fragment.openScheduleDialog()
    }
}
