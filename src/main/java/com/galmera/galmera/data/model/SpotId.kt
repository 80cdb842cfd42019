package com.galmera.galmera.data.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A spot's id; the database stores its [value] as a String column (see [SpotIdConverter]).
 */
@Parcelize
data class SpotId(val value: String) : Parcelable
