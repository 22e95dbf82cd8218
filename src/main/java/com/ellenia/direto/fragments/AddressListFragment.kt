/*
 * The base screen for picking an address. Its view is a bare RecyclerView in a vertical linear
 * layout, fed by the subclass's adapter. A chosen address finishes the host activity with
 * RESULT_OK.
 */
package com.ellenia.direto.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellenia.direto.model.entity.Address

/**
 * A list of addresses; the one tapped goes back to the caller.
 */
abstract class AddressListFragment : Fragment() {
    abstract val adapter: RecyclerView.Adapter<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }

    /**
     * Row holders call this on a tap; an address built without an id sends a null "address_id"
     * with its title.
     */
    fun onAddressSelected(address: Address) {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("address_id", address.addressId).putExtra("title", address.title))
        activity.finish()
    }
}
