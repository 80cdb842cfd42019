package com.galmera.galmera.login

/**
 * Stored credentials of the logged-in user; UserManager re-checks them on start.
 */
data class User(val username: String, val password: String)
