package com.galmera.galmera.city.map

import com.galmera.galmera.data.model.MyLocation
import com.galmera.galmera.data.model.Spot

internal class IdMap {
    /** Ids below the number of reserved ids are never handed out. */
    private val reservedIds = arrayOf(0, 1, 2)
    private val ids = mutableMapOf<String, Int>()

    /**
     * Id is marker.ordinal * 10000 plus a per-key index starting at 3. For example, the second new
     * key with ordinal 1 gets 10004. Spots and locations share one counter.
     */
    fun getId(spot: Spot, marker: Marker) = marker.ordinal * 10000 + ids.getOrPut(spot.id.value) { reservedIds.size + ids.size }

    fun getId(myLocation: MyLocation, marker: Marker) = marker.ordinal * 10000 + ids.getOrPut(myLocation.id) {
        reservedIds.size + ids.size
    }
}
