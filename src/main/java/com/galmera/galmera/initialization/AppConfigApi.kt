/*
 * Fetches the remote map version through Retrofit with Gson, using the injected OkHttp client. The
 * Retrofit instance and service proxy are built lazily on the first call, so constructing this
 * class does no Retrofit setup.
 */
package com.galmera.galmera.initialization

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
class AppConfigApi @Inject constructor(private val okHttpClient: OkHttpClient) {

    /**
     * Suspends until the JSON arrives; HTTP, network and parse errors propagate to the caller.
     */
    suspend fun getMapVersion() = appConfigService.getAppConfig().mapVersion

    private val retrofit by lazy { createRetrofit() }

    private val appConfigService by lazy { retrofit.create(AppConfigService::class.java) }

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://api.city-guide.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }
}
