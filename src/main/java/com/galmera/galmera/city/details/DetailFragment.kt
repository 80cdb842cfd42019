/*
 * Shows the detail screen for one spot: it injects its dependencies through a component built from
 * the spot id in its arguments, then observes the DetailViewModel's LiveData streams and binds
 * each one into the header, article, author line and action buttons. Clicks are reported back to
 * the view model, whose navigation events the fragment turns into a popup, confirmation dialogs,
 * DetailIntentHelper calls or NavigationController calls. Two scroll sources drive the layout: the
 * detail sheet offset moves the backdrop and resizes the header, while the app bar offset slides
 * and fades the title and, once the sheet is fully open, shrinks the header toward the toolbar
 * height. Injection in onAttach must come before anything touches viewModel, because its factory
 * is injected.
 */
package com.galmera.galmera.city.details

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupMenu
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.math.MathUtils
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.galmera.galmera.R
import com.galmera.galmera.city.MainCityActivity
import com.galmera.galmera.city.list.DetailSheetOffset
import com.galmera.galmera.city.list.DetailSheetOffsetListener
import com.galmera.galmera.city.navigation.NavigationController
import com.galmera.galmera.data.SpotCategory
import com.galmera.galmera.data.model.City
import com.galmera.galmera.data.model.Spot
import com.galmera.galmera.data.model.SpotId
import com.galmera.galmera.util.DialogUtils
import com.galmera.galmera.util.Do
import com.galmera.galmera.util.dimensionPixelSize
import com.galmera.galmera.util.dip
import com.galmera.galmera.util.getColorCompat
import com.galmera.galmera.util.getColorStateListCompat
import com.galmera.galmera.util.setOnSingleClickListener
import com.galmera.galmera.util.tintCompoundDrawableLeft
import com.galmera.galmera.util.tintCompoundDrawableTop
import com.galmera.galmera.util.toHtml
import com.galmera.galmera.util.SpannableUtils
import com.galmera.galmera.util.TextColorSpan
import com.galmera.galmera.util.analytics.AnalyticsTracker
import com.galmera.galmera.util.analytics.DetailTracker
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.details_fragment.*
import java.io.File
import javax.inject.Inject
import kotlin.math.abs

