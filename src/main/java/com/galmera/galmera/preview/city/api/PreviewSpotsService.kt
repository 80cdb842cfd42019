/*
 * Retrofit interface for the preview endpoint. getSpots sends a POST with the platform and city id
 * as query parameters and returns an unexecuted Call for the caller to enqueue.
 */
package com.galmera.galmera.preview.city.api

import retrofit2.Call
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface PreviewSpotsService {

    @Headers("Content-Type: text/html; charset=UTF-8")
    @POST("getarticlespreview.json?platform=android")
    fun getSpots(@Query("city_id") cityId: Int): Call<List<PreviewSpot>>
}
