/*
 * Runs the cities list screen as a state machine whose `state` setter performs each transition's
 * side effects. `onCreate` starts session initialization in `LoadingZentatec`. `onZentatecReady`
 * then moves to `CitiesLoading`, which registers this as a repository observer. The repository
 * calls `onCitiesLoaded`, which either upgrades the cities or builds grouped `Content`. The
 * `content` mediator filters that `Content` by the search term from the `SearchView` callbacks.
 * Navigation and login results go out as single events, and registration follows
 * `onResume`/`onPause`.
 */
package com.galmera.galmera.cities.splash

import android.content.Context
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.galmera.galmera.R
import com.galmera.galmera.cities.CityGroup
import com.galmera.galmera.cities.CityViewModel
import com.galmera.galmera.cities.CityViewModelRepository
import com.galmera.galmera.cities.Download
import com.galmera.galmera.download.CityDownloader
import com.galmera.galmera.initialization.ZentatecInitializationHelper
import com.galmera.galmera.login.UserManager
import com.galmera.galmera.util.ConnectionContextHelper
import com.galmera.galmera.util.analytics.AnalyticsTracker
import com.galmera.galmera.util.livedata.SingleLiveEvent
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class CitiesViewModel @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val citiesRepository: CityViewModelRepository,
    private val cityDownloader: CityDownloader,
    private val connectionContextHelper: ConnectionContextHelper,
    private val context: Context,
    private val initializationHelper: ZentatecInitializationHelper,
    private val upgradeHelper: AppUpgradeHelper,
    private val userManager: UserManager
) : ViewModel(),
    ZentatecInitializationHelper.ZentatecListener,
    CityViewModelRepository.Observer,
    SearchView.OnQueryTextListener {

    /**
     * Guards `register` and `unregister` so each reaches the repository once per pairing, however
     * often resume, pause or state changes call them.
     */
    private var registeredForUpdates = false

    /**
     * Null means nothing to show, and `filterContent` then also yields null.
     */
    private val _content = MutableLiveData<Content?>().apply { value = null }
    private val _loading = MutableLiveData<Boolean>()
    private val _loginNotification = SingleLiveEvent<LoginNotification>()
    private val _navigation = SingleLiveEvent<Navigation>()
    /**
     * Null means no active search, because `onSearchInputChanged` turns blank input into null.
     */
    private val _searchTerm = MutableLiveData<String?>()

    /**
     * The setter runs its side effects on every assignment, even of an equal state, and some
     * branches assign `state` again, re-entering this setter.
     */
    private var state: State = State.NotInitialized
        set(value) {
            field = value
            // Taking `::class` of the result makes this `when` an expression, so the compiler
            // requires its branches to be exhaustive.
            when (value) {
                is State.ZentatecReady.CitiesLoaded -> {
                    if (value.appUpgradeRequired) {
                        Timber.d("App upgrade required")
                        // `upgradeApplication` reassigns `CitiesLoaded` with `appUpgradeRequired =
                        // false`, so this setter runs again and ends in `showCities`.
                        upgradeApplication(value.viewModels, value.mapUpdateAvailable)
                    } else {
                        Timber.d("Show cities")
                        showCities(value.viewModels, value.mapUpdateAvailable)
                    }
                }
                is State.ZentatecReady.CitiesLoading -> registerCityUpdates()
                is State.LoadingZentatec -> {
                    // Clearing content empties the list while the session or the maps load.
                    _content.value = null
                    _loading.value = true
                }
                is State.UpdateMapsVersion -> updateMapsVersion(value.viewModels)
                is State.NotInitialized -> Unit
            }::class
        }

    /**
     * Recomputes whenever either source changes, pairing the changed value with the other source's
     * current value.
     */
    internal val content: LiveData<Content?> by lazy {
        MediatorLiveData<Content?>().apply {
            addSource(_content) { content ->
                value = filterContent(content, _searchTerm.value)
            }
            addSource(_searchTerm) { searchTerm ->
                value = filterContent(_content.value, searchTerm)
            }
        }
    }

    val loading: LiveData<Boolean> get() = _loading

    val loginNotification: LiveData<LoginNotification> get() = _loginNotification

    val navigation: LiveData<Navigation> get() = _navigation

    val searchTerm: LiveData<String?> get() = _searchTerm

    /**
     * Null content gives null. A search hides the preview and map-update flags and gives one
     * untitled group of prefix matches. An empty result gives null. Example: groups [Berlin,
     * Paris] and [Bern] searched with "be" give one group [Berlin, Bern].
     */
    internal fun filterContent(content: Content?, searchTerm: String?): Content? {
        return content?.let {
            val showPreview = searchTerm == null
            val showMapUpdate = searchTerm == null

            (if (searchTerm == null) {
                it.cityGroups
            } else {
                filterCitiesByName(it.cityGroups, searchTerm)
            })?.takeUnless { it.isEmpty() }?.let {
                Content(
                    showPreview = showPreview && content.showPreview,
                    showMapUpdate = showMapUpdate && content.showMapUpdate,
                    cityGroups = it
                )
            }
        }
    }

    /**
     * Flattens every group and keeps cities whose name starts with the term, ignoring case. It
     * returns null when nothing matches.
     */
    private fun filterCitiesByName(cityGroups: List<CityGroup>, cityName: String): List<CityGroup>? {
        return cityGroups.flatMap { it.cities }
            .filter { it.city.name.startsWith(cityName, ignoreCase = true) }
            .takeUnless { it.isEmpty() }
            ?.let { listOf(CityGroup(title = null, cities = it)) }
    }

    fun onCreate(newInstance: Boolean) {
        if (upgradeHelper.isUpgradeRequired) {
            upgradeHelper.upgradeApplication()
        }

        analyticsTracker.trackPageView(AnalyticsTracker.CITIES_LIST)

        // The state is set before the listener is added, so a ready callback finds a non-ready
        // state and advances to `CitiesLoading`.
        state = State.LoadingZentatec
        initializationHelper.addListener(this)
        initializationHelper.initializeSession()

        // Credentials are checked only on a fresh instance with a logged-in user.
        if (newInstance && userManager.isLoggedIn) {
            viewModelScope.launch {
                verifyLoginCredentials()
            }
        }
    }

    /**
     * During `LoadingZentatec` this does nothing; registration then waits for the `CitiesLoading`
     * transition.
     */
    fun onResume() = registerCityUpdates()

    fun onPause() = unregisterCityUpdates()

    fun onDestroy() {
        initializationHelper.removeListener(this)
    }

    /**
     * On success, it emits `Verified` and refreshes the repository. On failure, it emits `Failed`
     * only when the attempt carries an error description; a null attempt emits nothing.
     */
    internal suspend fun verifyLoginCredentials() {
        val loginAttempt = userManager.verifyCredentials()
        when {
            loginAttempt?.isSuccess == true -> {
                _loginNotification.value = LoginNotification.Verified
                onLoginStatusChanged()
            }
            else -> loginAttempt?.error?.description
                ?.let { errorDescription -> LoginNotification.Failed(errorDescription) }
                ?.also { loginNotification -> _loginNotification.value = loginNotification }
        }
    }

    override fun onStartMapVersionUpdate() {
        // The setter clears content and shows loading while the map version changes.
        state = State.LoadingZentatec
    }

    override fun onZentatecReady() {
        Timber.d("Zentatec is initialized")
        // Repeated ready callbacks are ignored once in a ready state, so loaded cities are not
        // reset to loading.
        when (state) {
            is State.ZentatecReady -> Unit
            else -> state = State.ZentatecReady.CitiesLoading
        }
    }

    private fun updateMapsVersion(viewModels: List<CityViewModel>) {
        if (connectionContextHelper.hasWifiConnection()) {
            // Stops repository updates for the duration of the update; this method does not
            // re-register them itself.
            unregisterCityUpdates()

            val installedCities = viewModels.filter { it.installed }
            // The map files are fetched at the new version, so the downloads wait for the update
            // (and start even if this screen has gone by then).
            initializationHelper.updateMapsToLatestVersion().invokeOnCompletion {
                installedCities.forEach {
                    cityDownloader.download(city = it.city, isUpdate = true)
                }
            }
        } else {
            // Without Wi-Fi, it restores the list with the map-update option still on and asks the
            // UI for Wi-Fi.
            state = State.ZentatecReady.CitiesLoaded(viewModels, appUpgradeRequired = false, mapUpdateAvailable = true)
            _navigation.value = Navigation.WiFiRequired
        }
    }

    private fun registerCityUpdates() {
        // No registration happens while loading, so no cities can arrive before the session is
        // ready.
        if (!registeredForUpdates && state !is State.LoadingZentatec) {
            registeredForUpdates = true
            citiesRepository.register(this)
        }
    }

    private fun unregisterCityUpdates() {
        if (registeredForUpdates) {
            registeredForUpdates = false
            citiesRepository.unregister(this)
        }
    }

    override fun onCitiesLoaded(cities: List<CityViewModel>) {
        Timber.d("onCitiesLoaded")
        // The upgrade and map-update flags are read fresh on each load.
        state = State.ZentatecReady.CitiesLoaded(
            viewModels = cities,
            appUpgradeRequired = upgradeHelper.isUpgradeRequired,
            mapUpdateAvailable = initializationHelper.isMapVersionUpdateAvailable
        )
    }

    private fun upgradeApplication(viewModels: List<CityViewModel>, mapUpdateAvailable: Boolean) {
        Timber.d("Performing app upgrade")
        // Hands every listed city to the upgrade helper before the cities are shown.
        upgradeHelper.upgradeCities(viewModels.map { it.city })
        state = State.ZentatecReady.CitiesLoaded(viewModels, appUpgradeRequired = false, mapUpdateAvailable = mapUpdateAvailable)
    }

    /**
     * Group order is installed or downloading, then purchased, then the remaining cities by
     * continent. Example: installed Rome, purchased Oslo, plus Lima and Cusco give [Installed:
     * Rome], [Purchased: Oslo], [Lima's continent: Lima, Cusco].
     */
    private fun showCities(viewModels: List<CityViewModel>, showMapUpdate: Boolean) {
        // Separate city view models into two lists: downloaded and not downloaded
        var (downloadedViewModels, notDownloadedViewModels) = viewModels.partition { it.installed || it.download != Download.NONE }

        // Place the last opened city at the top of the downloaded list
        downloadedViewModels = downloadedViewModels.sortedByDescending { it == citiesRepository.lastOpened }

        val releasedCities = notDownloadedViewModels.partition { it.purchased }

        val purchasedGroup = releasedCities.first
            .takeIf { it.isNotEmpty() }
            ?.let {
                listOf(CityGroup(
                    title = context.getString(R.string.cities_group_purchased),
                    cities = it
                ))
            } ?: emptyList()

        val downloadedGroup = downloadedViewModels
            .takeIf { it.isNotEmpty() }
            ?.let {
                listOf(CityGroup(
                    title = context.getString(R.string.cities_group_installed),
                    cities = it
                ))
            } ?: emptyList()

        // `groupBy` keeps continents in the order of their first city.
        val remainingGroups = releasedCities.second
            .groupBy { it.city.continent }
            .map { CityGroup(title = it.key, cities = it.value) }

        // The preview shows only when nothing is installed or downloading.
        _content.value = Content(
            showPreview = downloadedViewModels.isEmpty(),
            showMapUpdate = showMapUpdate,
            cityGroups = downloadedGroup + purchasedGroup + remainingGroups
        )
        _loading.value = false
    }

    fun onCityClicked(viewModel: CityViewModel) {
        Timber.d("Clicked city: ${viewModel.city.name}")
        // Complete cities are remembered as last opened and open the map. Available ones go to
        // download, flagged as an update when the download state is `UPDATE`. All others open a
        // preview.
        when {
            viewModel.complete -> {
                citiesRepository.lastOpened = viewModel
                _navigation.value = Navigation.Map(viewModel.city)
            }
            viewModel.available -> {
                _navigation.value = Navigation.Download(
                    city = viewModel.city,
                    update = viewModel.download == Download.UPDATE
                )
            }
            else -> _navigation.value = Navigation.Preview(viewModel.city)
        }
    }

    fun onLoginStatusChanged() {
        citiesRepository.refresh()
    }

    /**
     * Acts only while cities are loaded; other states ignore the click.
     */
    fun onMapUpdateClicked() {
        (state as? State.ZentatecReady.CitiesLoaded)
            ?.also { state = State.UpdateMapsVersion(it.viewModels) }
    }

    /**
     * True means back was consumed. With cities loaded, back clears an active search, otherwise
     * returns false. `CitiesLoading` returns false. `LoadingZentatec`, `UpdateMapsVersion` and
     * `NotInitialized` return true, blocking back.
     */
    fun onBackPressHandled() = when (state) {
        is State.ZentatecReady.CitiesLoaded -> {
            if (_searchTerm.value != null) {
                _searchTerm.value = null
                true
            } else {
                false
            }
        }
        is State.ZentatecReady -> false
        else -> true
    }

    /**
     * Submit returns false so the view applies its default action, while text changes return true;
     * both update the term.
     */
    override fun onQueryTextSubmit(query: String?) = false.also { onSearchInputChanged(query) }

    override fun onQueryTextChange(newText: String?) = true.also { onSearchInputChanged(newText) }

    private fun onSearchInputChanged(input: String?) {
        val searchTerm = input.takeUnless { it.isNullOrBlank() }
        // Skipping equal terms avoids a needless refilter of `content`.
        if (_searchTerm.value != searchTerm) {
            _searchTerm.value = searchTerm
        }
    }

    /**
     * Returns the one injected instance for any requested class, through an unchecked cast.
     */
    class Factory @Inject constructor(private val viewModel: CitiesViewModel) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>) = viewModel as T
    }
}
