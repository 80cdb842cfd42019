package com.galmera.galmera.cities

import com.galmera.galmera.data.model.City

/**
 * State object whether a successful cities list [Loaded] is available,
 * loading is in progress [Loading] or simply [NotInitialized].
 */
sealed class State {
    /** Cities not yet loaded. */
    object NotInitialized : State()
    /** Loading the cities in progress. */
    object Loading : State()

    /**
     * Successfully loaded state.
     * @param cities list of loaded cities.
     * @param viewModels corresponding view models per city.
     */
    data class Loaded(val cities: List<City>, val viewModels: List<CityViewModel>) : State()
}
