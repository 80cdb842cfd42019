package com.galmera.galmera.util.network

import okhttp3.OkHttpClient

object OkHttpClientFactory {

    /**
     * A plain client that logs its calls through [LogInterceptor].
     */
    @JvmStatic
    fun create(): OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(LogInterceptor())
            .build()
}
