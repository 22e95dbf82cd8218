/*
 * Creates the "orders" notification channel with default importance and a name from resources.
 */
package com.ellenia.direto.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.ellenia.sushiRaoRecreio.R

class NotificationService {
    companion object {
        const val CHANNEL_ID = "orders"

        // Channels exist from Android 8 on.
        fun initialize(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
                // Creating a channel whose id already exists only updates its name, so initialize
                // can run more than once.
                context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
            }
        }
    }
}
