/*
 * Wraps a billing client for one-time in-app products. It connects only when first needed, caches
 * the checked purchase list and passes results on to registered listeners. Registering a listener
 * calls setup, which sends a purchase query through executeServiceRequest. That method either runs
 * the task at once or stores it and starts the connection, and onBillingSetupFinished later runs
 * the stored task. Results from queries and from purchase flows both end in onPurchasesUpdated,
 * and failed setup or a disconnect resets the flags so the next request reconnects.
 */
package com.galmera.galmera.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class BillingManager @Inject constructor(context: Context) : PurchasesUpdatedListener,
  BillingClientStateListener {

  /**
   * Built on first use with this object as listener, so results of launched purchase flows come
   * back through onPurchasesUpdated.
   */
  private val billingClient by lazy { BillingClient.newBuilder(context).setListener(this).build() }
  private var purchases: List<Purchase> = emptyList()
  private val purchaseListeners = mutableSetOf<PurchaseListener>()
  private val setupListeners = mutableSetOf<SetupListener>()
  private var pendingTask: (() -> Unit)? = null
  /**
   * True only between an OK setup result and the next failure or disconnect.
   */
  private var setupFinished = false
  /**
   * Keeps startConnection from being called again while a connection attempt is under way.
   */
  private var setupStarted = false

  fun registerPurchaseListener(listener: PurchaseListener) {
    if (purchaseListeners.add(listener)) {
      // A listener added after setup gets the cached list at once; adding the same listener twice
      // does nothing because the set rejects it.
      if (setupFinished) listener.onPurchasesUpdated(purchases)
      setup()
    }
  }

  fun unregisterPurchaseListener(listener: PurchaseListener) {
    purchaseListeners.remove(listener)
  }

  fun registerSetupListener(setupListener: SetupListener) {
    if (setupListeners.add(setupListener)) {
      if (setupFinished) setupListener.onBillingClientSetupFinished()
      setup()
    }
  }

  private fun setup() {
    // While setup has finished, new registrations trigger no further purchase query; listeners
    // then rely on the cache and later updates.
    if (!setupFinished) {
      executeServiceRequest(::queryPurchases)
    }
  }

  /**
   * Runs the task now if the client is ready, otherwise stores it and starts a connection unless
   * one is already starting.
   */
  private fun executeServiceRequest(taskToRun: () -> Unit) {
    if (billingClient.isReady) {
      taskToRun()
    } else {
      pendingTask = taskToRun
      if (!setupStarted) {
        setupStarted = true
        billingClient.startConnection(this)
      }
    }
  }

  override fun onBillingSetupFinished(responseCode: Int) {
    Timber.d("Setup finished. Response code: $responseCode")

    if (responseCode == BillingClient.BillingResponse.OK) {
      setupFinished = true
      // Setup listeners are told of success before the stored task runs, so they hear it before
      // any purchase results from that task.
      setupListeners.forEach(SetupListener::onBillingClientSetupFinished)
      pendingTask?.invoke()
    } else {
      setupFinished = false
      // Clearing both flags lets the next executeServiceRequest call start a fresh connection.
      setupStarted = false
      setupListeners.forEach { it.onBillingClientSetupFailed(responseCode) }
    }
  }

  override fun onBillingServiceDisconnected() {
    Timber.i("In-app billing service disconnected.")
    setupFinished = false
    setupStarted = false

    // Try to restart the connection on the next request to Google Play by calling the startConnection() method.
  }

  private fun queryPurchases() {
    val result = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
    // The direct query result goes through the same handler as live updates, so both take the same
    // verification path.
    onPurchasesUpdated(result.responseCode, result.purchasesList)
  }

  fun queryDetails(sku: Sku, listener: SkuDetailsResponseListener) {
    executeServiceRequest {
      val params =
        SkuDetailsParams.newBuilder().setSkusList(listOf(sku.value)).setType(BillingClient.SkuType.INAPP).build()
      billingClient.querySkuDetailsAsync(params, listener)
    }
  }

  /**
   * Initiates the billing flow for an in-app purchase.
   */
  fun initiatePurchaseFlow(activity: Activity, skuId: String) {
    executeServiceRequest {
      Timber.i("Launching in-app purchase flow for SKU $skuId")
      val params =
        BillingFlowParams.newBuilder().setSku(skuId).setType(BillingClient.SkuType.INAPP).build()
      billingClient.launchBillingFlow(activity, params)
    }
  }

  override fun onPurchasesUpdated(resultCode: Int, purchases: List<Purchase>?) {
    Timber.w("Purchase query resultCode: $resultCode")

    if (resultCode == BillingClient.BillingResponse.OK) {
      this.purchases = verifyPurchases(purchases)
      purchaseListeners.forEach { it.onPurchasesUpdated(this.purchases) }
    } else {
      // On failure the cache is emptied, so a listener registered later sees an empty list rather
      // than stale purchases.
      this.purchases = emptyList()
      purchaseListeners.forEach { it.onPurchaseQueryFailed(resultCode) }
    }
  }

  private fun verifyPurchases(purchases: List<Purchase>?): List<Purchase> {
    // A null list becomes empty. Otherwise only purchases whose JSON and signature pass the check
    // are kept, so three purchases with one failing leaves two.
    return if (purchases == null) emptyList()
    // Going through each entry in purchases and verifying that the signature is valid for each one.
    // If the signature verification passes, we add the entry to our list of valid purchases.
    else {
      purchases.filter { verifyValidSignature(it.originalJson, it.signature) }
    }
  }

  /**
   * Verifies that the purchase was signed correctly for this developer's public key.
   */
  private fun verifyValidSignature(signedData: String, signature: String): Boolean {
    return try {
      Security.verifyPurchase(BillingUtil.PUBLIC_LICENSE_KEY, signedData, signature)
    } catch (e: IOException) {
      Timber.e("Got an exception trying to validate a purchase: $e")
      false
    }
  }

  interface PurchaseListener {

    fun onPurchasesUpdated(purchases: List<Purchase>)

    fun onPurchaseQueryFailed(resultCode: Int)
  }

  interface SetupListener {

    fun onBillingClientSetupFinished()

    fun onBillingClientSetupFailed(responseCode: Int)
  }
}
