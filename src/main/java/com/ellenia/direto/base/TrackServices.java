/*
 * A Retrofit interface that TrackServiceRetrofit builds against the tracking service URL.
 */
package com.ellenia.direto.base;

public interface TrackServices {
}
