/*
 * Declares what a map display must provide: focusing on a spot, a venue or a bounding region, and
 * showing a possibly null location.
 */
package com.galmera.galmera.city.map

import android.location.Location
import com.zentatec.ngx.map.SKBoundingBox
import com.galmera.galmera.data.model.MyLocation
import com.galmera.galmera.data.model.Spot

interface MapView {

    fun focusOnSpot(spot: Spot)
    fun focusOnVenue(selectedLocation: MyLocation)
    fun focusOnRegion(skBoundingBox: SKBoundingBox, withPadding: Boolean)
    fun showLocation(location: Location?)
}
