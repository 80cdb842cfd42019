/*
 * Copies LocationManager's settings-prompt flag and current location into a Bundle and back under
 * fixed keys, for the save and restore calls the manager makes in its lifecycle callbacks.
 */
package com.galmera.galmera.location

import android.location.Location
import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// StateSaver looks this class up by name, so it has to stay "LocationManager$$StateSaver"
class `LocationManager$$StateSaver`<T : LocationManager> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS : MutableMap<String, Bundler<*>> = HashMap()
        /**
         * The name string matches this class's full name, including the doubled dollar signs.
         */
        private val HELPER = InjectionHelper("com.galmera.galmera.location.LocationManager\$\$StateSaver", BUNDLERS)
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "hasRequestedLocationSetting", target.hasRequestedLocationSetting)
        // Location is Parcelable, so the fix travels with the Bundle; keys here must match those
        // read in restore.
        HELPER.putParcelable(state, "location", target.location)
    }

    override fun restore(target: T, state: Bundle) {
        target.hasRequestedLocationSetting = HELPER.getBoolean(state, "hasRequestedLocationSetting")
        target.location = HELPER.getParcelable<Location>(state, "location")
    }
}
