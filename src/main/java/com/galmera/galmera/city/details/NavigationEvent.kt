/*
 * Events naming a navigation target or an outside action, each carrying the data that action
 * needs. Google Maps, website and text-link targets come as Request/Confirmed pairs, while the
 * others are single events. Because the hierarchy is sealed, a `when` over it can cover every case
 * without an else branch.
 */
package com.galmera.galmera.city.details

import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.model.Spot

sealed class NavigationEvent {

    /**
     * Request carries no data, while Confirmed carries the place title and Float coordinates.
     */
    sealed class GoogleMaps : NavigationEvent() {
        object Request : GoogleMaps()
        data class Confirmed(val title: String, val latitude: Float, val longitude: Float) : GoogleMaps()
    }

    data class CallPhoneNumber(val phoneNumber: String) : NavigationEvent()

    data class Author(val spot: Spot, val category: SpotCategory) : NavigationEvent()

    object MapChooser : NavigationEvent()

    sealed class Website : NavigationEvent() {
        data class Request(val website: String) : Website()
        data class Confirmed(val website: String) : Website()
    }

    sealed class TextLink : NavigationEvent() {
        data class Request(val url: String) : TextLink()
        data class Confirmed(val url: String) : TextLink()
    }

    data class OfflineMap(val spot: Spot) : NavigationEvent()

    data class Feedback(val title: String, val webLink: String) : NavigationEvent()

    data class Share(val title: String, val url: String): NavigationEvent()
}
