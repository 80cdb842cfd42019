/*
 * Checks the three list sortings and the category filter against small hand-built spots. The
 * helpers set only the fields the sortings and the filter read, wrap each spot in a SpotLocation
 * with an optional distance, and reduce a sorted list to its id strings, so each sorting can be
 * checked as one ordered list of ids.
 */
package com.galmera.galmera.city

import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.SpotLocation
import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.data.model.SpotId
import com.galmera.galmera.location.Distance
import org.junit.Assert.assertEquals
import org.junit.Test

/** The list sortings (ABC, Nearby, Newest) and the category filter the spot list rests on. */
class SpotSortingTest {

    private fun spot(id: String, title: String, firstPublished: String? = null, created: String? = null,
                     published: String? = null, activities: String = "[]") =
        Spot(SpotId(id)).apply {
            this.title = title
            this.firstPublished = firstPublished
            this.created = created
            this.published = published
            this.activityString = activities
        }

    /**
     * A null distance leaves the SpotLocation without one; any given value is built as a Distance
     * in kilometres, and the category is always All because sorting does not look at it.
     */
    private fun located(spot: Spot, meters: Double? = null) =
        SpotLocation(spot, SpotCategory.All, meters?.let { Distance(it, Distance.Unit.KILOMETERS) }, false)

    private fun List<SpotLocation>.ids() = map { it.spot.id.value }

    @Test
    fun sortsByTitleIgnoringCaseByDistanceAndNewestFirst() {
        val a = located(spot("a", "banana", firstPublished = "2020-01-01 00:00:00"), 300.0)
        val b = located(spot("b", "Apple", created = "2021-01-01 00:00:00"), 100.0)
        val c = located(spot("c", "cherry", published = "2019-01-01 00:00:00"), 200.0)
        val d = located(spot("d", "date"), 50.0)
        val spots = listOf(a, b, c, d)

        // Titles in order: Apple (b), banana (a), cherry (c), date (d).
        assertEquals(listOf("b", "a", "c", "d"), spots.sortWith(Sorting.ABC).ids())
        // Ascending distance: d at 50, b at 100, c at 200, a at 300.
        assertEquals(listOf("d", "b", "c", "a"), spots.sortWith(Sorting.NEARBY).ids())
        // firstPublished, else created, else published; a spot with none of them comes last
        assertEquals(listOf("b", "a", "c", "d"), spots.sortWith(Sorting.RECENT).ids())
    }

    @Test
    fun filtersByCategoryIdInTheActivityList() {
        // The activity string is a bracketed list of category ids; Music must match the 3 or the
        // 7, Restaurants the 1, and All keeps both spots whatever their lists hold.
        val music = spot("m", "m", activities = "[3,7]")
        val food = spot("f", "f", activities = "[1]")

        assertEquals(listOf(music), listOf(music, food).filterCategory(SpotCategory.Music))
        assertEquals(listOf(food), listOf(music, food).filterCategory(SpotCategory.Restaurants))
        assertEquals(listOf(music, food), listOf(music, food).filterCategory(SpotCategory.All))
    }
}
