/*
 * Receives detail sheet slide offsets pushed by DetailSheetOffset.
 */
package com.galmera.galmera.city.list

interface DetailSheetOffsetListener {
    fun onDetailSheetOffsetChanged(offset: Float)
}
