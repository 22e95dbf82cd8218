/*
 * Stateless action that hides the installment row on the review-order fragment. StoreObserver
 * dispatches it when the store's splitting config is not enabled.
 */
package com.ellenia.direto.presenters

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ellenia.direto.R
import com.ellenia.direto.fragments.ReviewOrderFragment

object HideSplittingAction : (ReviewOrderFragment) -> Unit {
    override fun invoke(fragment: ReviewOrderFragment) {
        fragment.requireView().findViewById<ConstraintLayout>(R.id.eZ).visibility = View.GONE
        // Removing the listener and clearing the text undoes what SplittingAction set on these
        // views.
        fragment.requireView().findViewById<ConstraintLayout>(R.id.eZ).setOnClickListener(null)
        fragment.requireView().findViewById<TextView>(R.id.fb).text = null
    }
}
