/*
 * Offers addresses near the device: it takes the GPS provider's last known fix, asks the Geocoder
 * for up to five matches and turns each match's first address line into an Address title.
 */
package com.ellenia.direto.fragments

import android.location.Geocoder
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import com.ellenia.direto.adapters.NearbyAddressAdapter
import com.ellenia.direto.model.entity.Address

class MyLocationFragment : AddressListFragment() {
    override val adapter = NearbyAddressAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.setAddresses(nearbyAddresses())
    }

    private fun nearbyAddresses(): List<Address> {
        val locationManager = requireContext().getSystemService(LocationManager::class.java)
        // No stored fix, or a null geocoder answer, gives an empty list.
        val location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) ?: return emptyList()
        val found = Geocoder(requireContext()).getFromLocation(location.latitude, location.longitude, 5) ?: return emptyList()
        // These Address objects get no id, so a pick returns only the title.
        return found.map { Address().apply { title = it.getAddressLine(0) } }
    }
}
