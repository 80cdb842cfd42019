/*
 * Checks that getBoundingBox spans the given spots and falls back to the city's own limits when
 * there are none. It also checks that a box comes back unchanged from a Parcel and from a round
 * trip through the map SDK's box type. In both cases the corners carry the smallest latitude with
 * the largest longitude at topLeft, and the largest latitude with the smallest longitude at
 * bottomRight.
 */
package com.galmera.galmera.city.map

import android.os.Parcel
import com.galmera.galmera.data.SpotInfo
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.data.model.SpotId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The region the map focuses on (spots, else the city's limits) and its saved form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BoundingBoxTest {

    /**
     * The four floats are the city's limits, latitude 52.2 to 52.5 and longitude 4.7 to 5.0; they
     * become the box whenever the spot list is null or empty.
     */
    private val city = City(false, 1, "zid", "Amsterdam", "sku", false, 52.2f, 52.5f, 4.7f, 5.0f, "Europe")

    private fun spot(lat: Float, lng: Float) =
        SpotInfo(false, Spot(SpotId("$lat,$lng")).apply { latitude = lat; longitude = lng })

    /**
     * Argument order follows the corners: topLeft latitude and longitude, then bottomRight
     * latitude and longitude, each compared within 1e-6.
     */
    private fun assertBox(latMin: Float, lngMax: Float, latMax: Float, lngMin: Float, box: BoundingBox) {
        assertEquals(latMin.toDouble(), box.topLeft.latitude, 1e-6)
        assertEquals(lngMax.toDouble(), box.topLeft.longitude, 1e-6)
        assertEquals(latMax.toDouble(), box.bottomRight.latitude, 1e-6)
        assertEquals(lngMin.toDouble(), box.bottomRight.longitude, 1e-6)
    }

    @Test
    fun spansTheSpotsElseTheCityLimits() {
        val spots = listOf(spot(52.36f, 4.90f), spot(52.38f, 4.88f), spot(52.35f, 4.93f))
        // Latitudes 52.35 to 52.38 and longitudes 4.88 to 4.93 give topLeft (52.35, 4.93) and
        // bottomRight (52.38, 4.88).
        assertBox(52.35f, 4.93f, 52.38f, 4.88f, getBoundingBox(city, spots))

        assertBox(52.2f, 5.0f, 52.5f, 4.7f, getBoundingBox(city, null))
        assertBox(52.2f, 5.0f, 52.5f, 4.7f, getBoundingBox(city, emptyList()))
    }

    @Test
    fun survivesAParcelAndTheMapSdkForm() {
        val box = getBoundingBox(city, listOf(spot(52.36f, 4.90f), spot(52.38f, 4.88f)))
        val parcel = Parcel.obtain()
        parcel.writeParcelable(box, 0)
        // The read position must be rewound to the start, or readParcelable would begin after the
        // written data.
        parcel.setDataPosition(0)
        val restored = parcel.readParcelable<BoundingBox>(BoundingBox::class.java.classLoader)!!
        parcel.recycle()
        assertBox(52.36f, 4.90f, 52.38f, 4.88f, restored)

        // Converting to the SDK box and back must keep all four coordinates.
        assertBox(52.36f, 4.90f, 52.38f, 4.88f, box.toSKBoundingBox().toBoundingBox())
    }
}
