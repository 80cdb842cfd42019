package com.galmera.galmera.cities

import com.android.billingclient.api.Purchase
import com.galmera.galmera.billing.BillingManager
import com.galmera.galmera.cities.service.CitiesRepository
import com.galmera.galmera.data.model.City
import com.galmera.galmera.download.CityDownloader
import com.galmera.galmera.download.DownloadReport
import com.galmera.galmera.download.map.MapInstallManager
import com.galmera.galmera.login.UserManager
import com.galmera.galmera.util.settings.ApplicationSettings
import com.galmera.galmera.util.settings.ProductSku
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Repository for building [CityViewModel]s and notifying the registered observers about them.
 */
@Singleton
class CityViewModelRepository @Inject constructor(
        private val applicationSettings: ApplicationSettings,
        private val billingManager: BillingManager,
        private val citiesRepository: CitiesRepository,
        private val cityDownloader: CityDownloader,
        private val mapInstallManager: MapInstallManager,
        private val settings: ApplicationSettings,
        private val userManager: UserManager) : BillingManager.PurchaseListener, CityDownloader.DownloadListener,
        CitiesRepository.Observer {

    /** Cities which are currently downloading, including scheduled downloads which haven't started yet. */
    private var downloadingCities = emptyList<City>()
    /** List of observers. */
    private var observers = emptyList<Observer>()

    /** Loading state of the repository. */
    private var state: State = State.NotInitialized

    /** The city which was last opened. The CityViewModel must be loaded first. */
    var lastOpened: CityViewModel?
        get() {
            // Returns null until the first Loaded state, even if a last-opened id is stored.
            val models = (state as? State.Loaded)?.viewModels ?: return null
            return models.find { it.city.id == applicationSettings.lastOpenedCityId }
        }
        set(value) {
            // A null value leaves the stored id unchanged. The last opened city can't be cleared
            // through this setter.
            if (value != null) {
                applicationSettings.lastOpenedCityId = value.city.id
            }
        }

    /**
     * Set the state and notify all observers with the updated result.
     * @param state new state value.
     */
    private fun setState(state: State) {
        this.state = state
        // Observers only hear about Loaded states. NotInitialized and Loading are never broadcast.
        if (state is State.Loaded) {
            observers.forEach { it.onCitiesLoaded(state.viewModels) }
        }
    }

    /**
     * Register the given observer for [State.Loaded] changes.
     * @param observer to add.
     */
    fun register(observer: Observer) {
        // A second registration of the same observer is ignored, so it is never notified twice.
        if (!observers.contains(observer)) {
            observers = observers + observer
            val state = this.state
            // A new observer gets the current models at once if they are loaded. The first
            // observer triggers initialization. During Loading the observer waits for the next
            // setState.
            when (state) {
                is State.Loaded -> observer.onCitiesLoaded(state.viewModels)
                is State.NotInitialized -> initialize()
                is State.Loading -> Unit
            }
        }
    }

    /**
     * Unregister the given [observer].
     */
    fun unregister(observer: Observer) {
        observers = observers - observer
    }

    /**
     * Initialize the repository by registering for purchase, download and city updates.
     */
    private fun initialize() {
        // The state is set to Loading before registering listeners, so a later register() does not
        // call initialize() again.
        setState(State.Loading)
        billingManager.registerPurchaseListener(this)
        cityDownloader.registerDownloadListener(this)
        citiesRepository.register(this)
    }

    override fun onCitiesLoaded(cities: List<City>) {
        updateAndNotify(cities)
    }

    /**
     * Refresh the city view models by updating the view models notifying all observers.
     * Does nothing if the state is not [State.Loaded].
     */
    fun refresh() {
        val loadedState = state as? State.Loaded ?: return
        updateAndNotify(loadedState.cities)
    }

    /**
     * Update the cities and notify the observers.
     * @param cities list of cities to be set and returned from [State.Loaded.cities].
     */
    private fun updateAndNotify(cities: List<City>) {
        // Installed and complete lookups run once for the whole list rather than once per city.
        // Matches are by city id.
        val installedMaps = mapInstallManager.filterInstalledCities(cities)
        val completeCities = filterComplete(cities)
        val cityViewModels = cities.map { city ->
            val authorized = isPurchased(city)
            // A city is available if it is purchased or the user is authorized for it. The
            // purchased flag reflects only the stored purchases.
            CityViewModel(city,
                    completeCities.containsCity(city),
                    getDownloadingState(city),
                    installedMaps.containsCity(city),
                    authorized || userManager.isAuthorized(city),
                    authorized)
        }
        setState(State.Loaded(cities, cityViewModels))
    }

    /**
     * Retrieve the downloadable state for the given [city].
     * @param city to retrieve updated value for.
     * @return [Download.NEW_INSTALL] or [Download.UPDATE] when a new installation or update is in progress.
     */
    private fun getDownloadingState(city: City): Download {
        // A scheduled download counts as in progress, so the card shows the download state before
        // the transfer starts.
        return if (cityDownloader.isDownloading(city) || cityDownloader.isDownloadScheduled(city)) {
            if (cityDownloader.isUpdatingExistingInstallation(city)) Download.UPDATE else Download.NEW_INSTALL
        } else {
            Download.NONE
        }
    }

    /**
     * Check if the given [city] has completed installation.
     * @param city to check.
     * @return true when the download is complete and the map is up to date.
     */
    private fun isComplete(city: City) = settings.isComplete(city) && mapInstallManager.isUpToDate(city)

    /**
     * Check if a purchase exists for the given city.
     * @param city to check purchase for.
     * @return true when purchase exists for [city], false otherwise.
     */
    private fun isPurchased(city: City): Boolean {
        return settings.isPurchased(ProductSku(city.productSku))
    }

    /**
     * Callback method for when the installation changes.
     * @param city with updated state.
     */
    private fun onInstallationChanged(city: City) {
        val state = state as? State.Loaded ?: return
        val cityViewModels = state.viewModels
        // Matches by city id, like containsCity; a city not in the list changes nothing.
        val i = cityViewModels.indexOfFirst { it.city.id == city.id }.takeIf { it >= 0 } ?: return

        // The state is rebuilt from a new list copy instead of editing the current Loaded list in
        // place.
        val newCityViewModels = cityViewModels.toMutableList()
        newCityViewModels[i] = newCityViewModels[i].copy(
                complete = isComplete(city),
                download = getDownloadingState(city),
                installed = mapInstallManager.isInstalled(city))

        setState(state.copy(viewModels = newCityViewModels))
    }

    /**
     * Filter the [cities] which are marked complete and whose maps are up to date.
     * @param cities list to filter.
     * @return filtered set.
     */
    private fun filterComplete(cities: List<City>): List<City> {
        val cachedMaps: List<City> = mapInstallManager.filterUpToDateCities(cities)
        // A city counts as complete only if it is flagged complete in settings and its map is up
        // to date.
        return cities.filter { settings.isComplete(it) && cachedMaps.containsCity(it) }
    }

    override fun onMapInstalled(city: City, installed: Boolean) {
        setInstalled(city, installed)
    }

    override fun onMapUninstalled(city: City) {
        setInstalled(city, false)
    }

    /**
     * Set the installed boolean for the given [city] map install.
     * @param city to update.
     * @param installed false if not installed, true otherwise.
     */
    private fun setInstalled(city: City, installed: Boolean) {
        // Observers are notified only when the installed flag actually changes.
        if (installed != settings.isInstalled(city)) {
            settings.setInstalled(city, installed)
            onInstallationChanged(city)
        }
    }

    override fun onPurchaseQueryFailed(resultCode: Int) {
    }

    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        // SKUs are joined with commas, so ["a", "b"] becomes "a,b". The same SKUs in a different
        // order count as a change.
        val purchasesStr = purchases.joinToString(",") { it.sku }

        if (purchasesStr != settings.purchases) {
            // This must be stored before the map below, because isPurchased reads purchases from
            // settings.
            settings.purchases = purchasesStr

            val state = this.state
            if (state is State.Loaded) {
                val newCityViewModels = state.viewModels.map {
                    it.copy(available = isPurchased(it.city) || userManager.isAuthorized(it.city))
                }
                setState(state.copy(viewModels = newCityViewModels))
            }
        }
    }

    override fun onDownloadScheduled(city: City) {
        // Completion is cleared on every call, but observers are notified only the first time the
        // city enters downloadingCities.
        settings.setIsComplete(city, false)
        if (!downloadingCities.contains(city)) {
            downloadingCities += city
            onInstallationChanged(city)
        }
    }

    override fun onDownloadStart(city: City) {
        settings.setIsComplete(city, false)
        if (!downloadingCities.contains(city)) {
            downloadingCities += city
            onInstallationChanged(city)
        }
    }

    override fun onDownloadProgress(city: City, progress: Int) {
    }

    override fun onDownloadComplete(city: City, downloadReport: DownloadReport?) {
        // The city leaves downloadingCities before the refresh. A null report counts as
        // incomplete.
        downloadingCities -= city
        settings.setIsComplete(city, downloadReport?.complete == true)
        onInstallationChanged(city)
    }

    /**
     * Extension method to check if the city id is contained within the list
     * of cities.
     * @param city to check in list.
     * @return true when [city] is found, false otherwise.
     */
    private fun List<City>.containsCity(city: City) = this.any { it.id == city.id }

    /**
     * Observer interface of the change event of [State] for the [CityViewModelRepository].
     */
    interface Observer {
        /**
         * Called when the cities and corresponding view models are loaded
         * and ready to be consumed by the observer.
         * @param cities viewable, displayable and completed cities.
         */
        fun onCitiesLoaded(cities: List<CityViewModel>)
    }

}
