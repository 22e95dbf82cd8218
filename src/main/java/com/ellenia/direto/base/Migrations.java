package com.ellenia.direto.base;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The history of the cart table. Version 1 kept a numeric store id and a total per store.
 */
public final class Migrations {
    public static final Migration MIGRATION_1 = step(1, "ALTER TABLE cart ADD COLUMN promotion TEXT");
    public static final Migration MIGRATION_2 = step(2, "ALTER TABLE cart ADD COLUMN discount REAL NOT NULL DEFAULT 0");
    public static final Migration MIGRATION_3 = step(3, "ALTER TABLE cart ADD COLUMN deliveryFee REAL NOT NULL DEFAULT 0");
    // The total no longer holds the delivery fee, which comes from the store.
    public static final Migration MIGRATION_4 = step(4, "UPDATE cart SET total = total - deliveryFee");
    // The total is kept before the discount.
    public static final Migration MIGRATION_5 = step(5, "UPDATE cart SET total = total + discount");
    // Store ids become text, the total becomes the subtotal and the fee column goes.
    public static final Migration MIGRATION_6 = step(6,
            "CREATE TABLE cart_new (storeId TEXT NOT NULL, subtotal REAL NOT NULL, promotion TEXT, discount REAL NOT NULL, PRIMARY KEY(storeId))",
            "INSERT INTO cart_new SELECT CAST(storeId AS TEXT), total, promotion, discount FROM cart",
            "DROP TABLE cart",
            "ALTER TABLE cart_new RENAME TO cart");
    // Promotion names are kept in capitals.
    public static final Migration MIGRATION_7 = step(7, "UPDATE cart SET promotion = UPPER(promotion)");

    /**
     * The migration from version to version + 1 that runs the statements in order.
     */
    private static Migration step(int version, String... statements) {
        return new Migration(version, version + 1) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase db) {
                for (String statement : statements) {
                    db.execSQL(statement);
                }
            }
        };
    }
}
