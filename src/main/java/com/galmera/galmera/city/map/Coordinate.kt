/*
 * Holds a latitude and longitude as doubles and lets the pair travel as a Parcelable; the nested
 * Creator, exposed as the static CREATOR field, rebuilds it from a parcel.
 */
package com.galmera.galmera.city.map

import android.os.Parcel
import android.os.Parcelable

class Coordinate(val latitude: Double, val longitude: Double) : Parcelable {
    /**
     * Float inputs widen to Double without loss of value.
     */
    constructor(latitude: Float, longitude: Float) : this(latitude.toDouble(), longitude.toDouble())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order latitude then longitude must match the read order in createFromParcel.
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    class Creator : Parcelable.Creator<Coordinate> {
        override fun createFromParcel(parcel: Parcel): Coordinate {
            // Kotlin evaluates arguments left to right, so the first double read becomes latitude,
            // which matches the write order.
            return Coordinate(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Coordinate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coordinate> = Creator()
    }
}
