/*
 * A fragment action that writes the store's name into the review screen; it needs the fragment's
 * view to exist.
 */
package com.ellenia.direto.presenters

import android.widget.TextView
import com.ellenia.direto.fragments.ReviewOrderFragment
import com.ellenia.direto.model.entity.Store
import com.ellenia.sushiRaoRecreio.R

class ShowStoreAction(val store: Store) : (ReviewOrderFragment) -> Unit {
    override fun invoke(fragment: ReviewOrderFragment) {
        fragment.requireView().findViewById<TextView>(R.id.store_name).text = store.name
    }
}
