/*
 * Holds a city record as flat fields, all starting at empty or zero defaults, and turns it into
 * the app's City model. Only the id, names, product, custom-map flag, four edges and continent are
 * passed on.
 */
package com.galmera.galmera.data.dto

import com.galmera.galmera.data.model.City

class CityDto {
    private val cityid: String = ""
    private val cityname: String = ""
    private val citymapcode: String = ""
    private val cityproduct: String = ""
    private val citycontinent: String = ""
    private var cityedgesouth: Float = 0f
    private var cityedgenorth: Float = 0f
    private var cityedgewest: Float = 0f
    private var cityedgeeast: Float = 0f
    private var citymapcustom: Boolean = false
    private var citymapzoom: Double = 0.0
    private var citycenterlongitude: Float = 0f
    private var citycenterlatitude: Float = 0f

    /**
     * The constructor arguments are positional, so their order must match City's parameters.
     * cityid.toInt() throws NumberFormatException when the id is empty or not a whole number.
     */
    fun toCity(): City = City(
            false,
            cityid.toInt(),
            citymapcode,
            cityname,
            cityproduct,
            citymapcustom,
            cityedgesouth,
            cityedgenorth,
            cityedgewest,
            cityedgeeast,
            citycontinent
    )
}
