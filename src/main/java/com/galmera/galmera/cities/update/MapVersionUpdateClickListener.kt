/*
 * Callback run when the user taps the map version update row.
 */
package com.galmera.galmera.cities.update

interface MapVersionUpdateClickListener {
    fun onMapVersionUpdateClicked()
}
