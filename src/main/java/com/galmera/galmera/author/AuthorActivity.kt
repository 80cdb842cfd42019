/*
 * Hosts the author screen. It reads city, spot and category from the launching intent and builds
 * an activity-scoped DI component from them. On first creation it adds AuthorFragment as the
 * content view. The fragment gets its own subcomponent through getAuthorFragmentComponent, so the
 * component must be set before super.onCreate, which can restore and attach a fragment. The
 * companion startActivity packs the extras that onCreate reads.
 */
package com.galmera.galmera.author

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.util.di.ActivityModule
import com.galmera.galmera.util.di.Dagger
import androidx.appcompat.app.AppCompatActivity

class AuthorActivity : AppCompatActivity(), AuthorFragmentComponentProvider {

    private lateinit var component: AuthorActivityComponent

    override fun getAuthorFragmentComponent(): AuthorFragmentComponent.Builder =
        component.authorFragmentComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is locked on every API level except 26
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The category travels as an enum ordinal and falls back to All when absent; an
        // out-of-range value makes values()[categoryPosition] throw.
        val categoryPosition = intent.getIntExtra(EXTRA_CATEGORY, SpotCategory.All.ordinal)
        // This must come before super.onCreate, because a restored fragment attaches during that
        // call and reads the lateinit component through getAuthorFragmentComponent.
        component = Dagger.component.authorActivity()
            .activityModule(ActivityModule(this))
            .category(SpotCategory.values()[categoryPosition])
            .city(intent.getParcelableExtra(EXTRA_CITY)!!)
            .build()
        super.onCreate(savedInstanceState)
        // After a configuration change the fragment manager restores the existing fragment, so
        // adding another here would stack a duplicate.
        if (supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            val spot = intent.getParcelableExtra<Spot>(EXTRA_SPOT)!!
            // commitNow attaches the fragment synchronously, before onCreate returns.
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, AuthorFragment.newInstance(spot))
                .commitNow()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar Up arrow behaves exactly like Back.
        onBackPressed()
        return true
    }

    companion object {

        private const val EXTRA_CITY = "extra_city"
        private const val EXTRA_SPOT = "extra_spot"
        private const val EXTRA_CATEGORY = "extra_category"

        fun startActivity(context: Context, city: City, spot: Spot, category: SpotCategory) {
            // The fragment builds its UserName from spot.username, so a spot without one fails
            // here, before any intent is sent.
            if (spot.username.isNullOrBlank()) {
                throw IllegalStateException("Spot ${spot.id} has no username (${spot.title})")
            }
            val intent = Intent(context, AuthorActivity::class.java)
            val args = Bundle().apply {
                putParcelable(EXTRA_CITY, city)
                putParcelable(EXTRA_SPOT, spot)
                putInt(EXTRA_CATEGORY, category.ordinal)
            }
            intent.putExtras(args)
            context.startActivity(intent)
        }
    }
}
