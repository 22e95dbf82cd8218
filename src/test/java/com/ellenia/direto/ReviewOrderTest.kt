/*
 * Drives OrderSingleActivity showing ReviewOrderFragment against a local backend process, with a
 * saved cart for store "1": a 50.00 subtotal and a 10.00 WELCOME discount. Each test waits for the
 * asynchronous load to show the 45.00 total before it clicks or reads views. Saved carts are
 * checked through the screen's own repository, so those reads run after its writes.
 */
package com.ellenia.direto

import android.content.*
import android.text.*
import android.text.style.*
import android.view.*
import android.widget.*
import androidx.core.content.*
import com.ellenia.direto.activities.*
import com.ellenia.direto.base.*
import com.ellenia.direto.fragments.*
import com.ellenia.direto.repositories.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class ReviewOrderTest {
    // JUnit builds a new test instance for each test, so each test starts its own backend process,
    // which stopBackend ends.
    private val backend = Backend()
    private val repository = CartRepository(app.getDatabase().cartDao())

    @Before
    fun saveCart() {
        app.setEndpointUrl(backend.url)
        repository.save(cart("1", 50.0, "WELCOME", 10.0))
        // Waiting for this read, queued after the save, keeps the screen from opening before the
        // cart is stored.
        repository.load("1")
    }

    @After
    fun stopBackend() = backend.close()

    // The store id is stored before the activity starts, and the screen takes it from the
    // preferences. The result of putString is dropped.
    private fun openStore(storeId: String, takeout: Boolean = false) = AppPreferences.getInstance().putString("store_id", storeId)
        .let { open(OrderSingleActivity::class.java, ReviewOrderFragment::class.java, takeout) }

    // The screen's own repository: its worker keeps the order of writes and reads.
    private fun carts(activity: OrderSingleActivity) = (activity.supportFragmentManager.fragments.single() as ReviewOrderFragment).presenter.cartRepository

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun color(id: Int) = ContextCompat.getColor(app, id)

    @Test
    fun storeCartAndInstallmentsShow() {
        val view = openStore("1").get().window.decorView
        await { view.text(R.id.total) == "45.00" }
        assertEquals("Harbour", view.text(R.id.store_name))
        val installments = view.findViewById<TextView>(R.id.fb).text as Spanned
        assertEquals("Pay your order in up to 3x on the card", installments.toString())
        val green = installments.getSpans(0, installments.length, ForegroundColorSpan::class.java).single()
        assertEquals(color(R.color.green), green.foregroundColor)

        view.findViewById<View>(R.id.eZ).performClick()
        // 45.00 split into 1, 2 and 3 payments gives 45.00, 22.50 and 15.00.
        assertEquals(listOf("1x 45.00", "2x 22.50", "3x 15.00"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.map { it.toString() })
    }

    @Test
    fun removingThePromotionSavesTheCart() {
        val activity = openStore("1").get()
        val view = activity.window.decorView
        await { view.text(R.id.total) == "45.00" }
        // Clicking j drops the promotion: the total rises by the 10.00 discount, from 45.00 to
        // 55.00, and the saved cart loses its promotion.
        view.findViewById<View>(R.id.j).performClick()
        for (id in listOf(R.id.G, R.id.x)) {
            assertEquals(View.GONE, view.findViewById<View>(id).visibility)
            assertEquals("", view.text(id))
        }
        assertEquals("Add", view.text(R.id.i))
        assertEquals("Vouchers and rewards", view.text(R.id.fU))
        assertEquals(color(R.color.gray50), view.findViewById<ImageView>(R.id.ex).imageTintList!!.defaultColor)
        assertEquals("55.00", view.text(R.id.total))
        // This read goes through the screen's repository, so it runs after the screen's save.
        assertNull(carts(activity).load("1")!!.promotion)
    }

    @Test
    fun leavingAStoreResetsItsCartAndAsksForASchedule() {
        val screen = openStore("1", true)
        val view = screen.get().window.decorView
        await { view.text(R.id.total) == "45.00" }
        // Changing the stored store id and cycling pause and resume makes the screen load store
        // "2".
        AppPreferences.getInstance().putString("store_id", "2")
        screen.pause().resume()
        await { view.text(R.id.store_name) == "Hillside" }
        // The cart of the store left behind is cleared.
        assertNull(carts(screen.get()).load("1"))
        assertEquals(View.GONE, view.findViewById<View>(R.id.eZ).visibility)
        assertEquals("Choose a pickup time", view.text(R.id.fE))
        assertEquals(color(R.color.primary), view.findViewById<TextView>(R.id.fE).currentTextColor)
        // For takeout, finish stays disabled until a pickup time is chosen.
        assertFalse(view.findViewById<View>(R.id.finish).isEnabled)

        view.findViewById<View>(R.id.cH).performClick()
        // Picking the dialog item at index 1 sets 12:30 and enables finish.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals("12:30", view.text(R.id.fE))
        assertTrue(view.findViewById<View>(R.id.finish).isEnabled)
    }
}
