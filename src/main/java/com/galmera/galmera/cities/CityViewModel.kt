package com.galmera.galmera.cities

import com.galmera.galmera.data.model.City

/**
 * Model storing the [city] together with whether it has completed downloading, its download state,
 * whether it is installed, available and purchased.
 */
data class CityViewModel(
        val city: City,
        val complete: Boolean,
        val download: Download,
        val installed: Boolean,
        val available: Boolean,
        val purchased: Boolean
)
