/*
 * Injectable wrapper that binds the Context once so callers can get the downloads directory and
 * per-city author and picture directories from FileUtils.
 */
package com.galmera.galmera.util

import android.content.Context

import com.galmera.galmera.data.model.City

import java.io.File

import javax.inject.Inject

class FileHelper @Inject constructor(private val context: Context) {

    fun getDownloadsDirectory(): File = FileUtils.getDownloadsDirectory(context)

    fun getAuthorsDirectory(city: City): File = FileUtils.getAuthorsDirectory(context, city)

    fun getPicturesDirectory(city: City): File = FileUtils.getPicturesDirectory(context, city)
}
