/*
 * One lane of cities; a null or blank title hides the lane header.
 */
package com.galmera.galmera.cities

data class CityGroup(
    val title: String?,
    val cities: List<CityViewModel>
)
