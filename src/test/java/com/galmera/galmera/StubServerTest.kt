package com.galmera.galmera

import com.galmera.galmera.data.dto.CityDto
import com.galmera.galmera.data.model.City
import com.galmera.stubserver.StubServer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The stub server (stubs/server) answers the app's real https URLs through OkHttp and Picasso,
 * reached by the host names and trust store that surefire's argLine sets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StubServerTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = StubServer.start()
        @JvmStatic @AfterClass fun stopServer() = StubServer.stop()
    }

    private val client = OkHttpClient()

    private fun call(request: Request): String =
        client.newCall(request).execute().use { it.body()!!.string() }

    private fun get(url: String) = call(Request.Builder().url(url).build())

    private fun login(password: String): JSONObject = JSONObject(call(Request.Builder()
        .url("https://api.cityguide.example/app/login.json")
        .post(FormBody.Builder().add("username", "traveller").add("password", password).add("device_id", "d1").build())
        .build()))

    /** The city list as the app reads it (CityDto -> City). */
    private fun cities(): List<City> = Gson().fromJson<List<CityDto>>(
        get("https://api.cityguide.example/continentscities.json"),
        object : TypeToken<List<CityDto>>() {}.type).map { it.toCity() }

    @Test
    fun `city list, place search within bounds and login come from the server`() {
        assertEquals(setOf("Europe", "North America"), cities().map { it.continent }.toSet())

        // "cafe" also names places in Lisbon and New York: only those inside Amsterdam's bounds come back
        val venues = JSONObject(get("https://api.foursquare.com/v2/venues/search?client_id=id&client_secret=secret" +
                "&v=20180323&query=cafe&sw=52.33,4.82&ne=52.42,4.98"))
            .getJSONObject("response").getJSONArray("venues")
        assertEquals(listOf("Café Brecht", "Café de Jaren"), (0 until venues.length()).map { venues.getJSONObject(it).getString("name") })

        assertEquals("[\"12\"]", login("tulips-2024").getJSONArray("cities").toString())
        val wrong = login("tulips")
        assertEquals(false, wrong.getBoolean("login"))
        assertEquals("Wrong username or password.", wrong.getJSONObject("error").getString("description"))
    }

    @Test
    fun `Picasso loads a city image from the server`() {
        val image = cities().first { it.name == "Amsterdam" }.image
        val picasso = Picasso.Builder(RuntimeEnvironment.getApplication()).build()
        val bitmap = Executors.newSingleThreadExecutor().submit(Callable { picasso.load(image).get() }).get()
        assertNotNull(bitmap)
        picasso.shutdown()
    }
}
