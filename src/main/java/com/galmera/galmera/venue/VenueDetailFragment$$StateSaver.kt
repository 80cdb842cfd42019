package com.galmera.galmera.venue

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.galmera.galmera.data.model.MyLocation
import java.util.HashMap

// StateSaver looks this class up by name, so it has to stay "VenueDetailFragment$$StateSaver"
class `VenueDetailFragment$$StateSaver`<T : VenueDetailFragment> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
        private val HELPER = InjectionHelper("com.galmera.galmera.venue.VenueDetailFragment\$\$StateSaver", BUNDLERS)
    }

    override fun save(target: T, state: Bundle) {
        // The key "myLocation" must be the same in save and restore.
        HELPER.putParcelable(state, "myLocation", target.myLocation)
    }

    override fun restore(target: T, state: Bundle) {
        target.myLocation = HELPER.getParcelable(state, "myLocation") as MyLocation
    }
}
