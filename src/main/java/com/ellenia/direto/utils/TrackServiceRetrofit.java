/*
 * Builds the tracking client once, in the constructor, from the track_service_url string, with the
 * same Gson and RxJava Retrofit setup as the main backend.
 */
package com.ellenia.direto.utils;

import android.content.Context;

import com.ellenia.direto.base.TrackServices;
import com.ellenia.sushiRaoRecreio.R;

public class TrackServiceRetrofit {
    private final TrackServices service;

    public TrackServiceRetrofit(Context context) {
        this.service = WebserviceRetrofit.build(context.getString(R.string.track_service_url)).create(TrackServices.class);
    }

    public TrackServices getService() {
        return this.service;
    }
}
