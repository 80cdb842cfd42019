/*
 * Pairs a Spot with a flag telling whether it is a favorite.
 */
package com.galmera.galmera.data

import com.galmera.galmera.data.model.Spot

data class SpotInfo(val favorite: Boolean, val spot: Spot)
