/*
 * Holds the map version that Gson parses from the remote config JSON.
 */
package com.galmera.galmera.initialization

class AppConfig(
    val mapVersion: Int
)
