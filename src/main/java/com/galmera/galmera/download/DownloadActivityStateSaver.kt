/*
 * Saves and restores DownloadActivity.state under the key "State" through the state library's
 * InjectionHelper, so presenter state survives activity recreation. save runs from
 * onSaveInstanceState, and restore runs from onCreate before injection. restore assigns whatever
 * object the bundle returns to the field.
 */
package com.galmera.galmera.download

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

// StateSaver looks this class up by name
class `DownloadActivity$$StateSaver`<T: DownloadActivity> : Injector.Object<T>() {

    companion object {

        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
        private val HELPER = InjectionHelper("com.galmera.galmera.download.DownloadActivity\$\$StateSaver", BUNDLERS)
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putParcelable(state, "State", target.state)
    }

    override fun restore(target: T, state: Bundle?) {
        target.state = HELPER.getParcelable(state, "State") as DownloadPresenterState
    }
}
