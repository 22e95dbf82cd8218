/*
 * Seeds a store choice and a saved cart, then opens the review screen and prints the installment
 * dialog. It removes the promotion, switches store through the preferences and a pause and resume,
 * and picks a schedule time. Last, it shows both address lists and closes the item options screen.
 * Each print waits until an expected text is on screen.
 */
package com.ellenia.direto

import android.app.Activity
import android.view.*
import android.widget.*
import androidx.fragment.app.*
import com.ellenia.direto.activities.*
import com.ellenia.direto.base.*
import com.ellenia.direto.fragments.*
import com.ellenia.direto.repositories.*
import org.junit.*
import org.junit.runner.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

/**
 * The start, not a test: the backend stand-in on 8080 (the default endpoint), then the manifest's
 * application and each screen by its Intent, as a phone starts them; prints what each one shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    // Goes depth first over visible views only: a hidden group hides all its children, empty texts
    // are left out, and buttons count because they are TextViews.
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(screen: String, activity: Activity, shown: String) {
        // Waiting for the expected text lets asynchronous loads land before the screen is printed.
        await { texts(activity.window.decorView).contains(shown) }
        println("== $screen: " + texts(activity.window.decorView).joinToString(" | "))
    }

    // Takes the latest dialog shown anywhere, so each call reads the one opened just before.
    private fun dialog() = shadowOf(ShadowAlertDialog.getLatestAlertDialog())

    @Test
    fun start() = Backend(8080).use {
        // What an earlier visit left: the chosen store and its cart.
        AppPreferences.getInstance().putString("store_id", "1")
        // Store 1's cart has subtotal 50, promotion WELCOME and a discount of 10.
        CartRepository(app.getDatabase().cartDao()).apply { save(cart("1", 50.0, "WELCOME", 10.0)) }.load("1")

        val review = open(OrderSingleActivity::class.java, ReviewOrderFragment::class.java)
        // 45.00 through presenter.total is 50 less the discount of 10 plus a delivery fee of 5.
        show("Review order", review.get(), "45.00")
        review.get().findViewById<View>(R.id.eZ).performClick()
        println("== Installments: " + dialog().items.joinToString(" | "))
        review.get().findViewById<View>(R.id.j).performClick()
        // With the discount gone the total is 50 plus the fee of 5, which gives 55.00.
        show("Promotion removed", review.get(), "55.00")
        AppPreferences.getInstance().putString("store_id", "2")
        // onResume calls loadStore, which now reads store id 2.
        review.pause().resume()
        show("Store 2", review.get(), "Hillside")
        review.get().findViewById<View>(R.id.cH).performClick()
        println("== Schedule times: " + dialog().items.joinToString(" | "))
        // Picks the first schedule time, and the next wait expects 12:00 as the schedule text.
        dialog().clickOnItem(0)
        show("Scheduled", review.get(), "12:00")

        // Waits for a saved address from the backend, then for the nearby list's "Nearby
        // addresses" text.
        show("My addresses", open(DeliveryActivity::class.java, MyAddressesFragment::class.java).get(), "Gym, 3 Park Lane")
        show("Nearby addresses", open(DeliveryActivity::class.java, MyLocationFragment::class.java).get(), "Nearby addresses")
        // A bare Fragment is enough as content, since only how the screen closes is printed.
        val options = open(ItemOptionsActivity::class.java, Fragment::class.java).get()
        options.closeScreen()
        println("== Item options closed: finishing ${options.isFinishing}, exit animation " +
            options.resources.getResourceEntryName(shadowOf(options).pendingTransitionExitAnimationResourceId))
    }
}
