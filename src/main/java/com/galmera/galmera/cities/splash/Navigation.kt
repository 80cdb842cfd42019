/*
 * Destinations the splash screen can route to; Download also records whether it is an update.
 */
package com.galmera.galmera.cities.splash

import com.galmera.galmera.data.model.City

sealed class Navigation {
    object WiFiRequired : Navigation()
    data class Preview(val city: City) : Navigation()
    data class Download(val city: City, val update: Boolean) : Navigation()
    data class Map(val city: City) : Navigation()
}
