/*
 * Hosts the city preview screen. It builds the activity's dependency graph from the city in the
 * intent, shows the preview list, rotates promo text and opens the buy dialog. As the billing
 * listener it turns outcomes into snackbars or a toast, and on success hands off to the download
 * screen. Hosted fragments inject through its public component, so that component has to exist
 * before any fragment attaches.
 */
package com.galmera.galmera.preview.city

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextSwitcher
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.galmera.galmera.R
import com.galmera.galmera.author.AuthorFragmentComponent
import com.galmera.galmera.author.AuthorFragmentComponentProvider
import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.model.City
import com.galmera.galmera.download.DownloadActivity
import com.galmera.galmera.preview.billing.BillingListener
import com.galmera.galmera.preview.billing.BillingProvider
import com.galmera.galmera.preview.city.list.CityPreviewListComponentProvider
import com.galmera.galmera.preview.city.list.PreviewFragment
import com.galmera.galmera.preview.city.list.PreviewFragmentComponent
import com.galmera.galmera.util.ConnectionHelper
import com.galmera.galmera.util.analytics.AnalyticsTracker
import com.galmera.galmera.util.di.ActivityModule
import com.galmera.galmera.util.di.Dagger
import javax.inject.Inject

class PreviewActivity :
    AppCompatActivity(),
    AuthorFragmentComponentProvider,
    BillingListener,
    CityPreviewListComponentProvider,
    FragmentHolder,
    PreviewFragment.ContentListener {

    companion object {
        private const val EXTRA_CITY = "extra_city"

        /**
         * The City travels as a Parcelable extra and is read back in onCreate.
         */
        fun start(context: Context, city: City) {
            val intent = Intent(context, PreviewActivity::class.java)
            intent.putExtra(EXTRA_CITY, city)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var billingProvider: BillingProvider

    private lateinit var promoTextHelper: PromoTextHelper

    private lateinit var city: City

    // Public so hosted fragments can inject themselves.
    lateinit var component: PreviewActivityComponent

    /**
     * Component builders for the fragments hosted by this activity (author spot list and city preview list).
     */
    override fun getAuthorFragmentComponent(): AuthorFragmentComponent.Builder = component.authorFragmentComponent()

    override fun getPreviewFragmentComponent(): PreviewFragmentComponent.Builder = component.previewListComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The city has to be read first, because the component is bound to it.
        city = intent.getParcelableExtra(EXTRA_CITY)
        // Built and injected before super.onCreate, because super.onCreate may restore fragments
        // that inject themselves through this component in onAttach.
        component = Dagger.component.cityPreview()
            .activityModule(ActivityModule(this))
            .category(SpotCategory.All)
            .city(city)
            .contentListener(this)
            .fragmentHolder(this)
            .build()
        component.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.preview_activity)
        // If the price is already cached, onPriceLoaded runs immediately and is ignored here.
        billingProvider.register(this)

        val promoText = findViewById<TextSwitcher>(R.id.promoText)
        val promoStrings = resources.getStringArray(R.array.preview_promo)
        promoTextHelper = PromoTextHelper(promoText, promoStrings)

        findViewById<AppCompatTextView>(R.id.buy_button).setOnClickListener { onBuyClicked() }

        // Adds the list only on first creation, since after recreation the restored fragment
        // already fills the container; commitNow applies it synchronously.
        if (supportFragmentManager.findFragmentById(R.id.content) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.content, PreviewFragment())
                .commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        analyticsTracker.trackCityPreview()
        // Promo rotation runs only while the activity is started, paired with stop in onStop.
        promoTextHelper.start()
    }

    override fun onStop() {
        promoTextHelper.stop()
        super.onStop()
    }

    override fun onDestroy() {
        billingProvider.unregister(this)
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Shows the promo text and buy button once the hosted list reports its content.
     */
    override fun onContentShown() {
        findViewById<TextSwitcher>(R.id.promoText).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.buy_button).visibility = View.VISIBLE
    }

    /**
     * Each opened fragment replaces the content and goes onto the back stack, so back returns to
     * the previous one; commitAllowingStateLoss lets this run even after state has been saved.
     */
    override fun open(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
            .replace(R.id.content, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    private fun onBuyClicked() {
        val dialog = BuyDialogFragment()
        // Each click creates a new dialog instance under this tag.
        dialog.show(supportFragmentManager, "buy_dialog")
    }

    // BillingListener

    override fun onPriceLoaded(price: String, currencyCode: String) {}

    override fun onNetworkUnavailable() {
        // Reached for SERVICE_UNAVAILABLE; the device's current connectivity decides between the
        // no-internet message and the general unavailable message.
        val message = if (!ConnectionHelper.isNetworkAvailable(this)) {
            R.string.iab_error_no_internet
        } else {
            R.string.iab_error_unavailable
        }
        Snackbar.make(findViewById(R.id.preview_coordinator), message, Snackbar.LENGTH_LONG).show()
    }

    override fun onBillingUnavailable(responseCode: Int) {
        // The response code is formatted into the message as text.
        val message = getString(R.string.iab_error_unavailable, responseCode.toString())
        Snackbar.make(findViewById(R.id.preview_coordinator), message, Snackbar.LENGTH_LONG).show()
    }

    override fun onPurchaseSuccess() {
        // Moves to the download screen for this city and closes the preview, so back does not
        // return here.
        DownloadActivity.start(this, city, false)
        finish()
    }

    override fun onPurchaseFailed() {
        Toast.makeText(this, R.string.purchase_status_failed, Toast.LENGTH_SHORT).show()
    }

    override fun onPurchaseAlreadyOwned() {
        val message = R.string.iab_error_already_owned
        Snackbar.make(findViewById(R.id.preview_coordinator), message, Snackbar.LENGTH_LONG).show()
    }
}
