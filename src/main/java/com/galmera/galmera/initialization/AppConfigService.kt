/*
 * Retrofit interface; the leading slash resolves appconfig.json against the base URL's host root.
 */
package com.galmera.galmera.initialization

import retrofit2.http.GET

interface AppConfigService {

    @GET("/appconfig.json")
    suspend fun getAppConfig(): AppConfig
}
