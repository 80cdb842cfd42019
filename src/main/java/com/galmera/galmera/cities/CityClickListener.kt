/*
 * Callbacks a city card raises when it or its delete icon is tapped.
 */
package com.galmera.galmera.cities

interface CityClickListener {
    fun onCityClicked(cityViewModel: CityViewModel)
    fun onCityDeleteClicked(cityViewModel: CityViewModel)
}
