package com.galmera.galmera.data.model

import android.os.Parcelable
import com.galmera.galmera.BuildConfig
import kotlinx.android.parcel.Parcelize

/**
 * A city of the guide. Built from [com.galmera.galmera.data.dto.CityDto] and stored in the
 * settings as JSON through Gson, so only the constructor properties are serialised.
 */
@Parcelize
data class City(
        val selected: Boolean,
        val id: Int,
        val zentatecId: String,
        val name: String,
        val productSku: String,
        val isCustomMapCut: Boolean,
        val latitudeMin: Float,
        val latitudeMax: Float,
        val longitudeMin: Float,
        val longitudeMax: Float,
        val continent: String
) : Parcelable {

    /**
     * The city's cover picture, served by the API host under the city id.
     */
    val image: String
        get() = "${BuildConfig.API_BASE_URL}images/cities/$id.jpg"
}

fun City.east(): Float = longitudeMax

fun City.north(): Float = latitudeMax

fun City.south(): Float = latitudeMin

fun City.west(): Float = longitudeMin
