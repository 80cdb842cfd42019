package com.galmera.galmera.preview.billing

interface BillingListener {
    fun onPurchaseSuccess()

    fun onPriceLoaded(price: String, currencyCode: String)

    fun onPurchaseAlreadyOwned()

    /** Purchase failed for some reason other than product already being owned. */
    fun onPurchaseFailed()

    fun onNetworkUnavailable()

    /** In-app billing not available. */
    fun onBillingUnavailable(responseCode: Int)
}
