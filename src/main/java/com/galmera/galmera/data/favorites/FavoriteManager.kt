/*
 * Keeps one city's favourite spot ids in memory, loaded once at construction from
 * ApplicationSettings and written back whenever the list changes. toggle and setFavorite go
 * through addFavorite or removeFavorite, which replace the list via setCache. setCache saves the
 * list and sends onFavoritesChanged first, then setFavorite sends onFavoriteChanged, but only when
 * the list really changed. observe and observeFavorite wrap listener registration in callback
 * flows that send the current state first and unregister the listener when the flow closes.
 */
package com.galmera.galmera.data.favorites

import com.galmera.galmera.city.CityScope
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.SpotId
import com.galmera.galmera.util.safeOffer
import com.galmera.galmera.util.settings.ApplicationSettings

import javax.inject.Inject

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@CityScope
class FavoriteManager @Inject constructor(
        private val city: City,
        private val preferences: ApplicationSettings
) {

    private companion object {

        const val FAVORITE_SEPARATOR = " "
    }

    /**
     * Ordered list: addFavorite appends to the end, so ids are saved in the order they were added.
     */
    internal var cache: List<SpotId>

    /**
     * += and -= build a new list each time, so a forEach already running keeps walking the old
     * list even if a listener is added or removed meanwhile.
     */
    private var observers: List<FavoriteListener> = listOf()

    init {
        cache = readCache()
    }

    private fun setCache(value: List<SpotId>) {
        // Compared before assigning, using list equality, so the same ids in the same order cause
        // no write and no notification.
        val shouldUpdate = cache != value
        cache = value

        if (shouldUpdate) {
            val data = collapseFavorites(value)
            preferences.setFavorites(city, data)

            observers.forEach { it.onFavoritesChanged(value) }
        }
    }

    /**
     * For example, a stored "12 7  " splits into "12", "7", "", ""; the blanks are dropped, giving
     * two ids. An empty stored string gives an empty list.
     */
    private fun readCache(): List<SpotId> = preferences.getFavorites(city)
            .split(FAVORITE_SEPARATOR.toRegex())
            .filterNot(String::isBlank)
            .map(::SpotId)

    fun addListener(listener: FavoriteListener) {
        if (!observers.contains(listener)) {
            observers += listener
        }
    }

    fun removeListener(listener: FavoriteListener) {
        observers -= listener
    }

    fun observe(): Flow<List<SpotId>> = callbackFlow {

        val callback = object : FavoriteListener {
            override fun onFavoritesChanged(favorites: List<SpotId>) {
                safeOffer(favorites, "FavoriteManager#observe#onFavoritesChanged")
            }

            override fun onFavoriteChanged(spotId: SpotId, favorite: Boolean) {}
        }

        // The current list goes to safeOffer before the listener is registered, so a collector
        // gets the present state without waiting for a change.
        safeOffer(cache, "FavoriteManager#observe")
        addListener(callback)

        awaitClose { removeListener(callback) }
    }

    /**
     * Reacts only to single-spot events that match favoriteSpotId, and starts by sending the
     * spot's current state.
     */
    fun observeFavorite(favoriteSpotId: SpotId): Flow<Boolean> = callbackFlow {

        val callback = object : FavoriteListener {
            override fun onFavoritesChanged(favorites: List<SpotId>) {}

            override fun onFavoriteChanged(spotId: SpotId, favorite: Boolean) {
                if (spotId == favoriteSpotId) {
                    safeOffer(favorite, "FavoriteManager#observeFavorite#onFavoriteChanged")
                }
            }
        }

        safeOffer(isFavorite(favoriteSpotId), "FavoriteManager#observeFavorite")
        addListener(callback)

        awaitClose { removeListener(callback) }
    }

    fun isFavorite(spotId: SpotId): Boolean = cache.contains(spotId)

    fun toggle(spotId: SpotId): Boolean {
        val favorite = !isFavorite(spotId)
        setFavorite(spotId, favorite)
        return favorite
    }

    fun setFavorite(spotId: SpotId, favorite: Boolean) {
        // The helper returns true only when the cache changed, so calling setFavorite(id, true)
        // twice sends only one onFavoriteChanged.
        if (if (favorite) addFavorite(spotId) else removeFavorite(spotId)) {
            observers.forEach { it.onFavoriteChanged(spotId, favorite) }
        }
    }

    private fun addFavorite(spotId: SpotId): Boolean {
        return if (!cache.contains(spotId)) {
            setCache(cache + spotId)
            true
        } else {
            false
        }
    }

    private fun removeFavorite(spotId: SpotId): Boolean {
        return if (cache.contains(spotId)) {
            setCache(cache - spotId)
            true
        } else {
            false
        }
    }

    /**
     * For example, ids with values 12 and 7 become "12 7", which readCache splits back into the
     * same list.
     */
    private fun collapseFavorites(favoriteIds: List<SpotId>): String =
            favoriteIds
                    .map(SpotId::value)
                    .joinToString(FAVORITE_SEPARATOR)
}
