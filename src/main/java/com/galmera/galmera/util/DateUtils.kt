/*
 * Shares one lazily built SimpleDateFormat; every caller gets the same mutable instance.
 */
package com.galmera.galmera.util

import java.text.SimpleDateFormat
import java.util.Locale

private val format: SimpleDateFormat by lazy {
    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
}

fun getDateFormat(): SimpleDateFormat = format
