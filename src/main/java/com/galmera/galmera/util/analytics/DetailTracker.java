/*
 * Records analytics for one city's detail page by forwarding to the shared AnalyticsTracker, with
 * that City fixed at creation. Instances come from AnalyticsTracker.detailPage, since the
 * constructor is package-private. The page view goes out as a screen view tagged with the city
 * dimension. Every other action becomes an event labelled with the city name, except the up-button
 * event, which has no label.
 */
package com.galmera.galmera.util.analytics;

import com.galmera.galmera.data.model.City;

public class DetailTracker {

    private static final String EV_CAT_NAVIGATE_ACTION_SWIPE_DETAIL = "Swipe detail";
    private static final String PAGE_DETAIL = "Spot Detail";
    private static final String EV_CAT_NAVIGATE_ACTION_CLOSE_MAP = "Close map";
    private static final String EV_CAT_SHARE = "share";
    private static final String EV_CAT_FAVORITE = "favorite";
    private static final String EV_CAT_FAVORITE_ACTION_FAVORITE = "favorite";
    private static final String EV_CAT_FAVORITE_ACTION_UNFAVORITE = "unfavorite";
    private static final String EV_CAT_EXTERNAL_LINKS = "external-links";

    /**
     * Must be non-null for the event methods other than trackUpButtonToOverview, because they read
     * its name.
     */
    private final City mCity;

    private final AnalyticsTracker mTracker;

    DetailTracker(AnalyticsTracker tracker, City city) {
        mTracker = tracker;
        mCity = city;
    }

    public void trackPageView() {
        mTracker.trackPageView(PAGE_DETAIL, mCity);
    }

    public void trackSwipe() {
        mTracker.trackEvent(AnalyticsTracker.EV_CAT_NAVIGATE, EV_CAT_NAVIGATE_ACTION_SWIPE_DETAIL, mCity.getName());
    }

    /**
     * Both states share the favorite category and only the action differs, so true logs favorite
     * and false logs unfavorite.
     */
    public void trackSetFavorite(boolean favorite) {
        mTracker.trackEvent(EV_CAT_FAVORITE,
                favorite ? EV_CAT_FAVORITE_ACTION_FAVORITE : EV_CAT_FAVORITE_ACTION_UNFAVORITE,
                mCity.getName());
    }

    public void trackShare() {
        mTracker.trackEvent(EV_CAT_SHARE, "Share", mCity.getName());
    }

    /**
     * Each external link has a clicked action and an opened action in the external-links category,
     * each logged by its own method.
     */
    public void trackClickGoogleMaps() {
        mTracker.trackEvent(EV_CAT_EXTERNAL_LINKS, "Google Maps clicked", mCity.getName());
    }

    public void trackOpenGoogleMaps() {
        mTracker.trackEvent(EV_CAT_EXTERNAL_LINKS, "Google Maps opened", mCity.getName());
    }

    public void trackPhoneNumberClicked() {
        mTracker.trackEvent(EV_CAT_EXTERNAL_LINKS, "Phone number clicked", mCity.getName());
    }

    public void trackPhoneNumberDialed() {
        mTracker.trackEvent(EV_CAT_EXTERNAL_LINKS, "Phone number dialed", mCity.getName());
    }

    public void trackWebsiteClicked() {
        mTracker.trackEvent(EV_CAT_EXTERNAL_LINKS, "Website clicked", mCity.getName());
    }

    public void trackWebsiteOpened() {
        mTracker.trackEvent(EV_CAT_EXTERNAL_LINKS, "Website opened", mCity.getName());
    }

    public void trackTextLinkClicked() {
        mTracker.trackEvent(EV_CAT_EXTERNAL_LINKS, "Spot text link clicked", mCity.getName());
    }

    public void trackTextLinkOpened() {
        mTracker.trackEvent(EV_CAT_EXTERNAL_LINKS, "Spot text link opened", mCity.getName());
    }

    public void trackUpButtonToOverview() {
        // No city label is sent here; trackEvent leaves the null label out.
        mTracker.trackEvent(AnalyticsTracker.EV_CAT_NAVIGATE, "up-button", null);
    }
}
