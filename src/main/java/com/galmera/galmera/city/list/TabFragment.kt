/*
 * Hosts a three-tab bar and a toolbar search field, and shows one child fragment for the chosen
 * tab in the fragment holder. The injected presenter listens to tab selection, search
 * expand/collapse, query text and search focus, and drives this fragment back through the TabView
 * methods: selecting tabs, swapping content, toggling the list/map menu buttons, tinting and
 * setting the search hint. Injection happens in onAttach, so the host must be MainCityActivity.
 * The menu items are only assigned in onCreateOptionsMenu, and tabs only exist after initTabs, so
 * presenter calls that touch them must come after those steps.
 */
package com.galmera.galmera.city.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.tabs.TabLayout
import com.galmera.galmera.R
import com.galmera.galmera.city.MainCityActivity
import com.galmera.galmera.city.SpotLocationRepository
import com.galmera.galmera.city.list.spot.AllSpotsFragment
import com.galmera.galmera.city.list.spot.FavoriteSpotsFragment
import com.galmera.galmera.city.list.venue.VenueListFragment
import com.galmera.galmera.city.navigation.NavigationController
import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.util.dip
import com.galmera.galmera.util.getColorCompat
import com.galmera.galmera.util.requireDrawable
import com.galmera.galmera.util.widget.FontType

import kotlinx.android.synthetic.main.list_fragment.*

import javax.inject.Inject

/**
 * Displays tabs for several [ContentView]s.
 */
class TabFragment : Fragment(), TabView {

    companion object {
        const val TAG = "TabFragment"

        fun newInstance(): TabFragment {
            return TabFragment()
        }
    }

    /**
     * Receives tab, search-expand and query-text callbacks; set by injection in onAttach before
     * any other lifecycle method runs.
     */
    @Inject
    lateinit var presenter: TabPresenter

    @Inject
    lateinit var spotLocationRepository: SpotLocationRepository

    @Inject
    lateinit var navigationController: NavigationController

    private var searchView: SearchView? = null
    /**
     * Assigned in onCreateOptionsMenu; showing or hiding these buttons before the menu is inflated
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var menuListButton: MenuItem
    private lateinit var menuMapButton: MenuItem

    private lateinit var tabAllSpots: TabLayout.Tab
    private lateinit var tabFavorites: TabLayout.Tab
    private lateinit var tabMySpots: TabLayout.Tab

    /**
     * The cast means any host other than MainCityActivity fails with ClassCastException; this
     * fragment is passed in as the view so the presenter can call back into it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as MainCityActivity).component
            .tabComponent()
            .view(this)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the framework never calls onCreateOptionsMenu or onOptionsItemSelected
        // here.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_nearby, menu)

        menuListButton = menu.findItem(R.id.menu_show_list)
        menuMapButton = menu.findItem(R.id.menu_show_map)

        menu.findItem(R.id.menu_search).let { searchItem ->
            searchItem.setOnActionExpandListener(presenter)
            searchView = (searchItem.actionView as SearchView).apply {
                // Lets the expanded search field take the full toolbar width instead of the
                // SearchView default cap.
                maxWidth = Int.MAX_VALUE
                // search_src_text is the AppCompat SearchView's own text field; it is recoloured
                // so the typed text and hint show in white and translucent white.
                val editText = findViewById<EditText>(R.id.search_src_text)
                editText.setTextColor(editText.context.getColorCompat(R.color.white))
                editText.setHintTextColor(
                        editText.context.getColorCompat(R.color.white_transparent))
                setOnQueryTextListener(presenter)
                setOnQueryTextFocusChangeListener { _, hasFocus ->
                    presenter.onSearchFocusChanged(hasFocus)
                }
            }
        }
    }

    /**
     * Visibility of the list and map buttons is left to the presenter, which calls
     * showMenuListButton and showMenuMapButton.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        presenter.onPrepareOptionsMenu()
    }

    /**
     * The hint text comes from the repository's current category title placed into the search-hint
     * string; nothing happens before the search view exists.
     */
    override fun setQueryHint(category: SpotCategory) {
        searchView?.let {
            it.queryHint = getString(R.string.city_nearby_menu_search_hint,
                    getString(spotLocationRepository.category.title))
        }
    }

    override fun showMenuListButton(show: Boolean) {
        menuListButton.isVisible = show
    }

