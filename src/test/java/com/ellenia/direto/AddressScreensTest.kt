/*
 * Robolectric tests of the address screens and of how screens close. Each test opens a host
 * activity with the fragment class to show, then reads the list from the content view. The
 * saved-address test holds io work on a test scheduler to check the loading row, the backend's
 * rows, a tap's result and an offline load. The nearby test swaps in a two-line geocoder and sets
 * a last known GPS fix. The last test checks the exit animation left by a closing screen.
 */
package com.ellenia.direto

import android.*
import android.app.*
import android.content.*
import android.location.*
import android.view.*
import androidx.recyclerview.widget.*
import com.ellenia.direto.activities.*
import com.ellenia.direto.base.*
import com.ellenia.direto.fragments.*
import java.util.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import rx.plugins.*
import rx.schedulers.*

@RunWith(RobolectricTestRunner::class)
class AddressScreensTest {
    // DeliveryActivity adds its fragment to android.R.id.content, and AddressListFragment's view
    // is the RecyclerView itself, so child 0 is the list.
    private fun list(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView

    @After
    fun resetHooks() = RxJavaHooks.reset()

    @Test
    fun myAddressesComeFromTheBackend() {
        // Io work waits on this scheduler until triggerActions, so the lone loading row can be
        // seen first.
        val io = Schedulers.test()
        RxJavaHooks.setOnIOScheduler { io }
        Backend().use { backend ->
            app.setEndpointUrl(backend.url)
            val activity = open(DeliveryActivity::class.java, MyAddressesFragment::class.java).get()
            val adapter = list(activity).adapter!!
            // Before the request runs, only the loading row added in onViewCreated is there, as
            // view type 1.
            assertEquals(listOf(1), (0 until adapter.itemCount).map(adapter::getItemViewType))
            io.triggerActions()
            // The results return through the main scheduler, so the test waits for four rows: a
            // header of type 2, then three addresses of type 0.
            await { adapter.itemCount == 4 }
            assertEquals(listOf(2, 0, 0, 0), (0 until 4).map(adapter::getItemViewType))

            // Position 2 is the second address after the header, and its tap should finish the
            // activity with that address's id and title.
            list(activity).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            shadowOf(activity).resultIntent.run {
                assertEquals("11", getStringExtra("address_id"))
                assertEquals("Work, 40 Main Street", getStringExtra("title"))
            }
        }
        // Outside the use block the backend is closed, so the request fails, the error path
        // removes the loading row and the list ends empty.
        val offline = list(open(DeliveryActivity::class.java, MyAddressesFragment::class.java).get()).adapter!!
        io.triggerActions()
        await { offline.itemCount == 0 }
    }

    /** Robolectric keeps geocoder answers per instance: this one answers every instance. */
    @Implements(Geocoder::class)
    class TwoAddressGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int) =
            listOf("1 Beach Road", "2 Beach Road").map { line -> android.location.Address(Locale.US).apply { setAddressLine(0, line) } }
    }

    @Test
    @Config(shadows = [TwoAddressGeocoder::class])
    fun nearbyAddressesComeFromTheLastKnownLocation() {
        // Granted so that the last known location may be read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With no GPS fix yet, nearbyAddresses returns an empty list, so the single row is not an
        // address.
        assertEquals(1, list(open(DeliveryActivity::class.java, MyLocationFragment::class.java).get()).adapter!!.itemCount)

        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = -23.0; longitude = -43.4 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        val activity = open(DeliveryActivity::class.java, MyLocationFragment::class.java).get()
        // One row plus the two geocoder lines; position 2 is the second line, "2 Beach Road".
        assertEquals(3, list(activity).adapter!!.itemCount)
        list(activity).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("2 Beach Road", shadowOf(activity).resultIntent.getStringExtra("title"))
    }

    @Test
    fun closingScreensSlideDown() {
        // One screen closes through finish and the other through closeScreen, and both must leave
        // bottom_down as the exit animation with no enter animation.
        val order = open(OrderSingleActivity::class.java, MyLocationFragment::class.java).get()
        order.finish()
        val options = open(ItemOptionsActivity::class.java, MyLocationFragment::class.java).get()
        options.closeScreen()
        for (activity in listOf(order, options)) {
            assertTrue(activity.isFinishing)
            assertEquals(0, shadowOf(activity).pendingTransitionEnterAnimationResourceId)
            assertEquals(R.anim.bottom_down, shadowOf(activity).pendingTransitionExitAnimationResourceId)
        }
        // After recreate, closeScreen is expected to leave the activity running.
        val restored = open(ItemOptionsActivity::class.java, MyLocationFragment::class.java).recreate().get()
        restored.closeScreen()
        assertFalse(restored.isFinishing)
    }
}
