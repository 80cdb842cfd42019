/*
 * Login result: either verified, or failed with an error message.
 */
package com.galmera.galmera.cities.splash

sealed class LoginNotification {
    object Verified : LoginNotification()
    data class Failed(val errorMessage: String) : LoginNotification()
}
