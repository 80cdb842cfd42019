package com.galmera.galmera.cities.splash

import com.galmera.galmera.cities.CityViewModel

sealed class State {
    object NotInitialized : State()
    class UpdateMapsVersion(val viewModels: List<CityViewModel>) : State()
    object LoadingZentatec : State()

    /**
     * Both states below share this parent, so one type check covers everything after
     * LoadingZentatec.
     */
    sealed class ZentatecReady : State() {
        object CitiesLoading : ZentatecReady()
        class CitiesLoaded(
                val viewModels: List<CityViewModel>,
                val appUpgradeRequired: Boolean,
                val mapUpdateAvailable: Boolean
        ) : ZentatecReady()
    }
}
