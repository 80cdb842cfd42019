@file:JvmName("VenueRepositoryKt")

package com.galmera.galmera.venue

import com.galmera.galmera.city.list.venue.VenueListItem
import com.galmera.galmera.data.model.MyLocation

internal fun MyLocation.isTheSameAs(myLocation: MyLocation) =
  title == myLocation.title && latitude == myLocation.latitude && longitude == myLocation.longitude

internal fun List<VenueListItem>.filterByQuery(query: String?): List<VenueListItem> {
  // Queries under three characters after trimming leave the list unfiltered; matching is
  // case-insensitive and uses the untrimmed query.
  if (query != null && query.trim().length >= 3) {
    return filterTo(mutableListOf()) {
      it.myLocation.title.contains(query, true)
    }
  }
  return this
}
