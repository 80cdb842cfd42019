/*
 * Wraps either a Spot or a MyLocation venue in one sealed type, and the create overloads choose
 * the subtype from the argument's type.
 */
package com.galmera.galmera.city.map

import com.galmera.galmera.data.model.MyLocation
import com.galmera.galmera.data.model.Spot

sealed class Item {
    companion object {
        fun create(spot: Spot) = SpotItem(spot)
        fun create(venue: MyLocation) = VenueItem(venue)
    }

    data class SpotItem(val spot: Spot) : Item()
    data class VenueItem(val venue: MyLocation) : Item()
}
