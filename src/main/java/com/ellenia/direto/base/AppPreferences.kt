/*
 * Wraps the private "app" shared preferences. appUrlEndpoint falls back to the bundled endpoint
 * string until a value is stored under "AppUrlEndpoint". putString writes in the background
 * through apply, and getValue returns whatever type was stored, or null.
 */
package com.ellenia.direto.base

import android.content.Context
import com.ellenia.sushiRaoRecreio.R

class AppPreferences(private val context: Context) {
    private val preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE)

    val appUrlEndpoint: String
        get() = preferences.getString("AppUrlEndpoint", null) ?: context.getString(R.string.app_url_endpoint)

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun getValue(key: String): Any? = preferences.all[key]

    companion object {
        fun getInstance() = AppPreferences(DeliveryApplication.getInstance())
    }
}
