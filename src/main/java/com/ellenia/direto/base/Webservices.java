/*
 * Retrofit calls to the main backend, each answered as an RxJava observable: a form-encoded push
 * token registration, one store looked up by id, and the address list.
 */
package com.ellenia.direto.base;

import com.ellenia.direto.model.entity.Address;
import com.ellenia.direto.model.entity.Store;
import com.ellenia.direto.model.wrapper.SimplestResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

public interface Webservices {
    @FormUrlEncoded
    @POST("push-token")
    Observable<SimplestResponse> registerPushToken(@Field("brand") String brand, @Field("store_id") String storeId, @Field("token") String token);

    /**
     * With id "2" the request goes to stores/2 under the base URL.
     */
    @GET("stores/{id}")
    Observable<Store> getStore(@Path("id") String id);

    @GET("addresses")
    Observable<List<Address>> getAddresses();
}
