/*
 * Splash screen state: preview and map-update flags plus grouped cities.
 */
package com.galmera.galmera.cities.splash

import com.galmera.galmera.cities.CityGroup

data class Content(
    val showPreview: Boolean,
    val showMapUpdate: Boolean,
    val cityGroups: List<CityGroup>
)
