/*
 * Lists the filter choices ALL_SPOTS, FAVORITES and NONE, with no behavior here.
 */
package com.galmera.galmera.city

enum class Filter {
    ALL_SPOTS, FAVORITES, NONE
}
