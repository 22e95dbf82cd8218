package com.ellenia.direto

import android.app.Activity
import android.content.Intent
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.model.entity.Cart
import com.ellenia.direto.repositories.CartRepository
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The application, as the host made it from the manifest. */
val app get() = RuntimeEnvironment.getApplication() as DeliveryApplication

/** The backend stand-in from stubs/, run on this machine on [port] (0: a free one). */
class Backend(port: Int = 0) : AutoCloseable {
    private val process = ProcessBuilder("python3", "stubs/backend.py", port.toString()).start()
    private val output = process.inputStream.bufferedReader()
    val url = "http://127.0.0.1:" + output.readLine().split(" ")[1] + "/"

    fun nextLine(): String = output.readLine()

    override fun close() {
        process.destroy()
        process.waitFor()
    }
}

/** Runs the main looper, as the phone does while an answer travels, until [done] holds. */
fun await(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}

/** Starts [activity] showing [fragment], by its Intent as the phone does. */
fun <T : Activity> open(activity: Class<T>, fragment: Class<*>, takeout: Boolean = false) = Robolectric.buildActivity(activity,
    Intent(app, activity).putExtra("fragment", fragment.name).putExtra("takeout", takeout)).setup()

fun cart(storeId: String, subtotal: Double, promotion: String?, discount: Double) =
    Cart().also { it.storeId = storeId; it.subtotal = subtotal; it.promotion = promotion; it.discount = discount }

/** Loads a store's saved cart as the screens do, waiting for the answer on the main thread. */
fun CartRepository.load(storeId: String): Cart? {
    var answer: Cart? = null
    var answered = false
    loadCart(storeId) { answer = it; answered = true }
    await { answered }
    return answer
}
