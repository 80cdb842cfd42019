/*
 * Orders venue list items by their location titles, ignoring case by lowercasing with English
 * rules. A null title on either side throws.
 */
package com.galmera.galmera.venue

import com.galmera.galmera.city.list.venue.VenueListItem
import java.util.Locale

internal class MyLocationComparator : Comparator<VenueListItem> {

    override fun compare(one: VenueListItem, other: VenueListItem): Int {
        return one.myLocation.title!!.lowercase(Locale.ENGLISH).compareTo(
            other.myLocation.title!!.lowercase(
                Locale.ENGLISH,
            ),
        )
    }
}
