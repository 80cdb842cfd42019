package com.galmera.galmera.billing

/**
 * Billing constants; PUBLIC_LICENSE_KEY is the key BillingManager passes to
 * Security.verifyPurchase.
 */
object BillingUtil {

  /**
   * Test id for one time purchase
   */
  const val TEST_PRODUCT_ID = "android.test.purchased"

  /**
   * Base-64 encoded RSA public key that should be used for validating purchases.
   */
  const val PUBLIC_LICENSE_KEY = "YOUR_BASE64_PUBLIC_LICENSE_KEY"
}
