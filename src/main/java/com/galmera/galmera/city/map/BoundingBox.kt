package com.galmera.galmera.city.map

import android.os.Parcel
import android.os.Parcelable

class BoundingBox(val topLeft: Coordinate, val bottomRight: Coordinate) : Parcelable {
    override fun describeContents(): Int {
        // There are no file descriptors in the parcel.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order topLeft then bottomRight must match the read order in createFromParcel.
        topLeft.writeToParcel(parcel, 0)
        bottomRight.writeToParcel(parcel, 0)
    }

    class Creator : Parcelable.Creator<BoundingBox> {
        override fun createFromParcel(parcel: Parcel): BoundingBox {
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
        @JvmField
        val CREATOR: Parcelable.Creator<BoundingBox> = Creator()
    }

}
