package com.galmera.galmera.city.venuesearch

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Foursquare v2 venue search within the bounding box given by its south-west and north-east
 * corners.
 */
interface FourSquareService {

    @GET("v2/venues/search")
    fun search(@Query("client_id") clientId: String?,
               @Query("client_secret") clientSecret: String?,
               @Query("query") query: String,
               @Query("sw") southWest: String,
               @Query("ne") northEast: String): Call<FSResult>
}
