/*
 * Lists the user's saved addresses from the backend, with a loading row shown while the request is
 * in flight.
 */
package com.ellenia.direto.fragments

import android.os.Bundle
import android.view.View
import com.ellenia.direto.adapters.MyAddressAdapter
import com.ellenia.direto.base.DefaultSchedulers
import com.ellenia.direto.base.DeliveryApplication
import timber.log.Timber

class MyAddressesFragment : AddressListFragment() {
    override val adapter = MyAddressAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The loading row goes in before the request and is removed on success and on error alike,
        // so a failed load leaves no addresses set.
        adapter.addLoadingItem()
        // Results arrive on the main scheduler through DefaultSchedulers, so the adapter is only
        // touched there.
        DeliveryApplication.getWebservices().getAddresses()
            .compose(DefaultSchedulers.applySchedulers())
            .subscribe({ addresses ->
                adapter.removeLoadingItem()
                adapter.setAddresses(addresses)
            }, { error ->
                adapter.removeLoadingItem()
                Timber.e(error, "Could not load the addresses")
            })
    }
}
