/*
 * Holds the on-screen state of the city overview: the bottom-sheet states of the spot detail, list
 * and venue detail sheets, the selected spot and venue, and whether the toolbar shows. It is
 * written into a Parcel and rebuilt from one by CREATOR.
 */
package com.galmera.galmera.city.list

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galmera.galmera.data.model.MyLocation
import com.galmera.galmera.data.model.Spot

data class OverviewState(

    var detailState: Int = BottomSheetBehavior.STATE_HIDDEN,
    var listState: Int = BottomSheetBehavior.STATE_COLLAPSED,
    var listStateBeforeDetailShown: Int = BottomSheetBehavior.STATE_COLLAPSED,
    var selectedSpot: Spot? = null,
    var venueDetailState: Int = BottomSheetBehavior.STATE_HIDDEN,
    var selectedVenue: MyLocation? = null,
    var toolbarVisible: Boolean = true

) : Parcelable {

    /**
     * Field order here must match the positional reads in createFromParcel; the Boolean is written
     * as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(detailState)
        parcel.writeInt(listState)
        parcel.writeInt(listStateBeforeDetailShown)
        // A null selection is allowed here, and readParcelable gives it back as null.
        parcel.writeParcelable(selectedSpot, flags)
        parcel.writeInt(venueDetailState)
        parcel.writeParcelable(selectedVenue, flags)
        parcel.writeInt(if (toolbarVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static field Android looks up to unparcel
     * it.
     */
    companion object CREATOR : Parcelable.Creator<OverviewState> {
        override fun createFromParcel(parcel: Parcel): OverviewState {
            return OverviewState(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(OverviewState::class.java.classLoader),
                parcel.readInt(),
                parcel.readParcelable(OverviewState::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OverviewState?> {
            return arrayOfNulls(size)
        }
    }

}
