/*
 * The callback for a loaded cart: it keeps a possibly null cart on the presenter, pushes a
 * non-null one to the subject and redraws the totals.
 */
package com.ellenia.direto.presenters

import com.ellenia.direto.model.entity.Cart
import com.ellenia.direto.model.entity.Store

class LoadCartAction(val observer: StoreObserver, val store: Store) : (Cart?) -> Unit {
    override fun invoke(cart: Cart?) {
        observer.presenter.cart = cart
        cart?.let { observer.presenter.subject.onNext(it) }
        observer.presenter.withFragment { it.refreshTotals() }
    }
}
