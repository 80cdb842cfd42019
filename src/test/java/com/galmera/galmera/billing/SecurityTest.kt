/*
 * Checks Security.verifyPurchase against an RSA key pair made in the test, with a purchase JSON
 * signed by its private key. The accepted helper counts an IOException from a bad key as a
 * refusal. One test varies the key and the data, the other the signature.
 */
package com.galmera.galmera.billing

import android.util.Base64
import java.io.IOException
import java.security.KeyPairGenerator
import java.security.Signature
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SecurityTest {

    /**
     * A new 1024-bit pair for each test instance, so only this run's private key can have signed
     * the data.
     */
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
    private val testKey = Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP)
    private val data = """{"productId":"city_7","purchaseToken":"token"}"""
    /**
     * Signs the UTF-8 bytes of data with SHA1withRSA and Base64-encodes the result without line
     * breaks.
     */
    private val signature = Signature.getInstance("SHA1withRSA").run {
        initSign(keys.private)
        update(data.toByteArray())
        Base64.encodeToString(sign(), Base64.NO_WRAP)
    }

    /** As BillingManager counts it: an unusable key (IOException) refuses the purchase too. */
    private fun accepted(key: String, signedData: String, sig: String) =
        try {
            Security.verifyPurchase(key, signedData, sig)
        } catch (e: IOException) {
            false
        }

    @Test
    fun `a purchase is accepted only under the key that signed it`() {
        assertTrue(accepted(testKey, data, signature))
        // The app's own key did not sign this data, so the same signature must fail under it.
        assertFalse(accepted(BillingUtil.PUBLIC_LICENSE_KEY, data, signature))
        assertFalse(accepted(testKey, data.replace("city_7", "city_8"), signature))
    }

    @Test
    fun `a malformed or empty signature is refused`() {
        assertFalse(accepted(testKey, data, ""))
        assertFalse(accepted(testKey, data, "not-a-signature"))
        // Dropping the first eight Base64 characters leaves a shorter, shifted signature that
        // cannot match.
        assertFalse(accepted(testKey, data, signature.substring(8)))
    }
}
