/*
 * Lists the marker styles: selected, own spot (selected or not), favorite and default.
 */
package com.galmera.galmera.city.map

enum class Marker {
    SELECTED,
    MY_SPOT_SELECTED,
    MY_SPOT,
    FAVORITE,
    DEFAULT
}
