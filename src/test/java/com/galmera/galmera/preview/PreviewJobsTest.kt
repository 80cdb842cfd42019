/*
 * Top-level helpers, shared with other tests, find shown texts in a view tree and tap a city on
 * the cities list; the tests use them to reach PreviewActivity as a user would. openPreview
 * launches the cities screen while StubServer is up and can stop the server before the tap, so the
 * preview's first request fails. It then builds the preview from the recorded Intent, settles, and
 * starts the server again before returning. The first test retries that failed request and follows
 * the author line to the author page. The second checks the buy dialog's price, and that neither
 * an unpaid nor a refused purchase opens anything or closes the preview.
 */
package com.galmera.galmera.preview

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextSwitcher
import android.widget.TextView
import com.galmera.galmera.Launcher
import com.galmera.galmera.cityRow
import com.galmera.galmera.R
import com.galmera.galmera.author.AuthorFragment
import com.galmera.galmera.cities.CitiesActivity
import com.galmera.galmera.preview.city.PreviewActivity
import com.android.billingclient.api.StubBilling
import com.galmera.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Finds a shown text in a view tree. */
fun View.findText(text: String): TextView? = when {
    // Searches depth first in child order and returns the first TextView whose whole text equals
    // the given one; partial matches don't count.
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).findText(text) }.firstOrNull()
    else -> null
}

/** All texts shown in a view tree under views of the given id. */
fun View.texts(id: Int): List<String> = when {
    this.id == id && this is TextView -> listOf(text.toString())
    // Collects texts in tree order, so callers that don't care about order sort the result first.
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts(id) }
    else -> emptyList()
}

/** Taps the city's tile on the cities list, as a user would. */
fun CitiesActivity.tapCity(name: String) {
    cityRow(name).second.performClick()
    Launcher.settle()
}

@RunWith(RobolectricTestRunner::class)
class PreviewJobsTest {

    private fun openPreview(city: String, offline: Boolean = false): PreviewActivity {
        val cities = Launcher.launch<CitiesActivity>()
        // Stopping after the launch keeps the cities list loaded and makes only the preview's
        // request fail. StubServer.stop stops only a server this JVM started and does nothing
        // otherwise.
        if (offline) StubServer.stop()
        cities.tapCity(city)
        val started = shadowOf(cities).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, started.component!!.className)
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, started).setup().get()
        Launcher.settle()
        // Restarting before returning lets the retry tap reach the server; start does nothing
        // while a server is already held.
        StubServer.start()
        return preview
    }

    @Test
    fun previewOfALockedCityRetriesWithoutConnectionShowsServerSpotsPromoAndAuthor() {
        // No connection: the request for the preview spots fails
        val preview = openPreview("Lisbon", offline = true)
        val root = preview.window.decorView
        val emptyView = preview.findViewById<View>(R.id.emptyView)
        assertEquals(View.VISIBLE, emptyView.visibility)
        emptyView.findViewById<View>(R.id.emptyButton).performClick()
        Launcher.settle()
        assertEquals(View.GONE, emptyView.visibility)
        // Both sides are sorted, so the check doesn't depend on spot order. StubServer.preview
        // orders spots by first_publish, newest first, and keeps at most five.
        assertEquals(listOf("Pasteis de Belem", "LX Factory").sorted(), root.texts(R.id.titleView).sorted())
        // The excerpt is compared as plain text, the form StubServer.plainText makes by removing
        // tags and decoding entities.
        assertTrue("Pasteis de Belem the original custard tarts" in root.texts(R.id.excerptView))
        val promo = preview.findViewById<TextSwitcher>(R.id.promoText)
        assertEquals(View.VISIBLE, promo.visibility)
        val shown = (promo.currentView as TextView).text.toString()
        // Which label shows first isn't fixed, so any entry of the promo array passes.
        assertTrue(shown in preview.resources.getStringArray(R.array.preview_promo))

        // The double bang makes the test fail with an exception if no view shows exactly this
        // author line.
        root.findText("Author Anna de Vries")!!.performClick()
        Launcher.settle()
        assertTrue(preview.supportFragmentManager.findFragmentById(R.id.content) is AuthorFragment)
        assertEquals("Anna de Vries", preview.supportActionBar!!.title)
        assertEquals(listOf("Who I am", "What I look for"), root.texts(R.id.paragraphTitle))
    }

    @Test
    fun buyShowsThePriceAndAnUnpaidOrUnsignedPurchaseKeepsTheCityLocked() {
        val preview = openPreview("New York")
        // Opens the buy dialog, taps its buy button and checks that no activity was started and
        // that the preview stays open, so the city is still locked. It returns the button so the
        // caller can read its label.
        fun buy(): TextView {
            preview.findViewById<View>(R.id.buy_button).performClick()
            Launcher.settle()
            val button = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_buy_button)
            button.performClick()
            Launcher.settle()
            assertNull(shadowOf(preview).nextStartedActivity)
            assertFalse(preview.isFinishing)
            return button
        }
        assertEquals("Buy for \u20ac4.99", buy().text.toString())
        // Paid, but not signed with this app's key: billing/Security refuses it
        StubBilling.answerPaidForTests("{\"productId\":\"com.galmera.guide.city.newyork\",\"purchaseToken\":\"t\"}", "c2lnbmF0dXJl")
        // answerUnpaid runs in finally, so the paid answer set above doesn't carry over into later
        // tests even when buy fails.
        try {
            buy()
        } finally {
            StubBilling.answerUnpaid()
        }
    }
}
