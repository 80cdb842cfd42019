@file:JvmName("TabPresenterKt")

package com.galmera.galmera.city.list

import com.galmera.galmera.city.Filter

/**
 * This reverses the mapping in TabPresenter.showTab. Keep both in sync so a stored filter reopens
 * its tab.
 */
internal fun Filter.getTab(): Tab = when (this) {
    Filter.ALL_SPOTS -> Tab.ALL_SPOTS
    Filter.FAVORITES -> Tab.FAVORITES
    Filter.NONE -> Tab.MY_LOCATIONS
}
