package com.galmera.galmera.author

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A spot author's username; it names the author's JSON file and travels as a fragment argument.
 */
@Parcelize
data class UserName(val value: String) : Parcelable
