package com.galmera.galmera.billing

import android.text.TextUtils
import android.util.Base64
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import timber.log.Timber

/**
 * Checks that purchase data was signed with the private key whose public half is given.
 */
object Security {

  private const val KEY_FACTORY_ALGORITHM = "RSA"
  private const val SIGNATURE_ALGORITHM = "SHA1withRSA"

  /**
   * Returns true only if [signature] is a valid SHA1withRSA signature of [signedData] under
   * [base64PublicKey]; missing data or a bad signature returns false.
   *
   * @throws IOException if the key is not a base64 X.509 encoded RSA public key
   */
  @Throws(IOException::class)
  fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
    if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) ||
        TextUtils.isEmpty(signature)) {
      Timber.w("Purchase verification failed: missing data.")
      return false
    }
    return verify(generatePublicKey(base64PublicKey), signedData, signature)
  }

  @Throws(IOException::class)
  private fun generatePublicKey(encodedPublicKey: String): PublicKey {
    try {
      val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
      return KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
          .generatePublic(X509EncodedKeySpec(decodedKey))
    } catch (e: NoSuchAlgorithmException) {
      throw RuntimeException(e)
    } catch (e: IllegalArgumentException) {
      throw IOException("Invalid key: $e")
    } catch (e: InvalidKeySpecException) {
      throw IOException("Invalid key specification: $e")
    }
  }

  private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
    val signatureBytes = try {
      Base64.decode(signature, Base64.DEFAULT)
    } catch (e: IllegalArgumentException) {
      Timber.w("Base64 decoding failed.")
      return false
    }
    return try {
      val verifier = Signature.getInstance(SIGNATURE_ALGORITHM)
      verifier.initVerify(publicKey)
      verifier.update(signedData.toByteArray())
      verifier.verify(signatureBytes).also { if (!it) Timber.w("Signature verification failed.") }
    } catch (e: NoSuchAlgorithmException) {
      throw RuntimeException(e)
    } catch (e: InvalidKeyException) {
      Timber.w("Invalid key specification.")
      false
    } catch (e: SignatureException) {
      Timber.w("Signature exception.")
      false
    }
  }
}
