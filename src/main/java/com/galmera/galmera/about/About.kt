/*
 * Holds the about pages, by default every AboutPage value in declaration order.
 */
package com.galmera.galmera.about

data class About(
    val aboutPages: List<AboutPage> = AboutPage.values().toList()
)
