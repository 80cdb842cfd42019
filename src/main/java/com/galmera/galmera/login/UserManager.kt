/*
 * Keeps the user's credentials and a random device id in SharedPreferences, together with an
 * in-memory list of city ids from the last login. login sends the credentials and device id to the
 * API, replaces the city list, and then stores the credentials or clears them depending on the
 * result. isAuthorized reads only that list, so after a restart it returns false until login or
 * verifyCredentials succeeds, even when isLoggedIn is already true from saved preferences.
 */
package com.galmera.galmera.login

import android.content.SharedPreferences
import com.google.gson.JsonSyntaxException
import com.galmera.galmera.data.model.City
import com.galmera.galmera.download.SpottedApiHelper
import com.galmera.galmera.login.service.LoginAttempt
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Tracks user credentials and the cities the user is authorized for.
 */
@Singleton
class UserManager @Inject constructor(private val apiHelper: SpottedApiHelper, private val preferences: SharedPreferences) {

    /**
     * Null means logged out; it starts from the stored credentials.
     */
    private var user: User?
    private val deviceId: String
    /**
     * Not persisted, so it is empty in each new process.
     */
    private val cities = ArrayList<String>()

    init {
        this.deviceId = getDeviceId(preferences)
        this.user = loadUser(preferences)
    }

    val isLoggedIn: Boolean
        get() = user != null

    /**
     * The first call stores a new UUID and later calls return it, so the id stays the same across
     * launches as long as the preferences are kept.
     */
    private fun getDeviceId(settings: SharedPreferences): String {
        var deviceId = settings.getString(PREF_DEVICE_ID, null)
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString()
            settings.edit().putString(PREF_DEVICE_ID, deviceId).apply()
        }

        return deviceId
    }

    private fun loadUser(settings: SharedPreferences): User? {
        val username = settings.getString(PREF_KEY_USERNAME, null)
        val password = settings.getString(PREF_KEY_PASSWORD, null)

        // Blank values count as missing, so the user stays logged out.
        return if (username.isNullOrBlank() || password.isNullOrBlank()) null else User(username, password)
    }

    fun isAuthorized(city: City): Boolean {
        // The "0" wildcard grants every city; otherwise the id is compared as a decimal string, so
        // id 12 matches "12".
        return cities.contains(ALL_CITIES_WILDCARD) || cities.contains(city.id.toString())
    }

    @Throws(IOException::class, JsonSyntaxException::class)
    fun login(username: String, password: String): LoginAttempt {
        // An exception here propagates before any state changes, which leaves user and cities
        // untouched.
        val attempt = apiHelper.login(username, password, deviceId)

        // Cleared before the result is checked, so a rejected attempt keeps no cities from an
        // earlier login.
        cities.clear()

        if (attempt.isSuccess) {
            user = User(username, password)
            cities.addAll(attempt.cities)
        } else {
            // A rejected attempt also removes the stored credentials.
            user = null
        }

        saveUser(user)

        return attempt
    }

    private fun saveUser(user: User?) {
        with (preferences.edit()) {
            if (user == null) {
                remove(PREF_KEY_USERNAME)
                remove(PREF_KEY_PASSWORD)
            } else {
                putString(PREF_KEY_USERNAME, user.username)
                putString(PREF_KEY_PASSWORD, user.password)
            }

            apply()
        }
    }

    fun logout() {
        cities.clear()
        user = null
        saveUser(null)
    }

    /**
     * Returns null when no user is stored or on a JSON or IO error, and in those cases state is
     * unchanged; a rejected login still logs the user out through login.
     */
    suspend fun verifyCredentials(): LoginAttempt? = withContext(Dispatchers.IO) {
        try {
            user?.let {
                // User may become null after calling the API, so store a local copy of it's credentials.
                login(it.username, it.password)
            }
        } catch (e: JsonSyntaxException) {
            Timber.e(e, "JSON format does not match DTO.")
            null
        } catch (e: IOException) {
            Timber.w(e, "Could not verify user credentials.")
            null
        }
    }

    private companion object {

        const val ALL_CITIES_WILDCARD = "0"

        const val PREF_DEVICE_ID = "PREF_DEVICE_ID"
        const val PREF_KEY_USERNAME = "PREF_KEY_USERNAME"
        const val PREF_KEY_PASSWORD = "PREF_KEY_PASSWORD"
    }
}
