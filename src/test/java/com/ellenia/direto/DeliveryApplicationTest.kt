/*
 * Checks what DeliveryApplication sets up on start: the cached Flutter engine, the notification
 * channel, the service clients, and log routing to logcat and the crash log. It also checks the
 * endpoint setting and push token registration against a local backend process.
 */
package com.ellenia.direto

import android.app.*
import com.ellenia.direto.base.*
import com.ellenia.direto.helpers.*
import com.ellenia.direto.model.wrapper.*
import com.ellenia.direto.services.*
import com.google.firebase.crashlytics.*
import io.flutter.embedding.engine.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.*
import org.robolectric.*
import org.robolectric.shadows.*
import rx.observers.*
import timber.log.*

@RunWith(RobolectricTestRunner::class)
class DeliveryApplicationTest {
    @Test
    fun startMakesEveryPart() {
        assertSame(app, DeliveryApplication.getInstance())
        assertNotNull(FlutterEngineCache.getInstance().get(FlutterHelper.ENGINE_ID))
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel(NotificationService.CHANNEL_ID))
        assertNotNull(DeliveryApplication.getWebservices())
        assertNotNull(DeliveryApplication.getTrackServices())
        assertNotNull(DeliveryApplication.getAnalytics())

        // Only warnings and errors should reach the crash log, and an UnknownHostException is kept
        // out of it.
        Timber.d("a debug line")
        Timber.w("a warning")
        Timber.e("an error")
        Timber.e(IllegalStateException(), "a crash")
        Timber.e(java.net.UnknownHostException(), "offline")
        val crashLog = FirebaseCrashlytics.getInstance().messages
        assertTrue(crashLog.containsAll(listOf("a warning", "an error")))
        assertFalse(crashLog.contains("a debug line"))
        // The error logged with a throwable must reach the crash log as often as the plain error,
        // its entry starting with the message.
        assertEquals(crashLog.count { it == "an error" }, crashLog.count { it.startsWith("a crash") })
        assertFalse(crashLog.any { it.startsWith("offline") })
        // The debug line still goes to logcat, tagged with the calling class name, a colon and
        // digits.
        assertTrue(ShadowLog.getLogs().any { it.msg == "a debug line" && it.tag.matches(Regex("DeliveryApplicationTest:\\d+")) })
    }

    @Test
    fun endpointSettingRepointsTheWebservices() {
        Backend().use { backend ->
            app.setEndpointUrl(backend.url + "api")
            // A trailing slash is added to the stored endpoint.
            assertEquals(backend.url + "api/", app.getEndpointUrl())
            // The webservices now call the new endpoint, and its addresses answer holds three
            // entries.
            assertEquals(3, DeliveryApplication.getWebservices().getAddresses().toBlocking().single().size)
        }
    }

    @Test
    fun pushTokenReachesTheBackend() {
        val backend = Backend()
        app.setEndpointUrl(backend.url)
        AppPreferences.getInstance().putString("store_id", "7")
        val subscriber = TestSubscriber<SimplestResponse>()
        app.registerPushToken("tok-1", subscriber)
        await { subscriber.completions > 0 }
        subscriber.assertValueCount(1)
        // The backend echoes the request as one output line: "push-token", then a body with the
        // brand, the saved store_id and the token.
        assertEquals("push-token {\"brand\": \"${app.getString(R.string.BRAND)}\", \"store_id\": \"7\", \"token\": \"tok-1\"}", backend.nextLine())

        // With the backend process gone, the next registration must end in onError rather than a
        // value.
        backend.close()
        val failing = TestSubscriber<SimplestResponse>()
        app.registerPushToken("tok-2", failing)
        await { failing.onErrorEvents.isNotEmpty() }
    }

    @Test
    fun playServicesAreMissingOnThisPhone() {
        // The test host offers no Google Play services, so the check reports false.
        assertFalse(app.isPlayServicesAvailable())
    }
}
