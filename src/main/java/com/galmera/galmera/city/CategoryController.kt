/*
 * Holds the selected spot category for a city scope and pushes each change to the registered
 * listeners. observe wraps this listener mechanism in a Flow that first emits the current category
 * and then every later selection, and unregisters when collection stops.
 */
package com.galmera.galmera.city

import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.util.safeOffer

import javax.inject.Inject

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@CityScope
class CategoryController @Inject constructor() {

    /**
     * Each register or unregister swaps in a new set, so a listener added or removed during
     * dispatch leaves the running loop untouched.
     */
    private var categoryListeners: Set<CategoryListener> = emptySet()

    var category: SpotCategory = SpotCategory.All
        private set

    fun onCategorySelected(category: SpotCategory) {
        this.category = category
        categoryListeners.forEach { it.onCategoryChanged(category) }
    }

    fun register(listener: CategoryListener) {
        categoryListeners += listener
    }

    fun unregister(listener: CategoryListener) {
        categoryListeners -= listener
    }

    fun observe(): Flow<SpotCategory> = callbackFlow {
        val observer = object : CategoryListener {
            override fun onCategoryChanged(category: SpotCategory) {
                safeOffer(category, "CategoryController#onCategoryChanged")
            }
        }
        register(observer)
        // Emit the current category right away
        safeOffer(category, "CategoryController#observe")
        // Keeps the listener registered until the collector cancels.
        awaitClose { unregister(observer) }
    }
}
