/*
 * A store as the backend sends it, with fee, schedule and rewards settings and optional
 * installment limits.
 */
package com.ellenia.direto.model.entity

class Store(val id: String, val name: String, val storeSettings: StoreSettings, val splittingConfig: SplittingConfig?) {
    class StoreSettings(val deliveryFee: Double, val scheduleRequired: Boolean, val showRewards: Boolean)

    class SplittingConfig(val enabled: Boolean, val maxInstallments: Int?)
}
