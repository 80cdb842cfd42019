/*
 * States of the spot list; each state except Populated carries the SpotCategory it concerns.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.data.SpotCategory

sealed class ViewState {
    object Populated : ViewState()
    data class LocationPermissionRequired(val category: SpotCategory) : ViewState()
    data class LocationNotReady(val category: SpotCategory) : ViewState()
    data class Empty(val category: SpotCategory) : ViewState()
}
