/*
 * Sends screen views, events and e-commerce checkout and purchase hits to Google Analytics through
 * one lazily created Tracker. Every tracking method goes through getTracker, which returns null
 * when Google Play services is unavailable; the hit is then dropped silently. Screen-view hits
 * start from createScreenViewBuilder, so each carries the app type and login status dimensions.
 * Page views can add the city name, and commerce hits add a product and an action priced from
 * SkuDetails micros. DetailTracker reuses trackEvent and EV_CAT_NAVIGATE for per-city events.
 */
package com.galmera.galmera.util.analytics;

import android.app.Application;
import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galmera.galmera.R;
import com.galmera.galmera.data.SpotCategory;
import com.galmera.galmera.data.model.City;
import com.galmera.galmera.login.UserManager;

import java.math.BigDecimal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton class responsible for sending analytics to Google.
 */
@Singleton
public class AnalyticsTracker {

    /**
     * Custom dimension indexes set on screen-view hits: app type and login status on each one, and
     * city only when a City is passed.
     */
    private static final int CUSTOM_DIMENSION_APP_TYPE = 1;
    private static final int CUSTOM_DIMENSION_LOGIN_STATUS = 2;
    private static final int CUSTOM_DIMENSION_CITY = 3;
    private static final String AFFILIATION_GOOGLE_PLAY = "Google Play";

    public static final String CITY_OVERVIEW = "City Overview";
    private static final String CITY_PREVIEW = "City Preview";
    public static final String AUTHOR = "Author";
    public static final String DOWNLOAD = "Download";
    private static final String ABOUT_GUIDES = "About";
    public static final String CITIES_LIST = "Cities List";
    public static final String LOGIN_SCREEN = "Login Screen";

    /**
     * Event category and action for the category filter menu; the label is the category's
     * localized title.
     */
    private static final String EV_CAT_FILTER = "category-filter";
    /**
     * Package-visible so DetailTracker can log navigation events under the same category.
     */
    static final String EV_CAT_NAVIGATE = "navigate";
    private static final String EV_CAT_FILTER_ACTION_MENU_OPEN = "menu-open";

    private final FirebaseAnalytics firebaseAnalytics;
    private final UserManager userManager;
    private final Context context;

    /**
     * Created on the first getTracker call that finds Play services available, then reused; it
     * stays null until then.
     */
    private Tracker mGoogleTracker;

    @Inject
    public AnalyticsTracker(Application context, FirebaseAnalytics firebaseAnalytics, UserManager userManager) {
        // Only the application context is kept, and it serves the Play services check, the string
        // lookups and the analytics instance.
        this.context = context.getApplicationContext();
        this.firebaseAnalytics = firebaseAnalytics;
        this.userManager = userManager;
    }

    public void trackCityPreview() {
        trackPageView(CITY_PREVIEW);
    }

    public void trackAboutGuides() {
        trackPageView(ABOUT_GUIDES);
    }

    public DetailTracker detailPage(City city) {
        return new DetailTracker(this, city);
    }

    public void trackPageView(String pageName) {
        trackPageView(pageName, null);
    }

    /**
     * The screen name is set on the tracker itself before sending, so it also applies to later
     * hits from this tracker until another name is set.
     */
    public void trackPageView(String pageName, City city) {
        Tracker t = getTracker();
        if (t != null) {
            HitBuilders.ScreenViewBuilder builder = createScreenViewBuilder();
            if (city != null) {
                builder.setCustomDimension(CUSTOM_DIMENSION_CITY, city.getName());
            }
            t.setScreenName(pageName);
            t.send(builder.build());
        }
    }

