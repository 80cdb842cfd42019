/*
 * Declares one callback that asks an implementer to refresh its content.
 */
package com.galmera.galmera.city.list

interface ContentView {
    fun refreshContent()
}
