/*
 * Keeps a Webservices client that can be rebuilt for another base URL; build is the shared
 * Retrofit setup that the tracking client also uses.
 */
package com.ellenia.direto.utils;

import android.content.Context;

import com.ellenia.direto.base.Webservices;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebserviceRetrofit {
    private Webservices service;

    /**
     * The context is not kept, and the service exists as soon as construction ends.
     */
    public WebserviceRetrofit(Context context, String baseUrl) {
        this.setBaseUrl(baseUrl);
    }

    /**
     * A Retrofit client that reads JSON with Gson and answers with RxJava observables.
     */
    static Retrofit build(String baseUrl) {
        // Retrofit requires a base URL ending in a slash and throws otherwise.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public Webservices getService() {
        return this.service;
    }

    /**
     * Each call builds a fresh Retrofit, so a caller still holding the old service keeps the old
     * URL.
     */
    public void setBaseUrl(String baseUrl) {
        this.service = build(baseUrl).create(Webservices.class);
    }
}
