/*
 * The three tabs: all spots, favorites and my locations.
 */
package com.galmera.galmera.city.list

enum class Tab {
    ALL_SPOTS,
    FAVORITES,
    MY_LOCATIONS

}
