/*
 * Bundles a Spot with its category, a nullable distance and a favorite flag.
 */
package com.galmera.galmera.data

import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.location.Distance

data class SpotLocation(
    val spot: Spot,
    val category: SpotCategory,
    val distance: Distance?,
    val isFavorite: Boolean
)
