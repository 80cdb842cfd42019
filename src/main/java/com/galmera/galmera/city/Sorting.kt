/*
 * Lists the sort orders ABC, NEARBY and RECENT, with no behavior here.
 */
package com.galmera.galmera.city

enum class Sorting {
    ABC, NEARBY, RECENT
}
