/*
 * Gives a transformer that subscribes on the application's io scheduler and delivers each result
 * on its main scheduler.
 */
package com.ellenia.direto.base;

import rx.Observable;

public final class DefaultSchedulers {
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> observable
                .subscribeOn(DeliveryApplication.getIoScheduler())
                .observeOn(DeliveryApplication.getMainScheduler());
    }
}
