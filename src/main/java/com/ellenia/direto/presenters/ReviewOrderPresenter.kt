/*
 * Holds the review screen's state and reaches the fragment only through withFragment. loadStore
 * fetches the store named by the "store_id" preference into storeData. The cart, delivery fee and
 * name are set from outside, and total combines them. Schedule and promotion choices update local
 * state, the repository and the subject, then send actions to the fragment.
 */
package com.ellenia.direto.presenters

import androidx.lifecycle.MutableLiveData
import com.ellenia.direto.base.AppPreferences
import com.ellenia.direto.base.DefaultSchedulers
import com.ellenia.direto.base.DeliveryApplication
import com.ellenia.direto.fragments.ReviewOrderFragment
import com.ellenia.direto.model.entity.Cart
import com.ellenia.direto.model.entity.Store
import com.ellenia.direto.repositories.CartRepository
import rx.subjects.BehaviorSubject
import timber.log.Timber

class ReviewOrderPresenter(val app: DeliveryApplication) {
    var fragment: ReviewOrderFragment? = null

    var onStoreChanged: (() -> Unit)? = null

    // Leaving a store for another runs onStoreChanged, which the previous store set.
    var store: Store? = null
        set(value) {
            // Ids are compared, so setting the same store again, or another object with the same
            // id, runs nothing, while a change from null counts.
            val changed = field?.id != value?.id
            field = value
            if (changed) onStoreChanged?.invoke()
        }

    var deliveryFee = 0.0
    var storeName: String? = null
    var cart: Cart? = null
    var subject: BehaviorSubject<Cart> = BehaviorSubject.create()
    val cartRepository = CartRepository(app.getDatabase().cartDao())
    val storeData = MutableLiveData<Store?>()
    private var schedule: String? = null

    /**
     * Subtotal 50, fee 5 and discount 10 give 45; with no cart only the fee is left.
     */
    val total: Double
        get() = (cart?.subtotal ?: 0.0) + deliveryFee - (cart?.discount ?: 0.0)

    fun withFragment(action: (ReviewOrderFragment) -> Unit) {
        // Actions are dropped, not queued, while no fragment is set or its view is gone.
        fragment?.takeIf { it.view != null }?.let(action)
    }

    fun refreshState() {
        val schedule = schedule
        // A chosen schedule wins over the store's requirement, and with neither the schedule is
        // reset.
        withFragment(when {
            schedule != null -> ScheduleTextAction(schedule)
            store?.storeSettings?.scheduleRequired == true -> ScheduleRequiredAction
            else -> ResetScheduleAction
        })
        withFragment { it.refreshTotals() }
    }

    fun loadStore() {
        val storeId = AppPreferences.getInstance().getValue("store_id").toString()
        DeliveryApplication.getWebservices().getStore(storeId)
            .compose(DefaultSchedulers.applySchedulers())
            .subscribe({ storeData.value = it }, { Timber.e(it, "Could not load store %s", storeId) })
    }

    fun selectSchedule(text: String) {
        schedule = text
        withFragment(ScheduleSelectedAction(text))
    }

    fun removeAppliedPromotion() {
        // Without a loaded store nothing happens.
        store?.let { withFragment(RemoveAppliedPromotionAction(it.storeSettings.showRewards)) }
    }

    fun clearAppliedPromotion() {
        cart?.let {
            // The cleared cart is saved on the repository's worker and pushed to the subject's
            // observers.
            it.promotion = null
            it.discount = 0.0
            cartRepository.save(it)
            subject.onNext(it)
        }
    }
}
