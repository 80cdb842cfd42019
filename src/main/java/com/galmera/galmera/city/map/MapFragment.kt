package com.galmera.galmera.city.map

import android.widget.LinearLayout

import com.zentatec.ngx.map.SKMapViewHolder

/**
 * Picks the first LinearLayout child. first throws NoSuchElementException if there is none.
 */
private val SKMapViewHolder.attributionsLayout
    get() = (0 until childCount).map { getChildAt(it) }.first { it is LinearLayout } as LinearLayout
