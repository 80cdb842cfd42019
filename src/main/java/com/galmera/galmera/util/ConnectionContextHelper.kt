/*
 * Activity-scoped injectable wrapper that checks Wi-Fi connectivity through ConnectionHelper using
 * the injected Context.
 */
package com.galmera.galmera.util

import android.content.Context

import com.galmera.galmera.util.di.ActivityScope

import javax.inject.Inject

@ActivityScope
class ConnectionContextHelper @Inject constructor(private val context: Context) {

    fun hasWifiConnection() = ConnectionHelper.hasWifiConnection(context)
}
