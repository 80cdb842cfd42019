/*
 * Loads the city list once and pushes it to registered observers. Registering when no list is held
 * starts a network fetch through CitiesApi. A successful fetch is mapped to City and cached in
 * settings. A failed fetch falls back to the settings cache and then to the bundled cities.json
 * asset. pendingCall stops overlapping fetches, and assigning cities notifies the current
 * observers.
 */
package com.galmera.galmera.cities.service

import android.content.res.AssetManager
import com.galmera.galmera.data.dto.CityDto
import com.galmera.galmera.data.model.City
import com.galmera.galmera.util.settings.ApplicationSettings
import java.io.InputStreamReader
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class CitiesRepository @Inject constructor(
    private val assetManager: AssetManager,
    private val cityParser: CityParser,
    private val settings: ApplicationSettings,
    private val api: CitiesApi
) {
    private var observers: List<Observer> = emptyList()
    /**
     * Assigning a non-null list notifies each registered observer, while assigning null notifies
     * none.
     */
    private var cities: List<City>? = null
        set(value) {
            field = value
            if (cities != null) {
                for (observer in observers) {
                    observer.onCitiesLoaded(value ?: return)
                }
            }
        }

    /**
     * Holds the request while it is in flight, and both callbacks clear it.
     */
    private var pendingCall: Call<List<CityDto>>? = null

    interface Observer {
        fun onCitiesLoaded(cities: List<City>)
    }

    /**
     * Duplicate registrations are ignored. A new observer gets the held list at once; otherwise it
     * triggers a load and is notified later through the cities setter.
     */
    fun register(observer: Observer) {
        if (!observers.contains(observer)) {
            observers += observer

            if (cities != null) {
                observer.onCitiesLoaded(cities ?: return)
            } else {
                loadCities()
            }
        }
    }

    fun unregister(observer: Observer) {
        observers -= observer
    }

    private fun loadCities() {
        if (pendingCall != null) {
            return
        }

        val call = api.getCities()
        call.enqueue(object : Callback<List<CityDto>> {
            override fun onResponse(call: Call<List<CityDto>>, response: Response<List<CityDto>>?) {
                pendingCall = null

                val result = response?.body()
                when {
                    // Success needs both a successful status and a non-null body, so a successful
                    // status with no body still takes the fallback path.
                    response?.isSuccessful == true && result != null -> onLoadSuccess(result.map {
                        it.toCity()
                    })
                    else -> onLoadFailed()
                }
            }

            override fun onFailure(call: Call<List<CityDto>>, t: Throwable) {
                pendingCall = null
                onLoadFailed()
            }
        })

        pendingCall = call
    }

    private fun onLoadSuccess(listOfCities: List<City>) {
        cities = listOfCities
        settings.setCities(listOfCities)
    }

    private fun onLoadFailed() {
        // The settings cache takes precedence, and cities.json is read only when
        // settings.getCities returns null.
        cities = readCitiesFromSettings() ?: readCitiesFromAssets()
    }

    private fun readCitiesFromSettings(): List<City>? {
        // Cached JSON is parsed directly as City, whereas the asset is parsed as CityDto and then
        // converted.
        return settings.getCities()?.let { cityParser.parseList(it) }
    }

    private fun readCitiesFromAssets(): List<City> {
        return InputStreamReader(assetManager.open("cities.json"), Charsets.UTF_8).use {
            cityParser.parseList(it)
        }
    }
}
