/*
 * Builds venue searches against the Foursquare API, limited to the injected city's corners. The
 * client credentials are read lazily from the app manifest's meta-data. The Retrofit service is
 * created on first use over the injected OkHttp client, with Gson turning replies into FSResult.
 * Every lazy value is computed during the first search call and reused by later calls on the same
 * instance.
 */
package com.galmera.galmera.city.venuesearch

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.east
import com.galmera.galmera.data.model.north
import com.galmera.galmera.data.model.south
import com.galmera.galmera.data.model.west
import com.galmera.galmera.util.di.ActivityScope
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@ActivityScope
class FourSquareApi @Inject constructor(private val context: Context,
                                        private val city: City, private val okHttpClient: OkHttpClient) {

    /**
     * Bundle.getString gives null when the manifest lacks this key.
     */
    private val clientId by lazy {
        metaData.getString("foursquare.client_id")
    }

    private val clientSecret by lazy {
        metaData.getString("foursquare.client_secret")
    }

    /**
     * Formatted as "north,east" (latitude first, as Foursquare reads it). With north 52.4 and
     * east 4.9 this gives "52.4,4.9".
     */
    private val locationNorthEast: String by lazy {
        "${city.north()},${city.east()}"
    }

    /**
     * Formatted as "south,west", in the same order as the other corner.
     */
    private val locationSouthWest: String by lazy {
        "${city.south()},${city.west()}"
    }
    /**
     * Both credentials share this single manifest read, so the package manager is queried at most
     * once per instance.
     */
    private val metaData by lazy {
        applicationInfo().metaData
    }

    private val service: FourSquareService by lazy {
        createService()
    }

    /**
     * The base URL ends in a slash, which Retrofit requires for resolving relative endpoint paths.
     */
    private fun createService(): FourSquareService =

            Retrofit.Builder()
                    .baseUrl("https://api.foursquare.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(FourSquareService::class.java)

    /**
     * The GET_META_DATA flag is needed, because without it the returned metaData Bundle is null.
     */
    private fun applicationInfo(): ApplicationInfo =
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)

    /**
     * Returns an unexecuted Call, so the caller decides whether to execute or enqueue it. The
     * south-west corner is passed before the north-east one.
     */
    fun search(query: String): Call<FSResult> =
            service.search(clientId, clientSecret, query, locationSouthWest, locationNorthEast)

}
