package com.ellenia.direto.presenters

import com.ellenia.direto.model.entity.Store

/**
 * Run when the screen leaves the store for another: the saved cart of the store left behind goes.
 */
class ResetCartAction(val observer: StoreObserver, val store: Store) : () -> Unit {
    override fun invoke() {
        observer.presenter.cartRepository.clear(store.id)
    }
}
