/*
 * Lets views subscribe to billing events, read product details and start a purchase.
 */
package com.galmera.galmera.preview.billing

import com.android.billingclient.api.SkuDetails

interface BillingProvider {
    var skuDetails: SkuDetails?

    fun register(billingListener: BillingListener)

    fun unregister(billingListener: BillingListener)

    fun onPurchaseButtonClicked()
}
