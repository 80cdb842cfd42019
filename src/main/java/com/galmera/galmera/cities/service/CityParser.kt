/*
 * Parses city JSON with the injected Gson in two formats. A String is read directly as a
 * List<City>, while a Reader is read as CityDto and mapped through toCity. The TypeTokens keep the
 * generic element type for Gson.
 */
package com.galmera.galmera.cities.service

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galmera.galmera.data.dto.CityDto
import com.galmera.galmera.data.model.City
import java.io.Reader
import java.lang.reflect.Type
import javax.inject.Inject

class CityParser @Inject constructor(val gson: Gson) {
    private val listType: Type = object : TypeToken<List<City>>() {}.type
    private val dtoType: Type = object : TypeToken<List<CityDto>>() {}.type

    fun parseList(json: String): List<City> {
        return gson.fromJson(json, listType)
    }

    fun parseList(jsonReader: Reader): List<City> {
        val list: List<CityDto> = gson.fromJson(jsonReader, dtoType)
        return list.map { it.toCity() }
    }
}
