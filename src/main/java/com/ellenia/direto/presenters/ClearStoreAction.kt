/*
 * A fragment action that hides the progress view; it needs the view, which withFragment checks
 * for.
 */
package com.ellenia.direto.presenters

import android.view.View
import com.ellenia.direto.fragments.ReviewOrderFragment
import com.ellenia.sushiRaoRecreio.R

object ClearStoreAction : (ReviewOrderFragment) -> Unit {
    override fun invoke(fragment: ReviewOrderFragment) {
        fragment.requireView().findViewById<View>(R.id.progress).visibility = View.GONE
    }
}
