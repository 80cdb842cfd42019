package com.galmera.galmera.city.details

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

// StateSaver looks this class up by name, so it has to stay "DetailsPagerFragment$$StateSaver"
class `DetailsPagerFragment$$StateSaver`<T : DetailsPagerFragment> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
        private val HELPER = InjectionHelper("com.galmera.galmera.city.details.DetailsPagerFragment\$\$StateSaver", BUNDLERS)
    }

    override fun save(target: T, state: Bundle) {
        // The key is the @State field's name and must be the same in save and restore.
        HELPER.putInt(state, "currentPagerPosition", target.currentPagerPosition)
    }

    override fun restore(target: T, state: Bundle) {
        target.currentPagerPosition = HELPER.getInt(state, "currentPagerPosition")
    }
}
