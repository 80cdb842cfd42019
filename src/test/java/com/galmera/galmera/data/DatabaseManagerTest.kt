/*
 * Exercises DatabaseManager and SpotManager against the Robolectric SQLite database. Spots are
 * built as SpotData and converted with toSpot, so expected and stored values can be compared
 * whole. Reads go through a newly created DatabaseManager, so the checks see what reached the
 * database and not what one manager held. The last case writes a version 4 SPOT table by hand to
 * check that opening it keeps old rows and adds the newer columns and the saved-places storage.
 */
package com.galmera.galmera.data

import android.database.sqlite.SQLiteDatabase
import com.galmera.galmera.data.dto.SpotData
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.MyLocation
import com.galmera.galmera.data.model.SpotDao
import com.galmera.galmera.data.model.SpotId
import de.greenrobot.dao.Property
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val amsterdam = city(1)
    private val berlin = city(2)

    private fun city(id: Int) = City(false, id, "code$id", "City $id", "sku$id", false, 1f, 2f, 3f, 4f, "Europe")

    /**
     * The same id, city and excerpt always yield equal Spots, which lets a freshly built spot
     * stand as the expected value.
     */
    private fun spot(id: String, city: City, excerpt: String? = null) = SpotData().apply {
        this.id = id
        title = "Spot $id"
        latitude = 52.5f
        longitude = 4.75f
        opening = "9-17"
        activity = "[1,3]"
        this.excerpt = excerpt
    }.toSpot(city)

    @Test
    fun `spots are replaced per city and read back from the database by city and by id`() {
        val spotManager = SpotManager(DatabaseManager(context))
        // The second update for Amsterdam replaces a1 and a2 with a3 alone, while Berlin's b1
        // stays.
        spotManager.updateSpots(amsterdam, listOf(spot("a1", amsterdam, "<b>Old</b> town"), spot("a2", amsterdam)))
        spotManager.updateSpots(berlin, listOf(spot("b1", berlin)))
        spotManager.updateSpots(amsterdam, listOf(spot("a3", amsterdam)))

        // A second manager opens its own session, so the values come from the database itself.
        val fresh = DatabaseManager(context)
        assertEquals(listOf(spot("a3", amsterdam)), fresh.getSpots(amsterdam))
        assertEquals(spot("b1", berlin), fresh.getSpot("b1"))
        assertEquals("9-17", fresh.getSpot("b1").openingTimes)
        assertEquals(SpotId("b1"), fresh.getSpot("b1").id)
        // a1 was dropped by the replacing update, so looking it up by id gives null.
        assertNull(fresh.getSpot("a1"))
        assertTrue(fresh.hasSpots(berlin))

        // Removing Berlin's spots is seen by the other manager and leaves Amsterdam's single spot
        // in place.
        spotManager.removeSpots(berlin)
        assertFalse(fresh.hasSpots(berlin))
        assertEquals(1, fresh.getSpots(amsterdam).size)
    }

    @Test
    fun `an excerpt is stored as the text of its html`() {
        DatabaseManager(context).addAll(listOf(spot("a1", amsterdam, "<b>Old</b> town")))

        // The stored excerpt is the text of the html, so the tags in "<b>Old</b> town" are gone.
        assertEquals("Old town", DatabaseManager(context).getSpot("a1").excerpt)
    }

    @Test
    fun `saved places are kept per city, sorted by title, and removed`() {
        val manager = DatabaseManager(context)
        // The last argument is matched against the city's id: 1 places these two in Amsterdam, and
        // the 2 on the third one places it in Berlin.
        val zoo = MyLocation("v1", "Zoo", 52.1f, 4.9f, 1)
        val bakery = MyLocation("v2", "Bakery", 52.2f, 4.8f, 1)
        manager.addMyLocations(listOf(zoo, bakery, MyLocation("v3", "Museum", 52.3f, 13.4f, 2)))

        // Zoo was added before Bakery, yet the result comes back ordered by title.
        assertEquals(listOf(bakery, zoo), DatabaseManager(context).getMyLocations(amsterdam))

        manager.removeMyLocation(zoo)
        assertEquals(listOf(bakery), DatabaseManager(context).getMyLocations(amsterdam))
        assertEquals(1, DatabaseManager(context).getMyLocations(berlin).size)
    }

    @Test
    fun `a version 4 database keeps its spots and gains the newer columns and saved places`() {
        val added = setOf("CREATED", "EXCERPT", "FIRST_PUBLISHED")
        // Rebuilds the older SPOT schema from the current DAO properties minus the three newer
        // columns, typing String properties as TEXT and all others as NUMERIC.
        val columns = SpotDao.Properties::class.java.fields
                .map { it.get(null) as Property }
                .filterNot { it.columnName in added }
                .map { "${it.columnName} ${if (it.type == String::class.java) "TEXT" else "NUMERIC"}" }
        // The file name must match the database DatabaseManager opens, or the upgrade would never
        // see this table.
        val file = context.getDatabasePath("galmera-db-1").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE SPOT (${columns.joinToString()}, PRIMARY KEY (ID))")
            execSQL("INSERT INTO SPOT (ID, TITLE, LATITUDE, LONGITUDE, CITY_ID) VALUES (?, ?, ?, ?, ?)",
                    arrayOf("old", "Old spot", 52.5, 4.75, 1))
            // Stamping version 4 makes the next open run the upgrade from that version.
            version = 4
            close()
        }

        val manager = DatabaseManager(context)
        val old = manager.getSpots(amsterdam).single()
        assertEquals("Old spot", old.title)
        // Rows from before the upgrade read back with no created value.
        assertNull(old.created)
        manager.addAll(listOf(spot("new", amsterdam, "Fresh")))
        // Adding saved places only works if the upgrade created their storage.
        manager.addMyLocations(listOf(MyLocation("v1", "Zoo", 1f, 2f, 1)))
        assertEquals("Fresh", DatabaseManager(context).getSpot("new").excerpt)
        assertEquals(1, DatabaseManager(context).getMyLocations(amsterdam).size)
    }
}
