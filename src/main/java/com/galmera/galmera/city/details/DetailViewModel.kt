/*
 * Exposes one spot's details to a screen as LiveData and turns user actions into navigation events
 * and analytics calls. The spot is loaded on the IO dispatcher into a lazily created
 * MutableLiveData. Most property getters build a new mapped or combined LiveData from it on every
 * read, so each property should be read once per observer. The view model registers with the
 * category controller when built and unregisters in onCleared. A category change updates the
 * category LiveData and re-sends the current spot so derived values recompute. Handlers that need
 * the spot skip their event or throw if it has not loaded.
 */
package com.galmera.galmera.city.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.galmera.galmera.city.CategoryController
import com.galmera.galmera.city.CategoryListener
import com.galmera.galmera.city.SpotLocationRepository
import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.favorites.FavoriteManager
import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.data.model.SpotId
import com.galmera.galmera.util.analytics.DetailTracker
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class DetailViewModel @Inject constructor(
        private val categoryController: CategoryController,
        private val detailTracker: DetailTracker,
        private val favoriteManager: FavoriteManager,
        private val spotDetailHelper: SpotDetailHelper,
        private val spotId: SpotId,
        private val spotLocationRepository: SpotLocationRepository
) : ViewModel(), CategoryListener {

    companion object {
        const val PATTERN_DATE_INPUT = "yyyy-MM-dd HH:mm:ss"
        const val PATTERN_DATE_OUTPUT = "MMMM dd, yyyy"

        /**
         * Shared by every instance; they are only used inside a LiveData.map transformation, which
         * runs on the main thread.
         */
        val publishDateInputFormat = SimpleDateFormat(PATTERN_DATE_INPUT, Locale.US)
        val publishDateOutputFormat = SimpleDateFormat(PATTERN_DATE_OUTPUT, Locale.US)

        /**
         * Compared case-insensitively in hasPrice and isFree, so "#FREE#" also counts as free.
         */
        const val NO_PRICE_ALTERNATE_1 = "#noprice#"
        const val NO_PRICE_ALTERNATE_2 = "[no price]"
        const val FREE_ALTERNATE_1 = "#free#"
        const val FREE_ALTERNATE_2 = "#free"
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this registration
     * happens before the fields below are assigned.
     */
    init {
        categoryController.register(this)
    }

    /**
     * Seeded with the controller's current category so author can emit before any change callback
     * arrives.
     */
    private val _category = MutableLiveData<SpotCategory>().apply {
        value = categoryController.category
    }
    private val _navigationEvent = MutableLiveData<NavigationEvent>()
    /**
     * Loading starts only when something first reads _spot. Until the coroutine sets a value,
     * map-based properties emit nothing. viewModelScope cancels the load if the view model is
     * cleared first.
     */
    private val _spot by lazy {
        MutableLiveData<Spot>().apply {
            viewModelScope.launch {
                value = withContext(Dispatchers.IO) {
                    spotLocationRepository.getSpot(spotId.value)
                }
            }
        }
    }

    val article: LiveData<String>
        get() = _spot.map { spot ->
            spot.text
        }

    /**
     * combine waits for both the category and the spot, so nothing is emitted before the spot
     * loads. First name "Ann" and last name "Lee" give "Ann Lee", shown with the category colour.
     */
    val author: LiveData<Author>
        get() = _category.asFlow().combine(_spot.asFlow()) { category, spot ->
            Author(
                    category.color,
                    spot.authorFirstName + " " + spot.authorLastName,
                    spotDetailHelper.getAuthorImage(spot)
            )
        }.asLiveData()

    val category: LiveData<SpotCategory>
        get() = _category

    val favorite: LiveData<Boolean?>
        get() = favoriteManager.observeFavorite(spotId).combine(_spot.asFlow()) { favorite, spot ->
            // Favorite status is null when the spot has not yet loaded.
            if (spot != null) favorite else null
        }.asLiveData()

    /**
     * Starts as false and switches to true once the spot emits, so the button stays disabled until
     * data exists.
     */
    val feedbackEnabled: LiveData<Boolean>
        get() = _spot.asFlow()
                .map { true }
                .onStart { emit(false) }
                .asLiveData()

    val photo: LiveData<File>
        get() = _spot.map { spotDetailHelper.getSpotImage(it) }

    val photoAttribution: LiveData<String>
        get() = _spot.map { spot ->
            spot.imageAuthor
        }

    val lastUpdated: LiveData<String?>
        get() = _spot.map { spot ->
            spot.published?.let {
                // Reformats the stored timestamp into a month-name date with US month names. The
                // parse throws if the string does not match PATTERN_DATE_INPUT.
                publishDateOutputFormat.format(publishDateInputFormat.parse(it))
            }
        }

    val navigationEvent: LiveData<NavigationEvent>
        get() = _navigationEvent

    /**
     * Null or blank numbers both become null, so the UI gets a single "no phone" case.
     */
    val phoneNumber: LiveData<String?>
        get() = _spot.map { spot ->
            spot.phone.takeIf { !it.isNullOrBlank() }
        }

    val pricing: LiveData<Pricing>
        get() = _spot.map { spot -> createPricing(spot) }

    val shareEnabled: LiveData<Boolean>
        get() = _spot.asFlow()
                .map { true }
                .onStart { emit(false) }
                .asLiveData()

    val title: LiveData<Title>
        get() = _spot.map { spot ->
            Title(spot.title, spot.subtitle)
        }

    /**
     * Without an address there are no details at all. Otherwise the address and area are joined by
     * a space.
     */
    val spotDetails: LiveData<SpotDetails?>
        get() = _spot.map { spot ->
            spot.address?.let { address ->
                SpotDetails(
                        address + " " + spot.area,
                        spot.openingTimes
                )
            }
        }

    val website: LiveData<String?>
        get() = _spot.map { spot ->
            spot.website.takeIf { !it.isNullOrBlank() }
        }

    /**
     * Order matters. A null or no-price marker gives Unavailable first, so a free marker reaches
     * isFree only when a price is present, and Paid is reached only with a non-null price.
     */
    private fun createPricing(spot: Spot): Pricing = when {
        !hasPrice(spot) -> Pricing.Unavailable
        isFree(spot) -> Pricing.Free(spot.priceDescription)
        else -> Pricing.Paid(getPricingText(spot))
    }

    private fun hasPrice(spot: Spot) =
            spot.price != null
                    && !spot.price.equals(NO_PRICE_ALTERNATE_1, true)
                    && !spot.price.equals(NO_PRICE_ALTERNATE_2, true)

    private fun isFree(spot: Spot) =
            spot.price.equals(FREE_ALTERNATE_1, true) || spot.price.equals(FREE_ALTERNATE_2, true)

    /**
     * Example: description "Entry", currency "&euro;", price "12.50" gives "Entry € 12,50".
     */
    private fun getPricingText(spot: Spot): String {
        val currency = spot.currency?.replace("&euro;", "€", true)
        val description = spot.priceDescription
        // The !! holds because createPricing calls this only after hasPrice has confirmed price is
        // non-null. Dots become commas, so "12.50" shows as "12,50".
        val price = spot.price!!.replace(".", ",")
        // A missing description or currency is left out rather than shown as "null".
        return listOfNotNull(description, currency, price).joinToString(" ")
    }

    override fun onCleared() {
        categoryController.unregister(this)
    }

    /**
     * Called by the controller when the category changes. The new colour reaches author through
     * the combine.
     */
    override fun onCategoryChanged(category: SpotCategory) {
        _category.value = category
        // Re-assigning the same value makes LiveData dispatch it again, so every mapped property
        // re-runs its transformation.
        _spot.value = _spot.value
    }

    fun onFavoriteClicked() {
        // toggle returns the new favourite state, and the tracker records that state.
        val favorite = favoriteManager.toggle(spotId)
        detailTracker.trackSetFavorite(favorite)
    }

    fun onPhoneNumberClicked(phoneNumber: String) {
        detailTracker.trackPhoneNumberClicked()
        _navigationEvent.value = NavigationEvent.CallPhoneNumber(phoneNumber)
    }

    fun onWebsiteButtonClicked(website: String) {
        detailTracker.trackWebsiteClicked()
        _navigationEvent.value = NavigationEvent.Website.Request(website)
    }

    fun onWebsiteDialogPositiveClick(website: String) {
        detailTracker.trackWebsiteOpened()
        _navigationEvent.value = NavigationEvent.Website.Confirmed(website)
    }

    fun onTextLinkClicked(link: String) {
        detailTracker.trackTextLinkClicked()
        // The click is tracked either way, but blank links and in-page "#" anchors produce no
        // navigation.
        if (link.isNotBlank() && !link.startsWith("#")) {
            _navigationEvent.value = NavigationEvent.TextLink.Request(link)
        }
    }

    fun onTextLinkDialogPositiveClick(link: String) {
        detailTracker.trackTextLinkOpened()
        _navigationEvent.value = NavigationEvent.TextLink.Confirmed(link)
    }

    fun onMapsButtonClicked() {
        _navigationEvent.value = NavigationEvent.MapChooser
    }

    fun onOfflineMapClicked(): Boolean {
        // Before the spot loads no event is sent, yet the click is still reported as handled.
        _spot.value?.let { spot -> _navigationEvent.value = NavigationEvent.OfflineMap(spot) }
        // The click is always consumed.
        return true
    }

    fun onOnlineMapClicked(): Boolean {
        detailTracker.trackClickGoogleMaps()
        _navigationEvent.value = NavigationEvent.GoogleMaps.Request
        // The click is always consumed.
        return true
    }

    fun onOnlineMapDialogPositiveClick() {
        // Reached only after the user confirms a dialog raised by onOnlineMapClicked.
        val spot = _spot.value ?: throw IllegalStateException("Online map button should not be enabled when spot is not yet loaded.")
        detailTracker.trackOpenGoogleMaps()
        _navigationEvent.value = NavigationEvent.GoogleMaps.Confirmed(spot.title, spot.latitude, spot.longitude)
    }

    fun onShareClicked() {
        val spot = _spot.value ?: throw IllegalStateException("Share button should not be enabled when spot is not yet loaded.")
        detailTracker.trackShare()
        _navigationEvent.value = NavigationEvent.Share(spot.title, getWebLink(spot))
    }

    fun onFeedbackClicked() {
        val spot = _spot.value ?: throw IllegalStateException("Feedback button should not be enabled when spot is not yet loaded.")
        _navigationEvent.value = NavigationEvent.Feedback(spot.title, getWebLink(spot))
    }

    /**
     * The city name is lower-cased with the English locale and its spaces removed before the slug
     * is appended, so "New York" becomes the path segment "newyork".
     */
    private fun getWebLink(spot: Spot) = "https://www.cityguide.example/${spot.cityName.toLowerCase(Locale.ENGLISH).replace(" ", "")}/${spot.slug}"

    fun onAuthorClicked() {
        // If the spot has not loaded, null is posted, and observers receive a null event.
        _navigationEvent.value = _spot.value?.let { spot ->
            NavigationEvent.Author(spot, categoryController.category)
        }
    }

    /**
     * The cast is unchecked because the Provider yields a DetailViewModel while the caller asks
     * for a generic T.
     */
    @Suppress("UNCHECKED_CAST")
    class Factory @Inject constructor(private val viewModel: Provider<DetailViewModel>) : ViewModelProvider.Factory {
        /**
         * Builds the view model only when the store has none, whatever modelClass is requested, so
         * a recreated fragment registers no second one with the category controller.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T = viewModel.get() as T
    }
}
