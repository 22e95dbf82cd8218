/*
 * Handles store updates from LiveData. It copies the store into ReviewOrderPresenter and sends
 * view actions to the fragment. In order, it records the store and its fee and name, shows it,
 * refreshes presenter state, drops the cart if the store id changed, reloads the cart, registers a
 * reset handler, and then shows or hides the installment message.
 */
package com.ellenia.direto.presenters

import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.ellenia.direto.extensions.applyColor
import com.ellenia.direto.extensions.subSequenceText
import com.ellenia.direto.model.entity.Store
import com.ellenia.sushiRaoRecreio.R
import rx.subjects.BehaviorSubject

class StoreObserver(val presenter: ReviewOrderPresenter) : Observer<Store?> {
    override fun onChanged(refreshedStore: Store?) {
        // A null store is ignored, and the presenter keeps its previous values.
        refreshedStore?.let { store ->

            val hasStoreChange = presenter.store?.id != null && presenter.store?.id != store.id

            presenter.store = store
            presenter.withFragment(ShowStoreAction(store))
            presenter.withFragment(ClearStoreAction)

            presenter.deliveryFee = store.storeSettings.deliveryFee
            presenter.storeName = store.name

            presenter.refreshState()

            // Runs after refreshState, so the cart is reset only after the new store's values are
            // already set.
            if (hasStoreChange) {
                presenter.cart = null
                presenter.subject = BehaviorSubject.create()
            }

            presenter.cartRepository.loadCart(store.id, LoadCartAction(this, store))

            presenter.onStoreChanged = ResetCartAction(this, store)


            if (store.splittingConfig?.enabled == true) {
                // A missing maxInstallments falls back to 0, which is what gets formatted into
                // x_times.
                val maxInstallments = store.splittingConfig?.maxInstallments ?: 0

                val part1Text = presenter.app.getString(R.string.pay_your_order_in_up_to_)
                val part2Text = presenter.app.getString(R.string.x_times, maxInstallments)
                val part2 = part2Text.subSequenceText(0, 0, 3).applyColor(ContextCompat.getColor(presenter.app, R.color.green))
                val part3 = presenter.app.getString(R.string._on_the_card)

                val text = TextUtils.concat(part1Text, part2, part3)
                presenter.withFragment(SplittingAction(text))
            } else {
                presenter.withFragment(HideSplittingAction)
            }
        }
    }
}
