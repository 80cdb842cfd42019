/*
 * Callback for favourite changes: one for the whole list, one for a single spot.
 */
package com.galmera.galmera.data.favorites

import com.galmera.galmera.data.model.SpotId

interface FavoriteListener {

    fun onFavoritesChanged(favorites: List<SpotId>)

    fun onFavoriteChanged(spotId: SpotId, favorite: Boolean)
}
