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
import com.ellenia.direto.adapters.MyAddressAdapter
import com.ellenia.direto.base.DefaultSchedulers
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.model.entity.Address
import timber.log.Timber

class MyAddressesFragment : Fragment() {
    private val adapter = MyAddressAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.addLoadingItem()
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

    fun onAddressSelected(address: Address) {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("address_id", address.addressId).putExtra("title", address.title))
        activity.finish()
    }
}
