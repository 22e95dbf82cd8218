/*
 * A Room row of the cart table, one per store, keyed by the store id.
 */
package com.ellenia.direto.model.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "cart")
public class Cart {
    @PrimaryKey
    @NonNull
    public String storeId = "";
    public double subtotal;
    public String promotion;
    public double discount;
}
