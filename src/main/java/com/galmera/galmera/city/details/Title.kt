/*
 * Holds a title and subtitle pair, where either may be null.
 */
package com.galmera.galmera.city.details

data class Title(
        val title: String?,
        val subtitle: String?
)
