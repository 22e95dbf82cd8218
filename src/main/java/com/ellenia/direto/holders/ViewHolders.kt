/*
 * Row holders for the two address lists. Each holder binds one typed item. The loading and header
 * rows bind nothing, and the address rows set a title and hand their Address to the owning
 * fragment on a click, which ends the screen with that pick.
 */
package com.ellenia.direto.holders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ellenia.direto.adapters.MyAddressAdapter
import com.ellenia.direto.adapters.NearbyAddressAdapter
import com.ellenia.direto.fragments.MyAddressesFragment
import com.ellenia.direto.fragments.MyLocationFragment
import com.ellenia.sushiRaoRecreio.R

/**
 * Adapters keep rows of different types behind this one bind call, each holder typed to its own
 * item.
 */
abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T)
}

// The progress row and the headers show what their layouts hold.
class GenericLoadingViewHolder<T>(view: View) : BaseViewHolder<T>(view) {
    override fun bind(item: T) {}
}

class MyAddressHeaderViewHolder(view: View) : BaseViewHolder<MyAddressAdapter.MyAddressHeader>(view) {
    override fun bind(item: MyAddressAdapter.MyAddressHeader) {}
}

class NearbyAddressHeaderViewHolder(view: View) : BaseViewHolder<NearbyAddressAdapter.NearbyAddressHeader>(view) {
    override fun bind(item: NearbyAddressAdapter.NearbyAddressHeader) {}
}

/**
 * Saved addresses take their title from the row item, while nearby ones take it from the Address
 * itself; both report the Address they hold.
 */
class MyAddressViewHolder(view: View, private val fragment: MyAddressesFragment) : BaseViewHolder<MyAddressAdapter.MyAddress>(view) {
    override fun bind(item: MyAddressAdapter.MyAddress) {
        itemView.findViewById<TextView>(R.id.title).text = item.title
        // The listener is set again on each bind, so a recycled row reports the item it now shows.
        itemView.setOnClickListener { fragment.onAddressSelected(item.addressEntity) }
    }
}

class NearbyAddressViewHolder(view: View, private val fragment: MyLocationFragment) : BaseViewHolder<NearbyAddressAdapter.NearbyAddress>(view) {
    override fun bind(item: NearbyAddressAdapter.NearbyAddress) {
        itemView.findViewById<TextView>(R.id.title).text = item.addressEntity.title
        itemView.setOnClickListener { fragment.onAddressSelected(item.addressEntity) }
    }
}
