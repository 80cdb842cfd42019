package com.galmera.galmera.initialization

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
class AppConfigApi @Inject constructor(private val okHttpClient: OkHttpClient) {

    /**
     * Network and parse errors are not caught here; the repository handles them.
     */
    suspend fun getMapVersion() = citiesService.getAppConfig().mapVersion

    /**
     * Built on first use and reuses the injected client.
     */
    private val service by lazy { createService() }

    private val citiesService by lazy { service.create(AppConfigService::class.java) }

    private fun createService(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://api.city-guide.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }
}
