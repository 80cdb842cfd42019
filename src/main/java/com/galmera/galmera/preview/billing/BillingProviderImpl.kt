/*
 * Connects the shared billing manager to activity-scoped listeners for one city's product. The
 * instance attaches itself to the host lifecycle when it is built and registers with the manager
 * on create. Once billing setup finishes, it queries the city's SKU, caches the single result and
 * pushes its price to every registered listener. Failure codes from setup, the details query or
 * purchase queries become the matching listener callback. A purchase update containing the city's
 * SKU is tracked and reported as success.
 */
package com.galmera.galmera.preview.billing

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.galmera.galmera.billing.BillingManager
import com.galmera.galmera.billing.Sku
import com.galmera.galmera.data.model.City
import com.galmera.galmera.util.analytics.AnalyticsTracker
import com.galmera.galmera.util.di.ActivityScope
import timber.log.Timber
import javax.inject.Inject

@ActivityScope
class BillingProviderImpl @Inject constructor(
    private val activity: Activity,
    private val analyticsTracker: AnalyticsTracker,
    private val billingManager: BillingManager,
    private val city: City,
    private val lifecycleOwner: LifecycleOwner
) : BillingProvider,
    BillingManager.PurchaseListener,
    BillingManager.SetupListener,
    SkuDetailsResponseListener,
    LifecycleObserver {

    override var skuDetails: SkuDetails? = null

    /**
     * A set, so registering the same listener twice is ignored and does not send a second price
     * callback.
     */
    private val billingListeners = mutableSetOf<BillingListener>()

    init {
        // Called in the constructor so the ON_CREATE handler runs; if the owner is already
        // created, the lifecycle replays ON_CREATE to the new observer.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        billingManager.registerPurchaseListener(this)
        billingManager.registerSetupListener(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        billingManager.unregisterPurchaseListener(this)
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    override fun register(billingListener: BillingListener) {
        if (billingListeners.add(billingListener)) {
            // Notify immediately in case SKU details are already loaded.
            notifyPriceLoaded(skuDetails)
        }
    }

    override fun unregister(billingListener: BillingListener) {
        billingListeners.remove(billingListener)
    }

    // BillingManager.SetupListener

    override fun onBillingClientSetupFinished() {
        // Queries only the current city's product; the answer arrives in onSkuDetailsResponse.
        billingManager.queryDetails(Sku(city.productSku), this)
    }

    override fun onBillingClientSetupFailed(responseCode: Int) {
        handleBillingResponse(responseCode)
    }

    // SkuDetailsResponseListener

    override fun onSkuDetailsResponse(responseCode: Int, skuDetailsList: List<SkuDetails>?) {
        // Error codes are dispatched first, so listeners may get an unavailable or failure
        // callback before the price, or with no price at all.
        handleBillingResponse(responseCode)
        // singleOrNull gives null when the list is null, empty or holds more than one entry, so
        // two returned products are also treated as an empty response.
        val skuDetails = skuDetailsList?.singleOrNull()
        if (skuDetails == null) {
            Timber.e(
                CheckoutFlowException(),
                "SKU details response was empty for city \"${city.name}\", responseCode: $responseCode"
            )
        }
        // Stored even when null, which replaces any details loaded earlier.
        this.skuDetails = skuDetails
        notifyPriceLoaded(skuDetails)
    }

    private fun notifyPriceLoaded(skuDetails: SkuDetails?) {
        val price = skuDetails?.price
        val currencyCode = skuDetails?.priceCurrencyCode
        // Both price and currency must be present, otherwise listeners hear nothing and keep their
        // default text.
        if (price != null && currencyCode != null) {
            billingListeners.forEach { it.onPriceLoaded(price, currencyCode) }
        }
    }

    private fun handleBillingResponse(responseCode: Int) {
        // USER_CANCELED and any code not listed here produce no callback.
        when (responseCode) {
            BillingClient.BillingResponse.OK -> {
                // Carry on
            }
            BillingClient.BillingResponse.SERVICE_DISCONNECTED,
            BillingClient.BillingResponse.BILLING_UNAVAILABLE,
            BillingClient.BillingResponse.FEATURE_NOT_SUPPORTED -> {
                billingListeners.forEach { it.onBillingUnavailable(responseCode) }
            }
            // A service outage is reported as a network problem, and the listener decides which
            // message fits.
            BillingClient.BillingResponse.SERVICE_UNAVAILABLE -> {
                billingListeners.forEach { it.onNetworkUnavailable() }
            }
            BillingClient.BillingResponse.USER_CANCELED -> {}
            BillingClient.BillingResponse.DEVELOPER_ERROR,
            BillingClient.BillingResponse.ERROR -> {
                billingListeners.forEach { it.onPurchaseFailed() }
            }
            BillingClient.BillingResponse.ITEM_ALREADY_OWNED -> {
                billingListeners.forEach { it.onPurchaseAlreadyOwned() }
            }
        }
    }

    // View events

    override fun onPurchaseButtonClicked() {
        // skuDetails can still be null here if the details query has not returned yet or came back
        // empty.
        analyticsTracker.trackCheckoutFlow(skuDetails)
        billingManager.initiatePurchaseFlow(activity, city.productSku)
    }

    // BillingManager.PurchaseListener

    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        // Only the first purchase matching the city's SKU counts, and purchases of other products
        // are ignored.
        val purchase = purchases.firstOrNull { it.sku == city.productSku }
        if (purchase != null) onPurchaseSuccess(purchase)
    }

    private fun onPurchaseSuccess(purchase: Purchase) {
        // Analytics needs the product details, so the purchase goes untracked if they never
        // loaded, but listeners are still told of the success.
        skuDetails?.let { analyticsTracker.trackPurchase(purchase, it) }
        billingListeners.forEach { it.onPurchaseSuccess() }
    }

    override fun onPurchaseQueryFailed(resultCode: Int) {
        handleBillingResponse(resultCode)
    }
}
