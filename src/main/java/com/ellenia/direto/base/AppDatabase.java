/*
 * A Room database at schema version 8 whose only table is the cart; cartDao gives the generated
 * access to it.
 */
package com.ellenia.direto.base;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.ellenia.direto.model.entity.Cart;
import com.ellenia.direto.model.entity.CartDao;

@Database(entities = {Cart.class}, version = 8, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract CartDao cartDao();
}
