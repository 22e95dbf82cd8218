/*
 * Room access to carts by store id: get returns null when no row exists, and save replaces any row
 * with the same id.
 */
package com.ellenia.direto.model.entity;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface CartDao {
    @Query("SELECT * FROM cart WHERE storeId = :storeId")
    Cart get(String storeId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(Cart cart);

    @Query("DELETE FROM cart WHERE storeId = :storeId")
    void delete(String storeId);
}
