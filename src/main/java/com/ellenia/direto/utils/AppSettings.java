/*
 * A process-wide singleton for app colours. The primary colour is looked up through the
 * application context on each call, so it follows the current configuration.
 */
package com.ellenia.direto.utils;

import androidx.core.content.ContextCompat;

import com.ellenia.direto.base.DeliveryApplication;
import com.ellenia.sushiRaoRecreio.R;

public class AppSettings {
    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }

    public int getPrimaryColor() {
        return ContextCompat.getColor(DeliveryApplication.getInstance(), R.color.primary);
    }
}