    override fun showMenuMapButton(show: Boolean) {
        menuMapButton.isVisible = show
    }

    /**
     * Returning false for other items, such as the search action, leaves them to default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_show_list -> navigationController.onShowListButtonClicked()
            R.id.menu_show_map -> navigationController.onShowMapClicked()
            else -> return false
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabs()
        // Tabs are built first so they exist when the presenter selects one; the view-lifecycle
        // scope ends its work when the view is destroyed, not the fragment.
        presenter.onViewCreated(viewLifecycleOwner.lifecycleScope)
    }

    // region Tabs

    private fun initTabs() {
        tabLayout.addOnTabSelectedListener(presenter)
        requireContext().let {
            tabAllSpots = tabLayout.newTab().apply {
                icon = it.requireDrawable(R.drawable.ic_tab_all)
                text = getString(R.string.city_list_tab_all_spots)
            }
            tabFavorites = tabLayout.newTab().apply {
                icon = it.requireDrawable(R.drawable.ic_tab_favorite)
                text = getString(R.string.city_list_tab_favorites)
            }
            tabMySpots = tabLayout.newTab().apply {
                icon = it.requireDrawable(R.drawable.ic_tab_my_spots)
                text = getString(R.string.city_list_tab_my_locations)
            }
            // Added unselected so no selection callback fires here; the initial tab is chosen by
            // the presenter via selectTab.
            tabLayout.addTab(tabAllSpots, false)
            tabLayout.addTab(tabFavorites, false)
            tabLayout.addTab(tabMySpots, false)
        }
    }

    /**
     * The position is the enum ordinal, so Tab's constants must follow the order tabs are added in
     * initTabs.
     */
    override fun selectTab(tab: Tab) {
        tabLayout.getTabAt(tab.ordinal)?.select()
    }

    /**
     * Any tab other than MY_LOCATIONS or FAVORITES falls back to all spots; replace drops the
     * previous child fragment.
     */
    override fun showContent(tab: Tab) {
        val fragment: Fragment = when (tab) {
            Tab.MY_LOCATIONS -> VenueListFragment.newInstance()
            Tab.FAVORITES -> FavoriteSpotsFragment.newInstance()
            else -> AllSpotsFragment.newInstance()
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentHolder, fragment)
            .commit()
    }

    /**
     * Does nothing if the holder is empty or its fragment is not a ContentView.
     */
    override fun refreshContent() {
        (childFragmentManager.findFragmentById(R.id.fragmentHolder) as? ContentView)?.refreshContent()
    }

    override fun tint(category: SpotCategory) {
        context?.let {
            tabLayout.setTabTextColors(it.getColorCompat(category.color), it.getColorCompat(R.color.white))
            tabLayout.setTabIconTintResource(category.iconTintList)
        }

        // Depends on TabLayout's internal layout: child 0 holds the tab views, each a LinearLayout
        // with the icon at index 0 and the text at index 1; a different structure makes these
        // casts throw.
        val tabStrip = tabLayout.getChildAt(0) as ViewGroup
        val tabs = (0 until tabStrip.childCount).map {
            tabStrip.getChildAt(it) as LinearLayout
        }

        // Background resources
        tabs.forEach {
            it.setBackgroundResource(category.tabBackground)
        }

        // Tab icon margin
        val iconLayoutParams = tabs.map { it.getChildAt(0).layoutParams as ViewGroup.MarginLayoutParams }
        iconLayoutParams.forEach {
            it.topMargin = dip(4).toInt()
        }

        // Tab text typeface and margin
        val tabTexts = tabs.map { it.getChildAt(1) as TextView }
        tabTexts.forEach {
            it.typeface = FontType.MONTSERRAT.getTypeface(it.context)
        }
        val tabTextLayoutParams = tabTexts.map { it.layoutParams as ViewGroup.MarginLayoutParams }
        tabTextLayoutParams.forEach {
            // A negative top margin pulls the label up toward the icon.
            it.topMargin = dip(-8).toInt()
        }
    }

    // endregion

    override fun clearSearchFocus() {
        // Dropping focus also reaches the presenter through the focus listener with hasFocus
        // false.
        searchView?.clearFocus()
    }

    override fun hideKeyboard() {
        // After onDestroyView the view is null and this does nothing.
        view?.let {
            val imm = ContextCompat.getSystemService(it.context, InputMethodManager::class.java)
            imm?.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}
