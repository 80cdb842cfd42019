/*
 * Holds the map screen's state as either Loading or Ready, each carrying spots, venues, the
 * selected Item and the BoundingBox through the shared abstract properties.
 */
package com.galmera.galmera.city.map

import com.galmera.galmera.data.SpotInfo
import com.galmera.galmera.data.model.MyLocation

sealed class MapState {
    abstract val spots: List<SpotInfo>?
    abstract val venues: List<MyLocation>?
    abstract val selectedItem: Item?
    abstract val boundingBox: BoundingBox?

    data class Loading(val mapInitialized: Boolean,
                       override val spots: List<SpotInfo>?,
                       override val venues: List<MyLocation>?,
                       override val selectedItem: Item?,
                       override val boundingBox: BoundingBox?) : MapState()

    /**
     * Ready makes spots and venues non-null lists, so code matching on Ready can use them without
     * null checks, while Loading still lets them be null.
     */
    data class Ready(val firstLoad: Boolean,
                     override val spots: List<SpotInfo>,
                     override val venues: List<MyLocation>,
                     override val selectedItem: Item?,
                     override val boundingBox: BoundingBox?) : MapState()
}
