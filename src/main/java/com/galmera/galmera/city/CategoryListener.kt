/*
 * Receives the new spot category whenever a selection is made.
 */
package com.galmera.galmera.city

import com.galmera.galmera.data.SpotCategory

interface CategoryListener {
    fun onCategoryChanged(category: SpotCategory)
}
