/*
 * Exercises CitiesRepository with OkHttp clients whose interceptor either fails every call or
 * answers every call with fixed JSON, so no real server is reached. load builds a fresh client and
 * repository each time, registers an observer, waits for its callback and returns the loaded city
 * names.
 */
package com.galmera.galmera.cities.service

import android.os.Looper
import com.google.gson.Gson
import com.galmera.galmera.data.model.City
import com.galmera.galmera.util.settings.ApplicationSettings
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The city list comes from the server, else from the copy saved by the last successful load, else
 * from the bundled assets/cities.json.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CitiesRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shared by every load in a test, so a list saved by one load is seen by the next repository.
     */
    private val settings = ApplicationSettings(app)

    /**
     * Throws before any response exists, just as a lost connection would.
     */
    private val serverDown = Interceptor { throw IOException("no network") }

    /**
     * Answers 200 with the given body whatever the request, so the JSON alone decides the result.
     */
    private fun server(json: String) = Interceptor { chain ->
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(ResponseBody.create(MediaType.get("application/json"), json)).build()
    }

    private fun load(interceptor: Interceptor): List<String> {
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        val repository = CitiesRepository(app.assets, CityParser(Gson()), settings, CitiesApi(client))
        var names: List<String>? = null
        repository.register(object : CitiesRepository.Observer {
            override fun onCitiesLoaded(cities: List<City>) {
                names = cities.map { it.name }
            }
        })
        // Retrofit answers on OkHttp's thread here (on the main looper on a device); the saving
        // after the answer is done once the call has left the dispatcher.
        repeat(500) {
            // Keeps sleeping 10 ms and draining the main looper while the observer has not fired
            // or a call is still running. The wait is at most 500 rounds.
            if (names == null || client.dispatcher().runningCallsCount() > 0) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // Fails the test if the observer never fired within the wait.
        return names ?: error("no cities loaded")
    }

    @Test
    fun withoutServerAndSavedCopy_readsAssets() {
        assertEquals(listOf("Amsterdam", "Lisbon", "New York"), load(serverDown))
    }

    @Test
    fun serverListIsSaved_andUsedWhenServerIsDown() {
        val json = """[{"cityid":"7","cityname":"Porto","citycontinent":"Europe","citymapcode":"PTOPO",
            "cityproduct":"porto","citymapcustom":false,"cityedgesouth":41.1,"cityedgenorth":41.2,
            "cityedgewest":-8.7,"cityedgeeast":-8.5}]"""

        assertEquals(listOf("Porto"), load(server(json)))
        // This load has no server, so its list must come from the copy the first load saved.
        assertEquals(listOf("Porto"), load(serverDown))
    }
}
