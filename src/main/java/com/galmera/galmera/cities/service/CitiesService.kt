/*
 * Retrofit interface that declares the GET request for the city DTO list.
 */
package com.galmera.galmera.cities.service

import com.galmera.galmera.data.dto.CityDto
import retrofit2.Call
import retrofit2.http.GET

interface CitiesService {
    @GET("/continentscities.json")
    fun getCities(): Call<List<CityDto>>
}
