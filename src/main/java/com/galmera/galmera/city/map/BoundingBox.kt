/*
 * Parcelable pair of corner coordinates, with extension functions that convert it and its
 * coordinates to and from the map SDK's SKBoundingBox and SKCoordinate.
 */
package com.galmera.galmera.city.map

import android.os.Parcel
import android.os.Parcelable
import com.zentatec.ngx.SKCoordinate
import com.zentatec.ngx.map.SKBoundingBox

class BoundingBox(val topLeft: Coordinate, val bottomRight: Coordinate) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Corners are written topLeft then bottomRight, and createFromParcel must read them in
        // that same order.
        topLeft.writeToParcel(parcel, 0)
        bottomRight.writeToParcel(parcel, 0)
    }

    class Creator : Parcelable.Creator<BoundingBox> {
        override fun createFromParcel(parcel: Parcel): BoundingBox {
            // Kotlin evaluates arguments left to right, so the first read becomes topLeft.
            return BoundingBox(
                    Coordinate.CREATOR.createFromParcel(parcel),
                    Coordinate.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BoundingBox?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BoundingBox> = Creator()
    }

}

/**
 * Creates a SKBoundingBox from a BoundingBox.
 */
fun BoundingBox.toSKBoundingBox() = SKBoundingBox(topLeft.toSKCoordinate(), bottomRight.toSKCoordinate())

/**
 * Creates a BoundingBox from a SKBoundingBox.
 */
fun SKBoundingBox.toBoundingBox() = BoundingBox(topLeft.toCoordinate(), bottomRight.toCoordinate())

/**
 * Creates a SKCoordinate from a Coordinate.
 */
fun Coordinate.toSKCoordinate() = SKCoordinate(latitude, longitude)

/**
 * Creates a Coordinate from a SKCoordinate.
 */
fun SKCoordinate.toCoordinate() = Coordinate(latitude, longitude)
