/*
 * Shows the installment row with the styled text it is given and attaches a
 * ShowInstallmentClickListener to it. HideSplittingAction reverses these steps.
 */
package com.ellenia.direto.presenters

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ellenia.direto.R
import com.ellenia.direto.fragments.ReviewOrderFragment
import com.ellenia.direto.fragments.ShowInstallmentClickListener

class SplittingAction(val sequence: CharSequence) : (ReviewOrderFragment) -> Unit {
    override fun invoke(fragment: ReviewOrderFragment) {
        val context = fragment.context
        // The listener needs a non-null Context. With no context, nothing changes, and the row
        // keeps whatever state it had before.
        if (context != null) {
            fragment.requireView().findViewById<ConstraintLayout>(R.id.eZ).setOnClickListener(ShowInstallmentClickListener(fragment, context))
            fragment.requireView().findViewById<TextView>(R.id.fb).text = sequence
            fragment.requireView().findViewById<ConstraintLayout>(R.id.eZ).visibility = View.VISIBLE
        }
    }
}
