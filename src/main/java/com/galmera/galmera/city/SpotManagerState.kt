/*
 * Carries the spot filter and sort order through Android parcels, storing each enum by its name so
 * the creator can rebuild it with valueOf.
 */
package com.galmera.galmera.city

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data class SpotManagerState(val filter: Filter, val sorting: Sorting) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel: filter first, then sorting.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filter.name)
        parcel.writeString(sorting.name)
    }

    @SuppressLint("ParcelCreator")
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpotManagerState> {
            override fun createFromParcel(parcel: Parcel) = SpotManagerState(
                    Filter.valueOf(parcel.readString()!!),
                    Sorting.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<SpotManagerState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
