/*
 * Checks PromoTextHelper's timing on the paused main looper by recording each label it sets on a
 * TextSwitcher.
 */
package com.galmera.galmera.preview.city

import android.widget.TextSwitcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromoTextHelperTest {

    @Test
    fun `promo labels cycle every three seconds and wrap around until stopped`() {
        val shown = mutableListOf<String>()
        // The switcher has no child views, so only this override lets setText be called; it just
        // records each label.
        val switcher = object : TextSwitcher(RuntimeEnvironment.getApplication()) {
            override fun setText(text: CharSequence) {
                shown += text.toString()
            }
        }
        val helper = PromoTextHelper(switcher, arrayOf("one", "two", "three"))

        helper.start()
        repeat(3) { ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS) }
        helper.stop()
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS)

        // Four labels are expected: one set on start and one for each 3-second step, with none
        // after stop. For example, starting at two gives two, three, one, two.
        assertEquals(4, shown.size)
        val start = listOf("one", "two", "three").indexOf(shown[0])
        assertEquals(List(4) { listOf("one", "two", "three")[(start + it) % 3] }, shown)
    }
}
