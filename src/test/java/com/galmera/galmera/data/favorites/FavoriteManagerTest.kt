/*
 * Checks that FavoriteManager keeps favourites per city in ApplicationSettings, that each change
 * in state reaches its listeners, and that a new manager for the same city reads them back. Only
 * single-spot changes are recorded; the whole-list callback is left empty.
 */
package com.galmera.galmera.data.favorites

import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.SpotId
import com.galmera.galmera.util.settings.ApplicationSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavoriteManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val amsterdam = City(false, 1, "ams", "Amsterdam", "sku1", false, 1f, 2f, 3f, 4f, "Europe")
    private val berlin = City(false, 2, "ber", "Berlin", "sku2", false, 1f, 2f, 3f, 4f, "Europe")

    @Test
    fun `toggled favourites are kept per city in the preferences and survive a new manager`() {
        val manager = FavoriteManager(amsterdam, ApplicationSettings(context))
        // Records each single-spot change in order, so a call that changes nothing shows up as a
        // missing entry.
        val changes = mutableListOf<Pair<SpotId, Boolean>>()
        manager.addListener(object : FavoriteListener {
            override fun onFavoritesChanged(favorites: List<SpotId>) {}
            override fun onFavoriteChanged(spotId: SpotId, favorite: Boolean) {
                changes += spotId to favorite
            }
        })

        // toggle returns the new state: 12 on, 40 on, then 12 off again.
        assertTrue(manager.toggle(SpotId("12")))
        assertTrue(manager.toggle(SpotId("40")))
        assertFalse(manager.toggle(SpotId("12")))
        // 40 is already a favourite, so no change is reported, and the list holds three entries.
        manager.setFavorite(SpotId("40"), true)

        assertEquals(listOf(SpotId("12") to true, SpotId("40") to true, SpotId("12") to false), changes)
        val reopened = FavoriteManager(amsterdam, ApplicationSettings(context))
        assertTrue(reopened.isFavorite(SpotId("40")))
        assertFalse(reopened.isFavorite(SpotId("12")))
        // The stored value for Amsterdam holds only 40, since 12 was toggled off.
        assertEquals("40", ApplicationSettings(context).getFavorites(amsterdam))
        // Berlin reads its own entry, so Amsterdam's 40 is not a favourite there.
        assertFalse(FavoriteManager(berlin, ApplicationSettings(context)).isFavorite(SpotId("40")))
    }
}
