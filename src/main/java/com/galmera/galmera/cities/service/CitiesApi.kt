/*
 * Wraps a Retrofit client built on the injected OkHttpClient with a Gson converter. The client and
 * its service proxy are created on the first getCities call and then reused by this singleton.
 */
package com.galmera.galmera.cities.service

import com.galmera.galmera.data.dto.CityDto
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
class CitiesApi @Inject constructor(private val okHttpClient: OkHttpClient) {
    private val retrofit: Retrofit by lazy { createRetrofit() }
    private val citiesService: CitiesService by lazy { retrofit.create(CitiesService::class.java) }

    /**
     * Returns an unexecuted Call, so the caller must enqueue or execute it.
     */
    fun getCities(): Call<List<CityDto>> {
        return citiesService.getCities()
    }

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://api.cityguide.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }
}
