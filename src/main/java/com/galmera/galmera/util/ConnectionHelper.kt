package com.galmera.galmera.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Reads the active network from the ConnectivityManager; no active network counts as none.
 */
@Suppress("DEPRECATION")
object ConnectionHelper {

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = activeNetwork(context)?.isConnected == true

    @JvmStatic
    fun hasWifiConnection(context: Context): Boolean =
            activeNetwork(context)?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true

    private fun activeNetwork(context: Context) =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
}
