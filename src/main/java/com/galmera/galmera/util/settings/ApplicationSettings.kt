/*
 * Stores the app's persistent state in one private SharedPreferences file. It holds map and app
 * version numbers, the last opened city, the distance unit, per-city update dates, favorites,
 * download and install flags, the city list as JSON, and the purchase list. Per-city keys are
 * built by formatting a key template with the city's id, so each city gets its own entries. Absent
 * values read back as fixed defaults such as -1, 0, null, an empty string or a Date at the epoch.
 * Setting a city as not installed clears its update records in one chain of calls.
 */
package com.galmera.galmera.util.settings

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.GsonBuilder
import com.galmera.galmera.data.model.City
import com.galmera.galmera.location.Distance
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ApplicationSettings @Inject constructor(context: Context) {

    private val settings: SharedPreferences =
        context.getSharedPreferences(SHARED_PREFS_FILE, Activity.MODE_PRIVATE)

    /**
     * Defaults to -1 when never stored, while the other version fields default to 0.
     */
    var lastMapResourcesVersionCode: Int
        get() = settings.getInt(KEY_MAP_RESOURCES_VERSION_CODE, -1)
        set(value) {
            settings.edit {
                putInt(KEY_MAP_RESOURCES_VERSION_CODE, value)
            }
        }

    var lastAppVersionCode: Int
        get() = settings.getInt(KEY_APP_VERSION, 0)
        set(value) {
            settings.edit {
                putInt(KEY_APP_VERSION, value)
            }
        }

    var currentMapVersion: Int
        get() = settings.getInt(KEY_MAP_RESOURCES_VERSION, 0)
        set(version) {
            settings.edit {
                putInt(KEY_MAP_RESOURCES_VERSION, version)
            }
        }

    var latestRemoteMapVersion: Int
        get() = settings.getInt(KEY_MAP_REMOTE_VERSION, 0)
        set(version) {
            settings.edit {
                putInt(KEY_MAP_REMOTE_VERSION, version)
            }
        }

    /**
     * Returns -1 until a city id has been written.
     */
    var lastOpenedCityId: Int
        get() = settings.getInt(KEY_LAST_OPENED_CITY, -1)
        set(cityId) { settings.edit().putInt(KEY_LAST_OPENED_CITY, cityId).apply() }

    /**
     * Stored as the enum ordinal, so reordering the Distance.Unit constants would change what
     * saved values mean. An absent entry or -1 reads back as null, which means no choice was made.
     */
    var distanceUnit: Distance.Unit?
        get() {
            val id = settings.getInt(KEY_DISTANCE_PREFERENCE, -1)
            return if (id >= 0) Distance.Unit.values()[id] else null
        }
        set(unit) { settings.edit().putInt(KEY_DISTANCE_PREFERENCE, unit?.ordinal ?: -1).apply() }

    /**
     * A null date removes the entry so the getter returns null; otherwise the date is stored as
     * epoch milliseconds.
     */
    fun setLastAvailableUpdateDate(city: City, date: Date?) {
        if (date == null) {
            settings.edit().remove(getLastUpdateDateEntry(city)).apply()
        } else {
            settings.edit().putLong(getLastUpdateDateEntry(city), date.time).apply()
        }
    }

    fun getLastAvailableUpdateDate(city: City): Date? {
        val time = settings.getLong(getLastUpdateDateEntry(city), 0)
        // A stored 0 counts as unset, so a date exactly at the epoch also reads back as null.
        return if (time == 0L) null else Date(time)
    }

    @Deprecated(message = "Use getLastCompletedAuthorsUpdate or getLastCompletedSpotsUpdate update")
    fun getLastCompletedUpdateDate(city: City): Date {
        val timeStamp = settings.getLong(getTimeStampEntry(city), 0)
        return Date(timeStamp)
    }

    fun clearLastCompletedUpdate(city: City) {
        settings.edit {
            remove(getTimeStampEntry(city))
        }
    }

    fun getLastCompletedAuthorsUpdate(city: City): Date {
        // For a city with id 7, the key becomes "LastUpdateDate_Authors_7".
        val key = KEY_LAST_AUTHORS_UPDATE_DATE.format(city)
        return Date(settings.getLong(key, 0))
    }

    /**
     * A null date is written as 0 instead of being removed, so the getter then returns Date(0).
     */
    fun setLastCompletedAuthorsUpdate(city: City, date: Date?) {
        val key = KEY_LAST_AUTHORS_UPDATE_DATE.format(city)
        settings.edit {
            putLong(key, date?.time ?: 0)
        }
    }

    fun getLastCompletedSpotsUpdate(city: City): Date {
        val key = KEY_LAST_SPOTS_UPDATE_DATE.format(city)
        return Date(settings.getLong(key, 0))
    }

    fun setLastCompletedSpotsUpdate(city: City, date: Date?) {
        val key = KEY_LAST_SPOTS_UPDATE_DATE.format(city)
        settings.edit {
            putLong(key, date?.time ?: 0)
        }
    }

    /**
     * Formats with Locale.ENGLISH, so the id is written in ASCII digits whatever the device
     * language is.
     */
    private fun String.format(city: City): String {
        return String.format(Locale.ENGLISH, this, city.id)
    }

    fun setFavorites(city: City, value: String?) {
        settings.edit()
            .putString(getFavoriteEntry(city), value)
            .apply()
    }

    fun getFavorites(city: City): String {
        // Returns an empty string when no favorites were saved for the city.
        return settings.getString(getFavoriteEntry(city), "") ?: ""
    }

    private fun getLastUpdateDateEntry(city: City): String {
        return String.format(Locale.ENGLISH, KEY_LAST_UPDATE_DATE, city.id)
    }

    private fun getTimeStampEntry(city: City): String {
        return String.format(Locale.ENGLISH, KEY_UPDATE_LAST_COMPLETED_TIMESTAMP, city.id)
    }

    private fun getFavoriteEntry(city: City): String {
        return String.format(Locale.ENGLISH, KEY_FAVORITE_SPOT_LIST, city.id)
    }

    private fun getDownloadingEntry(city: City): String {
        // Formats with the default locale and a %s template, unlike the other per-city keys.
        return String.format(KEY_DOWNLOADING_STATE, city.id)
    }

    fun setIsComplete(city: City, isComplete: Boolean) {
        settings.edit().putBoolean(getDownloadingEntry(city), isComplete).apply()
    }

    fun isComplete(city: City): Boolean {
        return settings.getBoolean(getDownloadingEntry(city), false)
    }

    fun getCities(): String? {
        return settings.getString(KEY_CITIES, null)
    }

    /**
     * A null list removes the entry; otherwise the list is serialized with a default Gson
     * instance, and getCities returns that raw JSON.
     */
    fun setCities(cities: List<City>?) {
        if (cities == null) {
            settings.edit().remove(KEY_CITIES).apply()
        } else {
            val string = GsonBuilder().create().toJson(cities)
            settings.edit().putString(KEY_CITIES, string).apply()
        }
    }

    fun isInstalled(city: City): Boolean {
        return settings.getBoolean(getInstallStateKey(city), false)
    }

    fun setInstalled(city: City, installed: Boolean) {
        settings.edit().putBoolean(getInstallStateKey(city), installed).apply()
        // Uninstalling resets all of the city's update dates and its complete flag, so a later
        // install starts with no stored progress. Favorites are kept.
        if (!installed) {
            clearLastCompletedUpdate(city)
            setLastCompletedAuthorsUpdate(city, null)
            setLastCompletedSpotsUpdate(city, null)
            setLastAvailableUpdateDate(city, null)
            setIsComplete(city, false)
        }
    }

    private fun getInstallStateKey(city: City): String {
        // For a city with id 7, the key becomes "install_state_7".
        return String.format(Locale.ENGLISH, "install_state_%1\$s", city.id)
    }

    var purchases: String?
        get() = settings.getString(KEY_PURCHASES, null)
        set(purchases) = settings.edit().putString(KEY_PURCHASES, purchases).apply()

    fun isPurchased(productSku: ProductSku): Boolean {
        // Purchases are stored as comma-separated SKUs and matched by whole token. For example,
        // "a,bc" matches SKU "bc" but not "b". No stored list means false.
        purchases?.let { return it.split(",").contains(productSku.value) }
        return false
    }

    var installReferrerTracked: Boolean
        get() = settings.getBoolean(INSTALL_REFERRER_TRACKED, false)
        set(tracked) = settings.edit {
            putBoolean(INSTALL_REFERRER_TRACKED, tracked)
        }

    private companion object {
        const val SHARED_PREFS_FILE = "com.galmera.preferences"
        const val INSTALL_REFERRER_TRACKED = "install_referrer_tracked"

        /**
         * In these templates, %1$d takes the city id, which must be an integer type for the format
         * to succeed.
         */
        const val KEY_FAVORITE_SPOT_LIST = "FavoriteSpots_%1\$d"
        const val KEY_LAST_UPDATE_DATE = "LastUpdateDate_%1\$d"
        const val KEY_LAST_AUTHORS_UPDATE_DATE = "LastUpdateDate_Authors_%1\$d"
        const val KEY_LAST_SPOTS_UPDATE_DATE = "LastUpdateDate_Spots_%1\$d"
        const val KEY_UPDATE_LAST_COMPLETED_TIMESTAMP = "update_last_completed_timestamp_%1\$d"
        /**
         * This template uses %1$s, so the id is inserted as text.
         */
        const val KEY_DOWNLOADING_STATE = "downloading_state_%1\$s"
        const val KEY_CITIES = "sbl_settings_cities_list"

        const val KEY_LAST_OPENED_CITY = "last_opened_city"
        const val KEY_DISTANCE_PREFERENCE = "distance_preference"
        const val KEY_MAP_RESOURCES_VERSION_CODE = "app_version_map"
        const val KEY_APP_VERSION = "app_version"
        const val KEY_MAP_REMOTE_VERSION = "app_version_map_remote"
        const val KEY_MAP_RESOURCES_VERSION = "app_version_map_resources"
        const val KEY_PURCHASES = "purchases"
    }
}
