/*
 * Shows the list of cities and keeps it in step with CitiesViewModel: the activity pushes
 * lifecycle, search, back-press and click events into the view model, and redraws itself from the
 * view model's LiveData streams for content, loading, login notices, search term and navigation. A
 * Dagger component is built with the activity itself as the click listeners and menu view. The
 * adapter's rows and the MenuPresenter therefore call straight back into the methods here. The
 * menu presenter owns the drawer and login flow and answers through the MenuView methods that
 * toggle the login and logout items.
 */
package com.galmera.galmera.cities

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updateLayoutParams
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.navigation.NavigationView
import com.galmera.galmera.R
import com.galmera.galmera.about.About
import com.galmera.galmera.about.AboutActivity
import com.galmera.galmera.about.AboutLaneClickListener
import com.galmera.galmera.about.AboutPage
import com.galmera.galmera.cities.splash.CitiesViewModel
import com.galmera.galmera.cities.splash.Content
import com.galmera.galmera.cities.splash.LoginNotification
import com.galmera.galmera.cities.splash.Navigation
import com.galmera.galmera.cities.update.MapVersionUpdate
import com.galmera.galmera.cities.update.MapVersionUpdateClickListener
import com.galmera.galmera.city.MainCityActivity
import com.galmera.galmera.city.MenuPresenter
import com.galmera.galmera.city.MenuView
import com.galmera.galmera.data.model.City
import com.galmera.galmera.download.CityDownloader
import com.galmera.galmera.download.DownloadActivity
import com.galmera.galmera.login.UserManager
import com.galmera.galmera.preview.city.PreviewActivity
import com.galmera.galmera.util.DialogUtils
import com.galmera.galmera.util.di.ActivityModule
import com.galmera.galmera.util.di.Dagger
import com.galmera.galmera.util.recyclerview.DelegateAdapter
import com.galmera.galmera.util.setCustomFont
import com.galmera.galmera.util.analytics.InstallTracker
import com.galmera.galmera.util.widget.FontType
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.cities_activity.*
import javax.inject.Inject

/**
 * Each interface is implemented here rather than by separate objects, so every callback from the
 * list rows, the delete dialog and the menu presenter arrives on this one activity instance.
 */