    private Tracker getTracker() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        // Availability is checked on every call, so a tracker that already exists is still
        // withheld if Play services becomes unavailable.
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        if (result == ConnectionResult.SUCCESS) {
            if (mGoogleTracker == null) {
                GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
                // Dry run is turned off so hits are actually dispatched rather than only processed
                // locally.
                analytics.setDryRun(false);
                mGoogleTracker = analytics.newTracker(R.xml.analytics_tracker);
            }
            return mGoogleTracker;
        } else {
            return null;
        }
    }

    private HitBuilders.ScreenViewBuilder createScreenViewBuilder() {
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        builder.setCustomDimension(CUSTOM_DIMENSION_APP_TYPE, "Main app");
        // Login status is read when the builder is made, so each hit reflects the user's state at
        // the time it is sent.
        builder.setCustomDimension(CUSTOM_DIMENSION_LOGIN_STATUS,
                userManager.isLoggedIn() ? "Logged in" : "Anonymous");
        return builder;
    }

    public void trackMenuOpen(SpotCategory category) {
        trackEvent(EV_CAT_FILTER, EV_CAT_FILTER_ACTION_MENU_OPEN, context.getString(category.getTitle()));
    }

    public void trackMenuCategoryClick(SpotCategory category) {
        trackEvent(EV_CAT_FILTER, "listitem-click", context.getString(category.getTitle()));
    }

    void trackEvent(String category, String action, String label) {
        Tracker t = getTracker();
        if (t != null) {
            HitBuilders.EventBuilder e = new HitBuilders.EventBuilder();
            // A null label is left off the event; DetailTracker's up-button event depends on this.
            if (label != null) {
                e.setLabel(label);
            }
            t.send(e.setCategory(category).setAction(action).build());
        }
    }

    /**
     * A null sku still sends the checkout screen view, but without a product, revenue or currency.
     */
    public void trackCheckoutFlow(SkuDetails sku) {
        Tracker t = getTracker();
        if (t != null) {
            Product product = createProduct(sku);
            ProductAction productAction = createProductAction("checkout", sku);

            HitBuilders.ScreenViewBuilder builder = createScreenViewBuilder();
            if (product != null) {
                builder.addProduct(product);
            }
            builder.setProductAction(productAction);
            if (sku != null) {
                // The currency code is set on the tracker rather than on the hit, so it persists
                // for later hits too.
                t.set("&cu", sku.getPriceCurrencyCode());
            }
            t.setScreenName(CITY_PREVIEW);
            t.send(builder.build());
        }
    }

    private Product createProduct(SkuDetails sku) {
        if (sku == null) {
            return null;
        }
        // Micros are divided by one million exactly in BigDecimal before converting to double:
        // 1990000 micros becomes 1.99.
        double price = new BigDecimal(sku.getPriceAmountMicros()).movePointLeft(6).doubleValue();
        return new Product()
                .setId(sku.getSku())
                .setName(sku.getTitle())
                .setCategory("Cities")
                .setPrice(price)
                .setQuantity(1);
    }

    private ProductAction createProductAction(String action, SkuDetails sku) {
        ProductAction productAction = new ProductAction(action)
                .setTransactionAffiliation(AFFILIATION_GOOGLE_PLAY);
        if (sku != null) {
            productAction = productAction.setTransactionRevenue(
                    new BigDecimal(sku.getPriceAmountMicros()).movePointLeft(6).doubleValue());
        }
        return productAction;
    }

    public void trackPurchase(Purchase purchase, SkuDetails sku) {
        sendPurchaseToGoogleAnalytics(purchase, sku);
    }

    /**
     * Unlike checkout, this path needs a non-null sku and purchase, since both are dereferenced
     * directly; the purchase's order id becomes the transaction id.
     */
    private void sendPurchaseToGoogleAnalytics(Purchase purchase, SkuDetails sku) {
        Tracker tracker = getTracker();
        if (tracker != null) {
            tracker.set("&cu", sku.getPriceCurrencyCode());
            tracker.setScreenName("Purchase");
            Product product = createProduct(sku);
            ProductAction productAction = createProductAction("purchase", sku)
                    .setTransactionId(purchase.getOrderId());
            HitBuilders.ScreenViewBuilder builder = createScreenViewBuilder();
            builder.addProduct(product).setProductAction(productAction);
            tracker.send(builder.build());
        }
    }
}
