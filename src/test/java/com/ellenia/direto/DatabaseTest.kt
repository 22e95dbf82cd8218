/*
 * Checks the application's database: carts saved and cleared per store through CartRepository, and
 * a version-one file that the migrations upgrade on first open.
 */
package com.ellenia.direto

import android.database.sqlite.*
import com.ellenia.direto.base.*
import com.ellenia.direto.model.entity.*
import com.ellenia.direto.repositories.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.*
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    @Test
    fun cartsAreKeptPerStore() {
        // Repeated getDatabase calls return one shared instance.
        assertSame(app.getDatabase(), app.getDatabase())
        val repository = CartRepository(app.getDatabase().cartDao())
        repository.save(cart("1", 50.0, "WELCOME", 10.0))
        repository.save(cart("2", 20.0, null, 0.0))
        assertEquals("WELCOME", repository.load("1")!!.promotion)
        // Clearing store "1" must leave store "2" and its subtotal untouched.
        repository.clear("1")
        assertNull(repository.load("1"))
        assertEquals(20.0, repository.load("2")!!.subtotal, 0.0)
    }

    @Test
    fun versionOneFileOpensThroughTheMigrations() {
        // The old file is written before getDatabase first runs in this test, so the database
        // opens this file and migrates it instead of creating a new one.
        val file = app.getDatabasePath("main").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE cart (storeId INTEGER NOT NULL PRIMARY KEY, total REAL NOT NULL)")
            it.execSQL("INSERT INTO cart VALUES (1, 42.5)")
            it.version = 1
        }
        assertEquals(8, app.getDatabase().openHelper.readableDatabase.version)
        val cart = CartRepository(app.getDatabase().cartDao()).load("1")!!
        // The old total column comes back as the subtotal, and the promotion, absent in version
        // one, is null.
        assertEquals(42.5, cart.subtotal, 0.0)
        assertNull(cart.promotion)
    }
}
