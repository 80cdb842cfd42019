/*
 * Shares the detail sheet's slide offset within one activity scope. It notifies every listener
 * when the value changes, and gives each new listener the current value as soon as it registers.
 */
package com.galmera.galmera.city.list

import com.galmera.galmera.util.di.ActivityScope
import javax.inject.Inject

@ActivityScope
class DetailSheetOffset @Inject constructor(

) {
    var offset: Float = 0f
        set(value) {
            // Equal values are ignored, so repeating the same offset notifies nobody.
            if (field != value) {
                field = value
                listeners.forEach {
                    it.onDetailSheetOffsetChanged(value)
                }
            }
        }

    private var listeners = emptyList<DetailSheetOffsetListener>()

    fun addListener(listener: DetailSheetOffsetListener) {
        listeners += listener
        listener.onDetailSheetOffsetChanged(offset)
    }

    fun removeListener(listener: DetailSheetOffsetListener) {
        listeners -= listener
    }
}
