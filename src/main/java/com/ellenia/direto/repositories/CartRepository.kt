package com.ellenia.direto.repositories

import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.model.entity.Cart
import com.ellenia.direto.model.entity.CartDao

class CartRepository(private val cartDao: CartDao) {
    // One io worker runs the reads and writes in the order they are asked for, so a load after a
    // save sees it.
    private val worker = DeliveryApplication.getIoScheduler().createWorker()
    private val mainWorker = DeliveryApplication.getMainScheduler().createWorker()

    fun loadCart(storeId: String, callback: (Cart?) -> Unit) {
        worker.schedule {
            val cart = cartDao.get(storeId)
            mainWorker.schedule { callback(cart) }
        }
    }

    fun save(cart: Cart) {
        worker.schedule { cartDao.save(cart) }
    }

    fun clear(storeId: String) {
        worker.schedule { cartDao.delete(storeId) }
    }
}
