/*
 * Builds the HTTP stack from one Gson and one OkHttpClient per singleton component. They are
 * combined into a Retrofit that converts bodies with that Gson against a fixed base URL.
 */
package com.galmera.galmera.util.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galmera.galmera.util.network.OkHttpClientFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {

    @Provides
    @Singleton
    internal fun provideGson(): Gson {
        return GsonBuilder().create()
    }

    /**
     * We only want a single instance of OkHttpClient.
     */
    @Provides
    @Singleton
    internal fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClientFactory.create()
    }

    /**
     * This provider is unscoped, so each injection builds a new Retrofit. All of them still share
     * the singleton Gson and OkHttpClient.
     */
    @Provides
    fun provideRetrofit(gson: Gson, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .baseUrl("https://api.city-guide.example/app/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build()
    }

}
