/*
 * Callbacks MenuPresenter uses for the login/logout button and success messages.
 */
package com.galmera.galmera.city

interface MenuView {
    fun showLoginButton()
    fun showLogoutButton()
    fun showLoginSuccess()
    fun showLogoutSuccess()
}
