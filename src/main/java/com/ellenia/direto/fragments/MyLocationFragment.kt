package com.ellenia.direto.fragments

import android.app.Activity
import android.content.Intent
import android.location.Geocoder
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellenia.direto.adapters.NearbyAddressAdapter
import com.ellenia.direto.model.entity.Address

class MyLocationFragment : Fragment() {
    private val adapter = NearbyAddressAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.setAddresses(nearbyAddresses())
    }

    private fun nearbyAddresses(): List<Address> {
        val locationManager = requireContext().getSystemService(LocationManager::class.java)
        val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: return emptyList()
        val found = Geocoder(requireContext()).getFromLocation(location.latitude, location.longitude, 5) ?: return emptyList()
        return found.map { Address().apply { title = it.getAddressLine(0) } }
    }

    fun onAddressSelected(address: Address) {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("address_id", address.addressId).putExtra("title", address.title))
        activity.finish()
    }
}