class CitiesActivity : AppCompatActivity(),
    AboutLaneClickListener,
    CityClickListener,
    DeleteCityDialogFragment.DeleteCallback,
    MapVersionUpdateClickListener,
    MenuView
{

    @Inject lateinit var adapter: DelegateAdapter
    @Inject lateinit var cityDownloader: CityDownloader
    @Inject lateinit var factory: ViewModelProvider.Factory
    @Inject lateinit var installTracker: InstallTracker
    @Inject lateinit var menuPresenter: MenuPresenter
    @Inject lateinit var userManager: UserManager

    // Assigned at the top of onCreate and then kept, so other code can reach the component only
    // after onCreate has begun.
    lateinit var component: CitiesActivityComponent

    // Holds only the Wi-Fi dialog: it is replaced on each show and cancelled and cleared in
    // onStop.
    private var dialog: Dialog? = null

    // The delegate is lazy and reads the injected factory on first access, so the view model must
    // not be touched before inject() has run in onCreate.
    private val viewModel: CitiesViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection comes before super.onCreate, so every injected field, including the factory
        // behind viewModel, is set before anything else in this method uses it.
        component = Dagger.component.citiesActivityComponent()
            .activityModule(ActivityModule(this))
            .cityClickListener(this)
            .mapVersionUpdateClickListener(this)
            .previewLaneClickListener(this)
            .menuView(this)
            .build()
        component.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.cities_activity)
        setupToolbar()
        setupDrawer()

        cities_recyclerview.setHasFixedSize(true)
        cities_recyclerview.adapter = adapter
        cities_recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // These are AppCompat SearchView's own child ids. Zeroing the icon's left margin and
        // restyling the text field changes the bar's look without a custom layout.
        val searchIcon = search_bar.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)
        searchIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> { leftMargin = 0 }

        val searchText = search_bar.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        searchText.typeface = FontType.MONTSERRAT.getTypeface(this)

        // The view model receives every query change and publishes the resulting term back through
        // searchTerm, which onSearchTermChanged applies to the bar.
        search_bar.setOnQueryTextListener(viewModel)

        // True only on a fresh start, false when the activity is recreated from saved state.
        viewModel.onCreate(savedInstanceState == null)
        menuPresenter.onCreate()

        // Observers are bound to this activity's lifecycle, so they stop on destroy and re-attach
        // with the latest values after recreation.
        viewModel.content.observe(this) { onContentChanged(it) }
        viewModel.loading.observe(this) { onLoadingChanged(it) }
        viewModel.loginNotification.observe(this) { onLoginNotificationChanged(it) }
        viewModel.searchTerm.observe(this) { onSearchTermChanged(it) }
        viewModel.navigation.observe(this) { onNavigationChanged(it) }

        // Runs in the lifecycle scope, so the tracking call is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launchWhenCreated { installTracker.trackInstallReferrer() }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Built in onPostCreate so syncState sees any restored drawer state and draws the
        // hamburger or back arrow to match.
        val drawerToggle = ActionBarDrawerToggle(this,
            drawer_layout,
            cities_toolbar,
            R.string.menu_city_open,
            R.string.menu_city_close)
        drawer_layout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()
    }

    private fun setupToolbar() {
        setSupportActionBar(cities_toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    private fun setupDrawer() {
        navigationView.setCustomFont()

        // Index 0 is the single header inflated from the navigation layout; its backdrop image is
        // loaded sized to fit and center-cropped.
        val header = navigationView.getHeaderView(0)

        Picasso.get()
            .load(R.drawable.cities_splash)
            .fit()
            .centerCrop()
            .into(header.findViewById<ImageView>(R.id.menu_header_backdrop))

        navigationView.setNavigationItemSelectedListener(
            object : NavigationView.OnNavigationItemSelectedListener {
                override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                    // The drawer closes before the presenter handles the item. The presenter's
                    // boolean decides whether the item is shown as selected.
                    drawer_layout.closeDrawers()
                    return menuPresenter.onDrawerItemSelected(menuItem.itemId)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        // Mirror of onResume: the view model is told before the framework pause, while onResume
        // tells it after.
        viewModel.onPause()
        super.onPause()
    }

    override fun onStop() {
        // Cancelling on stop keeps the dialog from outliving the visible activity. Clearing the
        // field lets the next show start clean.
        dialog?.cancel()
        dialog = null

        super.onStop()
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The view model gets first refusal; the default back behaviour runs only when it reports
        // false.
        if(!viewModel.onBackPressHandled()){
            super.onBackPressed()
        }
    }

    // After login the view model is asked to refresh so the content reflects the new account
    // state. Logout does the same without a toast.
    override fun showLoginSuccess() {
        Toast.makeText(this, R.string.login_success, Toast.LENGTH_SHORT).show()
        viewModel.onLoginStatusChanged()
    }

    override fun showLogoutSuccess() {
        viewModel.onLoginStatusChanged()
    }

    override fun showLoginButton() {
        navigationView.menu.findItem(R.id.menu_city_login).isVisible = true
        navigationView.menu.findItem(R.id.menu_city_logout).isVisible = false
    }

    override fun showLogoutButton() {
        navigationView.menu.findItem(R.id.menu_city_login).isVisible = false
        navigationView.menu.findItem(R.id.menu_city_logout).isVisible = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the codes reach the presenter; the result Intent goes to the framework alone.
        menuPresenter.onActivityResult(requestCode, resultCode)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun onContentChanged(content: Content?) {

        // Row order is fixed: About first, then the map update banner, then the city groups. For
        // example, showPreview true, showMapUpdate false and two groups gives [About, groupA,
        // groupB]. Null content yields an empty list, which clears the screen.
        val data: List<Any> = if(content != null){
            mutableListOf<Any>().apply {
                if (content.showPreview) add(About())
                if (content.showMapUpdate) add(MapVersionUpdate)
                addAll(content.cityGroups)
            }
        } else { emptyList<Any>() }

        adapter.setData(data)
    }

    private fun onLoadingChanged(loading: Boolean) {
        if(loading){
            showSplashScreen()
        } else {
            hideSplashScreen()
        }
    }

    // While loading, the drawer is locked shut and the search bar and toolbar are hidden over a
    // splash background. hideSplashScreen undoes each step.
    private fun showSplashScreen() {
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        search_bar.visibility = View.GONE
        supportActionBar?.hide()
        window.decorView.setBackgroundResource(R.drawable.splash_image)
    }

    private fun hideSplashScreen() {
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        search_bar.visibility = View.VISIBLE
        supportActionBar?.show()
        window.decorView.setBackgroundResource(R.color.cities_grid_background)
    }

    private fun onLoginNotificationChanged(loginNotification: LoginNotification?) {
        when(loginNotification) {
            is LoginNotification.Failed -> Toast.makeText(this, loginNotification.errorMessage, Toast.LENGTH_SHORT).show()
            is LoginNotification.Verified -> Toast.makeText(this, R.string.login_verified, Toast.LENGTH_SHORT).show()
            // A null notice means nothing to show.
            null -> Unit
        }
    }

    private fun onNavigationChanged(navigation: Navigation) {
        // The trailing empty let makes this when an expression, so every Navigation subtype must
        // be listed here or the code will not build.
        when(navigation) {
            is Navigation.Download -> DownloadActivity.start(this, navigation.city, navigation.update)
            is Navigation.Map -> MainCityActivity.start(this, navigation.city)
            is Navigation.Preview -> PreviewActivity.start(this, navigation.city)
            is Navigation.WiFiRequired -> showWiFiRequirementDialog()
        }.let { }
    }

    private fun showWiFiRequirementDialog() {
        // Any earlier instance is cancelled first, so at most one Wi-Fi dialog is open.
        dialog?.cancel()
        dialog = DialogUtils
            .createDialog(this,
                R.string.cities_update_required_wifi_title,
                R.string.cities_update_required_wifi_content,
                object: DialogUtils.SingleOptionCallback {
                    override fun onOkayClicked() {
                    }
                })
            .apply { show() }
    }

    // A null term clears the bar.
    private fun onSearchTermChanged(searchTerm: String?) {
        if(searchTerm == null) {
            search_bar.setQuery(null, false)
        } else {
            // SearchView passes setQuery text back to its query listener, which is the view model.
            // Skipping identical text stops that loop from repeating and leaves the user's cursor
            // alone.
            if(search_bar.query.toString() != searchTerm) {
                search_bar.setQuery(searchTerm, false)
            }
        }
    }

    override fun onPreviewPageClicked(aboutPage: AboutPage) {
        startActivity(AboutActivity.newIntent(this, aboutPage))
    }

    override fun onMapVersionUpdateClicked() {
        viewModel.onMapUpdateClicked()
    }

    override fun onCityClicked(cityViewModel: CityViewModel) {
        viewModel.onCityClicked(cityViewModel)
    }

    // Deletion needs confirmation through a DialogFragment, which the fragment manager restores
    // after recreation. Confirming returns through DeleteCallback to onDeleteConfirmed.
    override fun onCityDeleteClicked(cityViewModel: CityViewModel) {
        DeleteCityDialogFragment
            .newInstance(cityViewModel.city)
            .show(supportFragmentManager, DeleteCityDialogFragment.TAG)
    }

    override fun onDeleteConfirmed(city: City) {
        // The uninstall is handed to the downloader; this activity does not redraw the list
        // itself.
        cityDownloader.uninstall(city)
    }

}
