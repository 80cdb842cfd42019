/*
 * Copies the four saved-state fields of a MainCityActivity into a Bundle and back, each under its
 * field name, through the StateSaver Injector and its helper. save writes all four, and restore
 * reads the same keys into the same fields. A change to those fields must be made here in both
 * methods.
 */
package com.galmera.galmera.city

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.galmera.galmera.city.list.OverviewState
import com.galmera.galmera.data.SpotCategory

class `MainCityActivity$$StateSaver`<T : MainCityActivity> : Injector.Object<T>() {
  companion object {
    private val BUNDLERS = HashMap<String, Bundler<*>>()
    private val HELPER = InjectionHelper("com.galmera.galmera.city.MainCityActivity\$\$StateSaver", BUNDLERS)
  }

  override fun save(target: T, outState: Bundle) {
    HELPER.putSerializable(outState, "category", target.category)
    HELPER.putLong(outState, "lastUpdateCheck", target.lastUpdateCheck)
    HELPER.putParcelable(outState, "overviewState", target.overviewState)
    HELPER.putParcelable(outState, "spotManagerState", target.spotManagerState)
  }

  override fun restore(target: T, savedInstanceState: Bundle) {
    // Each cast is to a non-null type, so restore throws if a value comes back null; it expects a
    // Bundle that save filled.
    target.category = HELPER.getSerializable(savedInstanceState, "category") as SpotCategory
    target.lastUpdateCheck = HELPER.getLong(savedInstanceState, "lastUpdateCheck")
    target.overviewState = HELPER.getParcelable(savedInstanceState, "overviewState") as OverviewState
    target.spotManagerState = HELPER.getParcelable(savedInstanceState, "spotManagerState") as SpotManagerState
  }
}
