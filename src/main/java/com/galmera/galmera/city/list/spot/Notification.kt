/*
 * One-off messages for the spot list, each tied to a category: a nearby-sorting change, or an undo
 * for an unfavorited spot.
 */
package com.galmera.galmera.city.list.spot

import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.model.SpotId

sealed class Notification {

    abstract val category: SpotCategory

    data class NearbySortingChanged(override val category: SpotCategory) : Notification()
    data class UndoUnfavorite(override val category: SpotCategory, val spotId: SpotId) : Notification()

}
