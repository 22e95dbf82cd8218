package com.ellenia.direto.helpers

import com.ellenia.direto.base.DeliveryApplication
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache

class FlutterHelper private constructor() {
    // A warmed engine in the cache lets a Flutter screen open without starting one.
    fun initialize() {
        FlutterEngineCache.getInstance().put(ENGINE_ID, FlutterEngine(DeliveryApplication.getInstance()))
    }

    companion object {
        const val ENGINE_ID = "delivery_engine"
        private val instance = FlutterHelper()

        fun getInstance() = instance
    }
}