class DetailFragment : Fragment(R.layout.details_fragment), AppBarLayout.OnOffsetChangedListener,
    DetailSheetOffsetListener {
    /**
     * Header height in pixels when the sheet offset is 0; collapsedHeaderHeight is the height at
     * offset 1. Both are lazy because resources need an attached context.
     */
    private val headerHeight by lazy { dimensionPixelSize(R.dimen.city_detail_header).toFloat() }
    private val collapsedHeaderHeight by lazy {
        dimensionPixelSize(R.dimen.city_detail_header_collapsed).toFloat()
    }

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var city: City

    @Inject
    lateinit var detailIntentHelper: DetailIntentHelper

    @Inject
    lateinit var detailSheetOffset: DetailSheetOffset

    @Inject
    lateinit var detailTracker: DetailTracker

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationController: NavigationController

    /**
     * Set only by newInstance; the non-null assertion throws if the fragment was created without
     * that argument. First read in onAttach to build the injection component.
     */
    private val spotId: SpotId by lazy {
        requireArguments().getParcelable<SpotId>(ARGUMENT_SPOT)!!
    }
    /**
     * Scoped to this fragment and built with the injected factory, so it must not be touched
     * before onAttach has run the injection.
     */
    private val viewModel: DetailViewModel by viewModels({ this }, { factory })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast assumes the host is MainCityActivity; any other host throws ClassCastException.
        with(context as MainCityActivity) {
            component.detailComponent().spotId(spotId).build().inject(this@DetailFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        detail_header.setOnSingleClickListener { navigationController.onDetailHeaderClick() }
        mapsButton.setOnSingleClickListener { viewModel.onMapsButtonClicked() }

        // Disable the action buttons until the view model provides their state.
        favoriteButton.isEnabled = false
        feedbackButton.isEnabled = false
        phoneButton.isEnabled = false
        shareButton.isEnabled = false
        websiteButton.isEnabled = false

        detailSheetOffset.addListener(this)
        appBarLayout.addOnOffsetChangedListener(this)

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // re-register each time the view is recreated.
        with(viewModel) {
            article.observe(viewLifecycleOwner, Observer { onArticleChanged(it) })
            author.observe(viewLifecycleOwner, Observer { onAuthorChanged(it) })
            // The explicit receiver pins this call to the fragment's handler inside the
            // with(viewModel) scope.
            category.observe(viewLifecycleOwner, Observer { this@DetailFragment.onCategoryChanged(it) })
            favorite.observe(viewLifecycleOwner, Observer { onFavoriteChanged(it) })
            feedbackEnabled.observe(viewLifecycleOwner, Observer { onFeedbackEnabledChanged(it) })
            lastUpdated.observe(viewLifecycleOwner, Observer { onLastUpdatedChanged(it) })
            navigationEvent.observe(viewLifecycleOwner, Observer { onNavigationEvent(it) })
            phoneNumber.observe(viewLifecycleOwner, Observer { onPhoneNumberChanged(it) })
            photo.observe(viewLifecycleOwner, Observer { onPhotoChanged(it) })
            photoAttribution.observe(viewLifecycleOwner, Observer { onPhotoAttributionChanged(it) })
            pricing.observe(viewLifecycleOwner, Observer { onPricingChanged(it) })
            shareEnabled.observe(viewLifecycleOwner, Observer { onShareEnabledChanged(it) })
            title.observe(viewLifecycleOwner, Observer { onTitleChanged(it) })
            spotDetails.observe(viewLifecycleOwner, Observer { onSpotDetailsChanged(it) })
            website.observe(viewLifecycleOwner, Observer { onWebsiteChanged(it) })
        }
    }

    /**
     * LinkMovementMethod makes the HTML link spans clickable; each click goes to the view model,
     * which answers through navigationEvent.
     */
    private fun onArticleChanged(article: String) {
        articleTextView.movementMethod = LinkMovementMethod.getInstance()
        articleTextView.text = article.toHtml { viewModel.onTextLinkClicked(it) }
    }

    /**
     * The author colour is used both for the icon border and for the highlighted name span inside
     * the formatted string; Picasso fills the icon asynchronously.
     */
    private fun onAuthorChanged(author: Author) {
        val context = requireContext()

        authorContainer.setOnClickListener { viewModel.onAuthorClicked() }

        authorIconView.setBorderColor(context.getColorCompat(author.color))
        Picasso.get().load(author.image).into(authorIconView)

        val style = TextColorSpan.newInstance(context, author.color)
        authorNameView.text = SpannableUtils.createSpannable(
            context,
            R.string.city_detail_author,
            author.name,
            style
        )
    }

    /**
     * The category colour is applied to the app bar, header background and status bar scrim, and
     * its tint list to links, action buttons and info line icons.
     */
    private fun onCategoryChanged(category: SpotCategory) {
        val context = requireContext()
        val colorPrimaryDark = context.getColorCompat(category.color)
        val iconTint = context.getColorStateListCompat(category.iconTintList)

        appBarLayout.setBackgroundResource(category.color)
        articleTextView.setLinkTextColor(iconTint)
        collapsingToolbarLayout.setStatusBarScrimColor(colorPrimaryDark)
        detail_header.setBackgroundResource(category.color)

        tintInfoButtons(category)
        tintInfoLines(category)
    }

    /**
     * A null value means the favourite state is unknown, so the button is unchecked, disabled and
     * has its listener removed.
     */
    private fun onFavoriteChanged(isFavorite: Boolean?) {
        with(favoriteButton) {
            if (isFavorite == null) {
                isChecked = false
                isEnabled = false
                setOnClickListener(null)
            } else {
                isChecked = isFavorite
                isEnabled = true
                setOnSingleClickListener { viewModel.onFavoriteClicked() }
            }
        }
    }

    /**
     * The listener is attached even when disabled; a disabled button does not deliver clicks, so
     * enabled alone decides whether feedback can start.
     */
    private fun onFeedbackEnabledChanged(enabled: Boolean) {
        with(feedbackButton) {
            isEnabled = enabled
            setOnSingleClickListener { viewModel.onFeedbackClicked() }
        }
    }

    private fun onLastUpdatedChanged(relativeTime: String?) {
        lastUpdateView.text = getString(R.string.city_detail_lastupdate, relativeTime)
    }

    /**
     * Request variants only show a confirmation dialog whose positive button reports back to the
     * view model; the Confirmed variants are what actually open the external target.
     */
    private fun onNavigationEvent(navigationEvent: NavigationEvent?) {
        Do exhaustive when (navigationEvent) {
            is NavigationEvent.MapChooser -> showMapChooserPopup()
            is NavigationEvent.GoogleMaps.Request -> showOpenOnlineMapDialog()
            is NavigationEvent.GoogleMaps.Confirmed -> with(navigationEvent) {
                detailIntentHelper.openGoogleMaps(title, latitude, longitude)
            }
            is NavigationEvent.OfflineMap -> {
                // Always scroll to top when switching to map screen.
                scrollToTop()
                navigationController.onShowMapClicked(navigationEvent.spot)
            }
            is NavigationEvent.Website.Request -> showOpenWebsiteDialog(navigationEvent.website)
            is NavigationEvent.Website.Confirmed ->
                detailIntentHelper.openWebsite(navigationEvent.website)
            is NavigationEvent.TextLink.Request -> showOpenLinkDialog(navigationEvent.url)
            is NavigationEvent.TextLink.Confirmed ->
                detailIntentHelper.openUnspecifiedLink(navigationEvent.url)
            is NavigationEvent.Feedback ->
                detailIntentHelper.provideFeedback(navigationEvent.title, navigationEvent.webLink)
            is NavigationEvent.Share ->
                detailIntentHelper.shareSpot(navigationEvent.title, navigationEvent.url)
            is NavigationEvent.CallPhoneNumber ->
                detailIntentHelper.callPhoneNumber(navigationEvent.phoneNumber)
            is NavigationEvent.Author -> detailIntentHelper.openAuthorPage(
                navigationEvent.spot,
                navigationEvent.category
            )
            // The stream may hold null, for example before any event has been posted.
            null -> {
                /* No navigation triggered, no need to act. */
            }
        }
    }

    /**
     * The button is enabled only when a number exists and the device can call it; otherwise it is
     * disabled and its listener cleared.
     */
    private fun onPhoneNumberChanged(phoneNumber: String?) {
        if (phoneNumber != null && detailIntentHelper.checkDeviceCanCall(phoneNumber)) {
            phoneButton.isEnabled = detailIntentHelper.checkDeviceCanCall(phoneNumber)
            phoneButton.setOnSingleClickListener {
                viewModel.onPhoneNumberClicked(phoneNumber)
            }
        } else {
            phoneButton.isEnabled = false
            phoneButton.setOnClickListener(null)
        }
    }

    private fun onPhotoChanged(photo: File) {
        Picasso.get().load(photo).into(spotImage)
    }

    private fun onPhotoAttributionChanged(attribution: String?) {
        if (attribution != null) {
            photographerView.text =
                getString(R.string.city_detail_photographer, attribution)
            photographerView.isVisible = true
        } else {
            photographerView.isVisible = false
        }
    }

    /**
     * Free pricing formats its description into a resource string, Paid shows the description
     * alone; both are trimmed of surrounding whitespace.
     */
    private fun onPricingChanged(pricing: Pricing) {
        when (pricing) {
            is Pricing.Unavailable -> infoPricingView.isVisible = false

            is Pricing.Free -> {
                infoPricingView.isVisible = true
                infoPricingView.text = getString(R.string.city_detail_info_free, pricing.description).trim()
            }

            is Pricing.Paid -> {
                infoPricingView.isVisible = true
                infoPricingView.text = pricing.description.trim()
            }

        }
    }

    private fun onShareEnabledChanged(enabled: Boolean) {
        with(shareButton) {
            isEnabled = enabled
            setOnSingleClickListener { viewModel.onShareClicked() }
        }
    }

    private fun onTitleChanged(title: Title) {
        titleView.text = title.title
        subtitleView.text = title.subtitle
    }

    /**
     * Null details hide the whole info block. Otherwise the address line is always shown and the
     * opening hours line only when openingTimes is non-null; the pricing line is controlled
     * separately by onPricingChanged.
     */
    private fun onSpotDetailsChanged(spotDetails: SpotDetails?) {
        if (spotDetails == null) {
            infoContainer.isVisible = false
            infoLocationView.isVisible = false
            infoOpeningHoursView.isVisible = false
        } else {
            infoContainer.isVisible = true

            infoLocationView.text = spotDetails.address
            infoLocationView.isVisible = true

            infoOpeningHoursView.text = spotDetails.openingTimes
            infoOpeningHoursView.isVisible = spotDetails.openingTimes != null
        }
    }

    private fun onWebsiteChanged(website: String?) {
        if (website == null) {
            websiteButton.isEnabled = false
            websiteButton.setOnClickListener(null)
        } else {
            websiteButton.isEnabled = true
            websiteButton.setOnSingleClickListener { viewModel.onWebsiteButtonClicked(website) }
        }
    }

    /**
     * The sheet listener is removed before the view goes away, so later sheet movement cannot
     * reach the destroyed views.
     */
    override fun onDestroyView() {
        detailSheetOffset.removeListener(this)
        super.onDestroyView()
    }

    /**
     * Tints the left icon of each info line with the category colour resource.
     */
    private fun tintInfoLines(category: SpotCategory) {
        val activeColor = category.color

        with(infoLocationView) { tintCompoundDrawableLeft(activeColor) }
        with(infoOpeningHoursView) { tintCompoundDrawableLeft(activeColor) }
        with(infoPricingView) { tintCompoundDrawableLeft(activeColor) }
    }

    private fun tintInfoButtons(category: SpotCategory) {
        // Returns early when the fragment is no longer attached.
        val context = context ?: return
        val iconTint = context.getColorStateListCompat(category.iconTintList)
        tintInfoButton(phoneButton, iconTint)
        tintInfoButton(websiteButton, iconTint)
        tintInfoButton(mapsButton, iconTint)
        tintInfoButton(shareButton, iconTint)
        tintInfoButton(feedbackButton, iconTint)
    }

    private fun tintInfoButton(button: Button, iconTint: ColorStateList) {
        with(button) {
            setTextColor(iconTint)
            tintCompoundDrawableTop(iconTint)

            // Also tint the top compound drawable itself.
            DrawableCompat.setTintList(compoundDrawables[1], iconTint)
        }
    }

    private fun setupToolbar() {
        with(toolbar) {
            navigationContentDescription = getString(R.string.city_detail_up)
            setNavigationOnClickListener { onUpClicked() }
        }
    }

    /**
     * Interpolates linearly from the collapsed header height at offset 0 to the toolbar's minimum
     * height at offset 1. Example: collapsed 120 px, toolbar 56 px, offset 0.5 gives 120 - 0.5 *
     * 64 = 88 px.
     */
    private fun calculateHeaderHeight(offset: Float): Float {
        val toolbarHeight = ViewCompat.getMinimumHeight(toolbar)
        return collapsedHeaderHeight - offset * (collapsedHeaderHeight - toolbarHeight)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset runs from 0 (expanded) down to -totalScrollRange (collapsed), so offset
        // runs from 0 to 1.
        val offset = abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
        val headerHeight = calculateHeaderHeight(offset).toInt()

        adjustTitleOffset(offset)

        // Only once the sheet is fully open does the app bar own the header height; while the
        // sheet moves, onDetailSheetOffsetChanged sets it instead.
        if (detailSheetOffset.offset >= 1.0f) {
            adjustHeaderHeight(headerHeight)
        }
    }

    /**
     * The title and subtitle slide right by up to 40 dp. The subtitle alpha is 1 - 3p, so at p =
     * 0.2 it is 0.4 and it is fully transparent from p = 1/3. The title moves down by 3p times
     * half the subtitle height, capped at that half. With a 60 px subtitle, p = 0.1 gives 9 px,
     * and from p = 1/3 on it stays at 30 px.
     */
    private fun adjustTitleOffset(progress: Float) {
        val horizontalOffset = progress * dip(40)
        titleView.translationX = horizontalOffset
        subtitleView.translationX = horizontalOffset

        // Only show the subtitle at the very beginning.
        subtitleView.alpha = MathUtils.clamp(1 - 3 * progress, 0.0f, 1.0f)

        // The subtitle starts disappearing right away, the title should be placed in the vertical
        // center.
        titleView.translationY =
            MathUtils.clamp(3 * progress * subtitleView.height / 2.0f, 0.0f, subtitleView.height / 2.0f)
    }

    /**
     * Header height changes are offset against the top margin. Example: going from 200 px to 150
     * px subtracts -50 from topMargin, so the top moves down 50 px while the bottom stays put.
     * This assumes the header's layout params are MarginLayoutParams; otherwise the cast throws.
     */
    private fun adjustHeaderHeight(appBarDeterminedHeaderHeight: Int) {
        // Resize the header while keeping its bottom edge in place.
        val lp = detail_header.layoutParams
        val currentHeaderHeight = lp.height
        // Skipping equal heights avoids a layout pass on every offset callback.
        if (currentHeaderHeight != appBarDeterminedHeaderHeight) {
            (lp as ViewGroup.MarginLayoutParams).topMargin -= appBarDeterminedHeaderHeight -
                currentHeaderHeight
            lp.height = appBarDeterminedHeaderHeight
            detail_header.requestLayout()
        }
    }

    /**
     * The header shrinks linearly from headerHeight at offset 0 to collapsedHeaderHeight at offset
     * 1. Example: 300 px and 120 px at offset 0.5 gives 300 - 180 * 0.5 = 210 px.
     */
    override fun onDetailSheetOffsetChanged(offset: Float) {
        adjustBackdropOffset(offset)
        adjustHeaderHeight((headerHeight - (headerHeight - collapsedHeaderHeight) * offset).toInt())

        // Reset the app bar and the content scroll position.
        appBarLayout.setExpanded(true, false)
        content.scrollTo(0, 0)
        // The toolbar is shown only when the sheet is fully open; INVISIBLE keeps its space in the
        // layout.
        toolbar.visibility = if (offset >= 1.0f) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The app bar is pushed down by backdropHeight * (1 - offset), clamped to [0, backdropHeight].
     * The header and toolbar are pushed up by backdropHeight * (offset - 1), clamped to
     * [-backdropHeight, 0]. Example: a 100 px backdrop at offset 0.25 gives +75 px and -75 px, and
     * at offset 1 both are 0.
     */
    private fun adjustBackdropOffset(offset: Float) {
        val backdropHeight = dimensionPixelSize(R.dimen.city_detail_backdrop).toFloat()
        val currentAppbarOffset = MathUtils.clamp(
            backdropHeight * (1 - offset),
            0.0f,
            backdropHeight
        )
        val currentStickyHeaderOffset = MathUtils.clamp(
            backdropHeight * (offset - 1),
            -1 * backdropHeight,
            0.0f
        )

        appBarLayout.translationY = currentAppbarOffset
        with (detail_header) { translationY = currentStickyHeaderOffset }
        toolbar.translationY = currentStickyHeaderOffset
    }

    /**
     * The up click is tracked before navigating back to the overview.
     */
    private fun onUpClicked() {
        with(detailTracker) { trackUpButtonToOverview() }
        navigationController.onDetailUpClick()
    }

    private fun scrollToTop() {
        content.scrollTo(0, 0)
    }

    private fun showMapChooserPopup() {
        // The popup is anchored to the maps button. Its two items map to the offline and online
        // map choices, and any other id throws.
        PopupMenu(context, mapsButton).apply {
            inflate(R.menu.menu_detail_maps)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_map_offline -> viewModel.onOfflineMapClicked()
                    R.id.menu_map_online -> viewModel.onOnlineMapClicked()
                    else -> throw IllegalStateException("Menu option not recognized.")
                }
            }
            show()
        }
    }

    /**
     * Does nothing when the fragment is detached. getString is qualified with the fragment because
     * inside run the receiver is the Context. Cancelling simply closes the dialog with no further
     * event.
     */
    private fun showOpenOnlineMapDialog() {
        context?.run {
            val title = this@DetailFragment.getString(R.string.city_detail_map_dialog_title)
            val message = this@DetailFragment.getString(R.string.city_detail_map_dialog_message)

            DialogUtils.createDialog(this, title, message, true, object : DialogUtils.DualOptionCallback {
                override fun onOkayClicked() = viewModel.onOnlineMapDialogPositiveClick()
                override fun onCancelClicked() = Unit
            }).show()
        }
    }

    /**
     * Uses the activity as the dialog context and does nothing if there is none. Only the positive
     * button forwards the website to the view model.
     */
    private fun showOpenWebsiteDialog(website: String) {
        activity?.run {
            val title = this@DetailFragment.getString(R.string.city_detail_link_dialog_title)
            val message = this@DetailFragment.getString(R.string.city_detail_link_dialog_message)

            DialogUtils.createDialog(this, title, message, true, object : DialogUtils.DualOptionCallback {
                override fun onOkayClicked() = viewModel.onWebsiteDialogPositiveClick(website)
                override fun onCancelClicked() = Unit
            }).show()
        }
    }

    /**
     * Uses the same dialog texts as the website prompt, but its positive button forwards the
     * article link URL instead.
     */
    private fun showOpenLinkDialog(url: String) {
        activity?.run {
            val title = this@DetailFragment.getString(R.string.city_detail_link_dialog_title)
            val message = this@DetailFragment.getString(R.string.city_detail_link_dialog_message)

            DialogUtils.createDialog(this, title, message, true, object : DialogUtils.DualOptionCallback {
                override fun onOkayClicked() = viewModel.onTextLinkDialogPositiveClick(url)
                override fun onCancelClicked() = Unit
            }).show()
        }
    }

    companion object {
        const val ARGUMENT_SPOT = "spot_parcelable"

        /**
         * Only the spot's id is stored, under ARGUMENT_SPOT, where the lazy spotId reads it back.
         */
        fun newInstance(spot: Spot) = DetailFragment().apply {
            arguments = Bundle().apply { putParcelable(ARGUMENT_SPOT, spot.id) }
        }
    }
}
