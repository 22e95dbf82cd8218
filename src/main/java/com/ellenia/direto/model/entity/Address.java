/*
 * An address with a public title and an id exposed only by a getter.
 */
package com.ellenia.direto.model.entity;

public class Address {
    private String addressId;
    public String title;

    public String getAddressId() {
        return this.addressId;
    }
}
