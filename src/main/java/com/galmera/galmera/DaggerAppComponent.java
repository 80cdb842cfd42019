/*
 * Builds the application's object graph by hand-wiring Dagger providers, then hands objects to
 * activities, fragments and loaders through field injection. The root class turns six modules into
 * app-wide providers in one initialize pass: DoubleCheck-wrapped providers create their object on
 * first get() and reuse it, while plain factories create a new object on every get(). Each screen
 * reaches its own graph through a nested Builder, which checks its inputs and creates an Impl.
 * That Impl reads the root's providers and adds its own per-instance scoped ones. City screens
 * nest three levels deep (app, city, main-city activity, then map, list, tab, venue and detail
 * parts), so every inner part shares its enclosing level's scoped objects.
 */
package com.galmera.galmera;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.zentatec.ngx.SKMaps;
import com.zentatec.ngx.packages.SKPackageManager;
import com.zentatec.ngx.versioning.SKVersioningManager;
import com.galmera.galmera.about.AboutActivity;
import com.galmera.galmera.about.AboutActivity_MembersInjector;
import com.galmera.galmera.about.AboutLaneAdapterDelegate;
import com.galmera.galmera.about.AboutLaneClickListener;
import com.galmera.galmera.about.AboutPageAdapterDelegate_Factory;
import com.galmera.galmera.author.AuthorActivity;
import com.galmera.galmera.author.AuthorActivityComponent;
import com.galmera.galmera.author.AuthorFragment;
import com.galmera.galmera.author.AuthorFragmentComponent;
import com.galmera.galmera.author.AuthorFragment_MembersInjector;
import com.galmera.galmera.author.AuthorViewModel;
import com.galmera.galmera.author.OfflineAuthorRepository;
import com.galmera.galmera.author.OnlineAuthorRepository;
import com.galmera.galmera.author.UserName;
import com.galmera.galmera.billing.BillingManager;
import com.galmera.galmera.billing.BillingManager_Factory;
import com.galmera.galmera.cities.CitiesActivity;
import com.galmera.galmera.cities.CitiesActivityComponent;
import com.galmera.galmera.cities.CitiesActivity_MembersInjector;
import com.galmera.galmera.cities.CitiesListModule;
import com.galmera.galmera.cities.CitiesListModule_AppPreviewDelegateAdapterFactory;
import com.galmera.galmera.cities.CitiesListModule_CityLaneDelegateAdapterFactory;
import com.galmera.galmera.cities.CitiesListModule_DelegateAdapterFactory;
import com.galmera.galmera.cities.CityClickListener;
import com.galmera.galmera.cities.CityItemAdapterDelegate;
import com.galmera.galmera.cities.CityItemAdapterDelegate_Factory;
import com.galmera.galmera.cities.CityLaneAdapterDelegate;
import com.galmera.galmera.cities.CityViewModelRepository;
import com.galmera.galmera.cities.CityViewModelRepository_Factory;
import com.galmera.galmera.cities.service.CitiesApi;
import com.galmera.galmera.cities.service.CitiesApi_Factory;
import com.galmera.galmera.cities.service.CitiesRepository;
import com.galmera.galmera.cities.service.CitiesRepository_Factory;
import com.galmera.galmera.cities.service.CityParser;
import com.galmera.galmera.cities.service.CityParser_Factory;
import com.galmera.galmera.cities.splash.AppUpgradeHelper;
import com.galmera.galmera.cities.splash.CitiesViewModel;
import com.galmera.galmera.cities.update.MapVersionUpdateAdapterDelegate;
import com.galmera.galmera.cities.update.MapVersionUpdateClickListener;
import com.galmera.galmera.city.CategoryController;
import com.galmera.galmera.city.CategoryController_Factory;
import com.galmera.galmera.city.CityComponent;
import com.galmera.galmera.city.Filter;
import com.galmera.galmera.city.MainCityActivity;
import com.galmera.galmera.city.MainCityActivityComponent;
import com.galmera.galmera.city.MainCityActivity_MembersInjector;
import com.galmera.galmera.city.MenuPresenter;
import com.galmera.galmera.city.MenuView;
import com.galmera.galmera.city.SpotLocationRepository;
import com.galmera.galmera.city.SpotLocationRepository_Factory;
import com.galmera.galmera.city.details.DetailAnalyticsModule;
import com.galmera.galmera.city.details.DetailAnalyticsModule_ProvideDetailTrackerFactory;
import com.galmera.galmera.city.details.DetailComponent;
import com.galmera.galmera.city.details.DetailFragment;
import com.galmera.galmera.city.details.DetailFragment_MembersInjector;
import com.galmera.galmera.city.details.DetailIntentHelper;
import com.galmera.galmera.city.details.DetailPagerComponent;
import com.galmera.galmera.city.details.DetailViewModel;
import com.galmera.galmera.city.details.DetailsPagerFragment;
import com.galmera.galmera.city.details.DetailsPagerFragment_MembersInjector;
import com.galmera.galmera.city.details.SpotDetailHelper;
import com.galmera.galmera.city.list.DetailSheetOffset;
import com.galmera.galmera.city.list.DetailSheetOffset_Factory;
import com.galmera.galmera.city.list.OverviewPresenter;
import com.galmera.galmera.city.list.OverviewPresenter_Factory;
import com.galmera.galmera.city.list.OverviewState;
import com.galmera.galmera.city.list.OverviewView;
import com.galmera.galmera.city.list.TabComponent;
import com.galmera.galmera.city.list.TabFragment;
import com.galmera.galmera.city.list.TabFragment_MembersInjector;
import com.galmera.galmera.city.list.TabPresenter;
import com.galmera.galmera.city.list.TabPresenter_Factory;
import com.galmera.galmera.city.list.TabView;
import com.galmera.galmera.city.list.VenueAdapterModule;
import com.galmera.galmera.city.list.VenueAdapterModule_ProvideDelegateAdapterFactory;
import com.galmera.galmera.city.list.spot.AllSpotsComponent;
import com.galmera.galmera.city.list.spot.AllSpotsFragment;
import com.galmera.galmera.city.list.spot.AllSpotsFragment_MembersInjector;
import com.galmera.galmera.city.list.spot.AllSpotsViewModel;
import com.galmera.galmera.city.list.spot.FavoriteSpotsFragment;
import com.galmera.galmera.city.list.spot.FavoriteSpotsFragment_MembersInjector;
import com.galmera.galmera.city.list.venue.VenueAdapterDelegate;
import com.galmera.galmera.city.list.venue.VenueAdapterDelegate_Factory;
import com.galmera.galmera.city.list.venue.VenueListComponent;
import com.galmera.galmera.city.list.venue.VenueListFragment;
import com.galmera.galmera.city.list.venue.VenueListFragment_MembersInjector;
import com.galmera.galmera.city.list.venue.VenueListPresenter;
import com.galmera.galmera.city.list.venue.VenueListPresenter_Factory;
import com.galmera.galmera.city.list.venue.VenueListView;
import com.galmera.galmera.city.map.AnnotationPresenter;
import com.galmera.galmera.city.map.AnnotationPresenter_Factory;
import com.galmera.galmera.city.map.AnnotationsView;
import com.galmera.galmera.city.map.MapComponent;
import com.galmera.galmera.city.map.MapFragment;
import com.galmera.galmera.city.map.MapFragment_MembersInjector;
import com.galmera.galmera.city.map.MapModule;
import com.galmera.galmera.city.map.MapModule_ProvideAnnotationsView$app_releaseFactory;
import com.galmera.galmera.city.map.MapModule_ProvideMapView$app_releaseFactory;
import com.galmera.galmera.city.map.MapPresenter;
import com.galmera.galmera.city.map.MapPresenter_Factory;
import com.galmera.galmera.city.map.MapView;
import com.galmera.galmera.city.venuesearch.FourSquareApi;
import com.galmera.galmera.city.venuesearch.FourSquareApi_Factory;
import com.galmera.galmera.city.venuesearch.VenueClickListener;
import com.galmera.galmera.city.venuesearch.VenueSearchActivity;
import com.galmera.galmera.city.venuesearch.VenueSearchActivityComponent;
import com.galmera.galmera.city.venuesearch.VenueSearchActivityModule;
import com.galmera.galmera.city.venuesearch.VenueSearchActivityModule_DelegateAdapterFactory;
import com.galmera.galmera.city.venuesearch.VenueSearchActivity_MembersInjector;
import com.galmera.galmera.city.venuesearch.VenueSearchAdapterDelegate;
import com.galmera.galmera.city.venuesearch.VenueSearchAdapterDelegate_Factory;
import com.galmera.galmera.data.DatabaseManager;
import com.galmera.galmera.data.DatabaseManager_Factory;
import com.galmera.galmera.data.SpotCategory;
import com.galmera.galmera.data.SpotManager;
import com.galmera.galmera.data.SpotManager_Factory;
import com.galmera.galmera.data.favorites.FavoriteManager;
import com.galmera.galmera.data.favorites.FavoriteManager_Factory;
import com.galmera.galmera.data.model.City;
import com.galmera.galmera.data.model.SpotId;
import com.galmera.galmera.download.AuthorApi;
import com.galmera.galmera.download.AuthorApi_Factory;
import com.galmera.galmera.download.CheckForUpdateLoader;
import com.galmera.galmera.download.CheckForUpdateLoader_MembersInjector;
import com.galmera.galmera.download.CityDownloader;
import com.galmera.galmera.download.CityDownloader_Factory;
import com.galmera.galmera.download.DownloadActivity;
import com.galmera.galmera.download.DownloadActivityComponent;
import com.galmera.galmera.download.DownloadActivity_MembersInjector;
import com.galmera.galmera.download.DownloadContract;
import com.galmera.galmera.download.DownloadPresenter;
import com.galmera.galmera.download.DownloadPresenterState;
import com.galmera.galmera.download.DownloadPresenter_Factory;
import com.galmera.galmera.download.FileDownloader;
import com.galmera.galmera.download.FileDownloader_Factory;
import com.galmera.galmera.download.SpottedApiHelper;
import com.galmera.galmera.download.SpottedApiHelper_Factory;
import com.galmera.galmera.download.map.MapDownloader;
import com.galmera.galmera.download.map.MapDownloader_Factory;
import com.galmera.galmera.download.map.MapInstallManager;
import com.galmera.galmera.download.map.MapInstallManager_Factory;
import com.galmera.galmera.initialization.AppConfigApi;
import com.galmera.galmera.initialization.AppConfigApi_Factory;
import com.galmera.galmera.initialization.AppConfigRepository;
import com.galmera.galmera.initialization.AppConfigRepository_Factory;
import com.galmera.galmera.initialization.CustomPinHelper;
import com.galmera.galmera.initialization.CustomPinHelper_Factory;
import com.galmera.galmera.initialization.MapUpdateHelper;
import com.galmera.galmera.initialization.MapUpdateHelper_Factory;
import com.galmera.galmera.initialization.ZentatecInitializationHelper;
import com.galmera.galmera.initialization.ZentatecInitializationHelper_Factory;
import com.galmera.galmera.initialization.UnzipHelper;
import com.galmera.galmera.initialization.UnzipHelper_Factory;
import com.galmera.galmera.location.LocationManager;
import com.galmera.galmera.location.LocationManager_Factory;
import com.galmera.galmera.location.LocationModule;
import com.galmera.galmera.location.LocationModule_ProvideFusedLocationProviderClientFactory;
import com.galmera.galmera.location.LocationModule_ProvideSettingsClientFactory;
import com.galmera.galmera.location.PermissionHelper;
import com.galmera.galmera.location.PermissionHelper_Factory;
import com.galmera.galmera.login.LoginFragment;
import com.galmera.galmera.login.LoginFragment_MembersInjector;
import com.galmera.galmera.login.LoginLoader;
import com.galmera.galmera.login.LoginLoader_MembersInjector;
import com.galmera.galmera.login.UserManager;
import com.galmera.galmera.login.UserManager_Factory;
import com.galmera.galmera.preview.billing.BillingProviderImpl;
import com.galmera.galmera.preview.billing.BillingProviderImpl_Factory;
import com.galmera.galmera.preview.city.BuyDialogFragment;
import com.galmera.galmera.preview.city.BuyDialogFragment_MembersInjector;
import com.galmera.galmera.preview.city.FragmentHolder;
import com.galmera.galmera.preview.city.PreviewActivity;
import com.galmera.galmera.preview.city.PreviewActivityComponent;
import com.galmera.galmera.preview.city.PreviewActivity_MembersInjector;
import com.galmera.galmera.preview.city.PreviewSpotsRepository;
import com.galmera.galmera.preview.city.PreviewViewModel;
import com.galmera.galmera.preview.city.api.PreviewSpotsService;
import com.galmera.galmera.preview.city.api.PreviewSpotsServiceModule;
import com.galmera.galmera.preview.city.api.PreviewSpotsServiceModule_ProvidePreviewSpotsServiceFactory;
import com.galmera.galmera.preview.city.list.AuthorClickListener;
import com.galmera.galmera.preview.city.list.CityPreviewAdapterModule;
import com.galmera.galmera.preview.city.list.CityPreviewAdapterModule_ProvideDelegateAdapterFactory;
import com.galmera.galmera.preview.city.list.PreviewFragment;
import com.galmera.galmera.preview.city.list.PreviewFragmentComponent;
import com.galmera.galmera.preview.city.list.PreviewFragment_MembersInjector;
import com.galmera.galmera.preview.city.list.PreviewSpotAdapterDelegate;
import com.galmera.galmera.zentatec.ZentatecApiClient;
import com.galmera.galmera.zentatec.ZentatecApiClient_Factory;
import com.galmera.galmera.util.ConnectionContextHelper;
import com.galmera.galmera.util.ConnectionContextHelper_Factory;
import com.galmera.galmera.util.FileHelper;
import com.galmera.galmera.util.FileHelper_Factory;
import com.galmera.galmera.util.ProductionTree;
import com.galmera.galmera.util.ProductionTree_Factory;
import com.galmera.galmera.util.analytics.AnalyticsModule;
import com.galmera.galmera.util.analytics.AnalyticsModule_ProvideInstallReferrerClientFactory;
import com.galmera.galmera.util.analytics.AnalyticsTracker;
import com.galmera.galmera.util.analytics.AnalyticsTracker_Factory;
import com.galmera.galmera.util.analytics.DetailTracker;
import com.galmera.galmera.util.analytics.InstallTracker;
import com.galmera.galmera.util.di.ActivityModule;
import com.galmera.galmera.util.di.ActivityModule_ProvideActivityFactory;
import com.galmera.galmera.util.di.ActivityModule_ProvideAppCompatActivityFactory;
import com.galmera.galmera.util.di.ActivityModule_ProvideLifecycleOwnerFactory;
import com.galmera.galmera.util.di.AppModule;
import com.galmera.galmera.util.di.AppModule_AssetManager$app_releaseFactory;
import com.galmera.galmera.util.di.AppModule_ProvideApplication$app_releaseFactory;
import com.galmera.galmera.util.di.AppModule_ProvideContext$app_releaseFactory;
import com.galmera.galmera.util.di.AppModule_ProvideSharedPreferences$app_releaseFactory;
import com.galmera.galmera.util.di.FirebaseModule;
import com.galmera.galmera.util.di.FirebaseModule_ProvideFirebaseAnalyticsFactory;
import com.galmera.galmera.util.di.FirebaseModule_ProvideFirebaseCrashlyticsFactory;
import com.galmera.galmera.util.di.NetworkModule;
import com.galmera.galmera.util.di.NetworkModule_ProvideGson$app_releaseFactory;
import com.galmera.galmera.util.di.NetworkModule_ProvideOkHttpClient$app_releaseFactory;
import com.galmera.galmera.util.di.NetworkModule_ProvideRetrofitFactory;
import com.galmera.galmera.util.di.ZentatecModule;
import com.galmera.galmera.util.di.ZentatecModule_ProvideSKMapsFactory;
import com.galmera.galmera.util.di.ZentatecModule_ProvideSKPackageManagerFactory;
import com.galmera.galmera.util.di.ZentatecModule_ProvideSKVersioningManagerFactory;
import com.galmera.galmera.util.di.ThreadingModule;
import com.galmera.galmera.util.di.ThreadingModule_ProvideHandler$app_releaseFactory;
import com.galmera.galmera.util.recyclerview.DelegateAdapter;
import com.galmera.galmera.util.settings.ApplicationSettings;
import com.galmera.galmera.util.settings.ApplicationSettings_Factory;
import com.galmera.galmera.util.settings.UserPreference;
import com.galmera.galmera.util.settings.UserPreference_Factory;
import com.galmera.galmera.venue.VenuePagerFragment;
import com.galmera.galmera.venue.VenuePagerFragment_MembersInjector;
import com.galmera.galmera.venue.VenueRepository;
import com.galmera.galmera.venue.VenueRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component and owner of every app-wide scoped object: all nested Builder and Impl classes
 * are inner (non-static) classes, so they read this instance's provider fields directly. A
 * singleton here therefore lives exactly as long as this DaggerAppComponent instance, and a second
 * component built with builder() would create a second, unrelated set of them.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent implements AppComponent {
  // Only these three modules are kept as fields because the get* methods below still call into
  // them after construction. The firebase, zentatec and threading modules are only needed inside
  // initialize.
  private final AppModule appModule;

  // Read only by getInstallReferrerClient, which calls back into AnalyticsModule on every use
  // instead of caching a provider.
  private final AnalyticsModule analyticsModule;

  // Read only by getRetrofit, so NetworkModule's provideRetrofit runs again on each call rather
  // than once at start-up.
  private final NetworkModule networkModule;

  // Unscoped module provider: every get() calls AppModule's provideApplication$app_release again;
  // whatever it returns is not cached here.
  private Provider<Application> provideApplication$app_releaseProvider;

  // Not wrapped in DoubleCheck, so each get() runs FirebaseModule's method with a fresh Context
  // lookup. AnalyticsTracker is scoped, so it keeps the one instance it received when first built.
  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  // Unscoped: each get() calls AppModule again. Many factories below take this provider, and the
  // private get* helpers bypass it by calling the module method directly, with the same effect.
  private Provider<Context> provideContext$app_releaseProvider;

  // Scoped: the first get() builds one ApplicationSettings from the Context, and every consumer in
  // every nested component shares that object.
  private Provider<ApplicationSettings> applicationSettingsProvider;

  // Unscoped, so every consumer built from it (AuthorApi, SpottedApiHelper, MapDownloader) holds
  // its own FileDownloader; all of them share the single OkHttpClient.
  private Provider<FileDownloader> fileDownloaderProvider;

  // Scoped: one OkHttpClient is shared by every network-facing class in the graph, including the
  // per-screen FourSquareApi and the Retrofit made in getRetrofit.
  private Provider<OkHttpClient> provideOkHttpClient$app_releaseProvider;

  // Unscoped: a new AuthorApi is created for each SpottedApiHelper built from
  // spottedApiHelperProvider.
  private Provider<AuthorApi> authorApiProvider;

  private Provider<Gson> provideGson$app_releaseProvider;

  // Scoped: one DatabaseManager backs SpotManager and, through the city-level components, every
  // SpotLocationRepository and VenueRepository.
  private Provider<DatabaseManager> databaseManagerProvider;

  private Provider<SpotManager> spotManagerProvider;

  // Unscoped: UserManager and CityDownloader are scoped, so each keeps the SpottedApiHelper it got
  // when first created, and those two are different instances.
  private Provider<SpottedApiHelper> spottedApiHelperProvider;

  // Unscoped: every get() calls AppModule's provideSharedPreferences$app_release again with the
  // current Context.
  private Provider<SharedPreferences> provideSharedPreferences$app_releaseProvider;

  // Scoped: LoginLoader, CitiesActivity, CitiesViewModel, every MenuPresenter,
  // CityViewModelRepository and AnalyticsTracker all see the same UserManager.
  private Provider<UserManager> userManagerProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<AppConfigApi> appConfigApiProvider;

  // Unscoped: each MapUpdateHelper built from its provider receives a new AppConfigRepository over
  // the shared AppConfigApi and ApplicationSettings.
  private Provider<AppConfigRepository> appConfigRepositoryProvider;

  // Scoped: MapUpdateHelper and MapInstallManager share this one SKVersioningManager.
  private Provider<SKVersioningManager> provideSKVersioningManagerProvider;

  private Provider<MapUpdateHelper> mapUpdateHelperProvider;

  private Provider<SKPackageManager> provideSKPackageManagerProvider;

  private Provider<SKMaps> provideSKMapsProvider;

  private Provider<ZentatecApiClient> zentatecApiClientProvider;

  private Provider<CustomPinHelper> customPinHelperProvider;

  private Provider<UnzipHelper> unzipHelperProvider;

  private Provider<ZentatecInitializationHelper> zentatecInitializationHelperProvider;

  private Provider<FirebaseCrashlytics> provideFirebaseCrashlyticsProvider;

  // Unscoped: each get() builds a new ProductionTree; all of them share the one
  // FirebaseCrashlytics.
  private Provider<ProductionTree> productionTreeProvider;

  // Unscoped: ThreadingModule is asked for a Handler on every get(); CityDownloader is scoped and
  // keeps the one Handler it was built with.
  private Provider<Handler> provideHandler$app_releaseProvider;

  private Provider<MapDownloader> mapDownloaderProvider;

  private Provider<MapInstallManager> mapInstallManagerProvider;

  private Provider<CityDownloader> cityDownloaderProvider;

  private Provider<BillingManager> billingManagerProvider;

  // Unscoped: derived from the Context on every get(); CitiesRepository is scoped and keeps the
  // first one.
  private Provider<AssetManager> assetManager$app_releaseProvider;

  private Provider<CityParser> cityParserProvider;

  private Provider<CitiesApi> citiesApiProvider;

  private Provider<CitiesRepository> citiesRepositoryProvider;

  // Scoped: the one CityViewModelRepository that every CitiesViewModel built by any cities
  // component receives.
  private Provider<CityViewModelRepository> cityViewModelRepositoryProvider;

  // Only constructed through Builder.build, which has already filled in defaults, so none of the
  // six module arguments is null here. initialize must finish before any get* helper, inject
  // method or nested component runs, because every provider field is null until it is assigned
  // there.
  private DaggerAppComponent(AnalyticsModule analyticsModuleParam, AppModule appModuleParam,
      FirebaseModule firebaseModuleParam, NetworkModule networkModuleParam,
      ZentatecModule zentatecModuleParam, ThreadingModule threadingModuleParam) {
    this.appModule = appModuleParam;
    this.analyticsModule = analyticsModuleParam;
    this.networkModule = networkModuleParam;
    initialize(analyticsModuleParam, appModuleParam, firebaseModuleParam, networkModuleParam, zentatecModuleParam, threadingModuleParam);

  }

  // Starting point for callers: set AppModule (required) and any modules to override, then call
  // build().
  public static Builder builder() {
    return new Builder();
  }

  // No object is created here: each line only stores a provider, and DoubleCheck-wrapped ones
  // build their object on the first get(). The order of lines is a rule. Each create(...) captures
  // the provider objects passed to it at that moment, so a provider must be assigned before any
  // line that passes it on. For example, spotManagerProvider reads databaseManagerProvider, so
  // swapping those two lines would hand SpotManager_Factory a null provider, and the failure would
  // appear only at the first get().
  @SuppressWarnings("unchecked")
  private void initialize(final AnalyticsModule analyticsModuleParam, final AppModule appModuleParam,
      final FirebaseModule firebaseModuleParam, final NetworkModule networkModuleParam,
      final ZentatecModule zentatecModuleParam, final ThreadingModule threadingModuleParam) {
    this.provideApplication$app_releaseProvider = AppModule_ProvideApplication$app_releaseFactory.create(appModuleParam);
    this.provideContext$app_releaseProvider = AppModule_ProvideContext$app_releaseFactory.create(appModuleParam);
    // Depends on provideContext$app_releaseProvider from the line above; FirebaseModule builds the
    // analytics instance from that Context each time this provider is asked.
    this.provideFirebaseAnalyticsProvider = FirebaseModule_ProvideFirebaseAnalyticsFactory.create(firebaseModuleParam, provideContext$app_releaseProvider);
    this.applicationSettingsProvider = DoubleCheck.provider(ApplicationSettings_Factory.create(provideContext$app_releaseProvider));
    this.provideOkHttpClient$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClient$app_releaseFactory.create(networkModuleParam));
    // Both FileDownloader and the provider field share the scoped OkHttpClient, which is why that
    // client is assigned on the line before.
    this.fileDownloaderProvider = FileDownloader_Factory.create(provideOkHttpClient$app_releaseProvider);
    this.authorApiProvider = AuthorApi_Factory.create(applicationSettingsProvider, provideContext$app_releaseProvider, fileDownloaderProvider, provideOkHttpClient$app_releaseProvider);
    this.provideGson$app_releaseProvider = DoubleCheck.provider(NetworkModule_ProvideGson$app_releaseFactory.create(networkModuleParam));
    this.databaseManagerProvider = DoubleCheck.provider(DatabaseManager_Factory.create(provideContext$app_releaseProvider));
    this.spotManagerProvider = DoubleCheck.provider(SpotManager_Factory.create(databaseManagerProvider));
    // Takes seven providers, three of them scoped (Gson, OkHttpClient, ApplicationSettings, plus
    // SpotManager, which is also scoped). Every get() therefore builds a new SpottedApiHelper, a
    // new AuthorApi and two new FileDownloaders, one inside AuthorApi and one passed directly.
    this.spottedApiHelperProvider = SpottedApiHelper_Factory.create(authorApiProvider, provideContext$app_releaseProvider, fileDownloaderProvider, provideGson$app_releaseProvider, provideOkHttpClient$app_releaseProvider, applicationSettingsProvider, spotManagerProvider);
    this.provideSharedPreferences$app_releaseProvider = AppModule_ProvideSharedPreferences$app_releaseFactory.create(appModuleParam, provideContext$app_releaseProvider);
    // Wrapped in DoubleCheck, so the first get() pulls one SpottedApiHelper from the unscoped
    // provider and keeps it for the life of this component.
    this.userManagerProvider = DoubleCheck.provider(UserManager_Factory.create(spottedApiHelperProvider, provideSharedPreferences$app_releaseProvider));
    // The first analyticsTrackerProvider.get() triggers a chain: Application, then
    // FirebaseAnalytics via Context, then UserManager, then SpottedApiHelper, then AuthorApi,
    // FileDownloader, OkHttpClient, ApplicationSettings, Gson, SpotManager and DatabaseManager.
    // Later calls return the stored tracker without building anything.
    this.analyticsTrackerProvider = DoubleCheck.provider(AnalyticsTracker_Factory.create(provideApplication$app_releaseProvider, provideFirebaseAnalyticsProvider, userManagerProvider));
    this.appConfigApiProvider = DoubleCheck.provider(AppConfigApi_Factory.create(provideOkHttpClient$app_releaseProvider));
    // Unscoped over a scoped AppConfigApi, so the HTTP client object is shared while the
    // repository object is not.
    this.appConfigRepositoryProvider = AppConfigRepository_Factory.create(appConfigApiProvider, applicationSettingsProvider);
    this.provideSKVersioningManagerProvider = DoubleCheck.provider(ZentatecModule_ProvideSKVersioningManagerFactory.create(zentatecModuleParam));
    // MapUpdateHelper is unscoped. ZentatecInitializationHelper is scoped, so it keeps the one
    // MapUpdateHelper it receives when it is created.
    this.mapUpdateHelperProvider = MapUpdateHelper_Factory.create(appConfigRepositoryProvider, provideSKVersioningManagerProvider, applicationSettingsProvider);
    this.provideSKPackageManagerProvider = DoubleCheck.provider(ZentatecModule_ProvideSKPackageManagerFactory.create(zentatecModuleParam));
    this.provideSKMapsProvider = DoubleCheck.provider(ZentatecModule_ProvideSKMapsFactory.create(zentatecModuleParam));
    // ZentatecApiClient is unscoped, so MapDownloader, UnzipHelper and
    // ZentatecInitializationHelper each hold a different instance. All of those instances share
    // the single SKPackageManager and SKMaps.
    this.zentatecApiClientProvider = ZentatecApiClient_Factory.create(provideApplication$app_releaseProvider, applicationSettingsProvider, provideContext$app_releaseProvider, provideSKPackageManagerProvider, provideSKMapsProvider);
    this.customPinHelperProvider = CustomPinHelper_Factory.create(provideContext$app_releaseProvider);
    // Unscoped: each UnzipHelper gets a new CustomPinHelper and a new ZentatecApiClient. The
    // ZentatecInitializationHelper singleton holds the single UnzipHelper it received.
    this.unzipHelperProvider = UnzipHelper_Factory.create(provideContext$app_releaseProvider, customPinHelperProvider, zentatecApiClientProvider);
    // ZentatecInitializationHelper is a single instance. AboutActivity, MapFragment and
    // CitiesViewModel are all handed the same object.
    this.zentatecInitializationHelperProvider = DoubleCheck.provider(ZentatecInitializationHelper_Factory.create(provideApplication$app_releaseProvider, applicationSettingsProvider, mapUpdateHelperProvider, zentatecApiClientProvider, unzipHelperProvider));
    this.provideFirebaseCrashlyticsProvider = DoubleCheck.provider(FirebaseModule_ProvideFirebaseCrashlyticsFactory.create(firebaseModuleParam));
    // Unscoped over a scoped FirebaseCrashlytics; SBLApplication receives this provider itself
    // rather than an instance.
    this.productionTreeProvider = ProductionTree_Factory.create(provideFirebaseCrashlyticsProvider);
    this.provideHandler$app_releaseProvider = ThreadingModule_ProvideHandler$app_releaseFactory.create(threadingModuleParam);
    // Scoped: the one MapDownloader keeps one FileDownloader and one ZentatecApiClient that no
    // other class shares.
    this.mapDownloaderProvider = DoubleCheck.provider(MapDownloader_Factory.create(fileDownloaderProvider, zentatecApiClientProvider));
    // Scoped and shared by CityDownloader, CityViewModelRepository and every AppUpgradeHelper,
    // over the singleton package and versioning managers.
    this.mapInstallManagerProvider = DoubleCheck.provider(MapInstallManager_Factory.create(provideSKPackageManagerProvider, provideSKVersioningManagerProvider));
    // Scoped: the CityDownloader singleton combines the Handler, MapDownloader, MapInstallManager
    // and a SpottedApiHelper of its own. CitiesActivity, CitiesViewModel, DownloadPresenter and
    // CityViewModelRepository all receive this same instance.
    this.cityDownloaderProvider = DoubleCheck.provider(CityDownloader_Factory.create(provideHandler$app_releaseProvider, mapDownloaderProvider, mapInstallManagerProvider, spottedApiHelperProvider));
    this.billingManagerProvider = DoubleCheck.provider(BillingManager_Factory.create(provideContext$app_releaseProvider));
    this.assetManager$app_releaseProvider = AppModule_AssetManager$app_releaseFactory.create(appModuleParam, provideContext$app_releaseProvider);
    // Unscoped, but CitiesRepository below is scoped, so in practice only one CityParser is made
    // through this path.
    this.cityParserProvider = CityParser_Factory.create(provideGson$app_releaseProvider);
    this.citiesApiProvider = DoubleCheck.provider(CitiesApi_Factory.create(provideOkHttpClient$app_releaseProvider));
    this.citiesRepositoryProvider = DoubleCheck.provider(CitiesRepository_Factory.create(assetManager$app_releaseProvider, cityParserProvider, applicationSettingsProvider, citiesApiProvider));
    // applicationSettingsProvider is passed for two constructor parameters, so both receive the
    // same ApplicationSettings singleton. The repository also pulls the BillingManager,
    // CitiesRepository, CityDownloader, MapInstallManager and UserManager singletons when it is
    // first built.
    this.cityViewModelRepositoryProvider = DoubleCheck.provider(CityViewModelRepository_Factory.create(applicationSettingsProvider, billingManagerProvider, citiesRepositoryProvider, cityDownloaderProvider, mapInstallManagerProvider, applicationSettingsProvider, userManagerProvider));
  }

  // Equivalent to fileDownloaderProvider.get(): a new FileDownloader on each call, sharing the
  // scoped OkHttpClient.
  private FileDownloader getFileDownloader() {
    return FileDownloader_Factory.newInstance(provideOkHttpClient$app_releaseProvider.get());
  }

  // Builds an AuthorApi directly instead of through authorApiProvider, with the same four
  // dependencies and a new FileDownloader. Each call returns a new object, used by
  // getSpottedApiHelper and by the preview screen's OnlineAuthorRepository.
  private AuthorApi getAuthorApi() {
    return new AuthorApi(applicationSettingsProvider.get(), AppModule_ProvideContext$app_releaseFactory.provideContext$app_release(appModule), getFileDownloader(), provideOkHttpClient$app_releaseProvider.get());
  }

  // One call creates one SpottedApiHelper, one AuthorApi and two FileDownloaders (getAuthorApi
  // makes one and this method makes another). It reuses the Gson, OkHttpClient,
  // ApplicationSettings and SpotManager singletons. Only CheckForUpdateLoader injection uses it,
  // so each loader gets its own helper.
  private SpottedApiHelper getSpottedApiHelper() {
    return new SpottedApiHelper(getAuthorApi(), AppModule_ProvideContext$app_releaseFactory.provideContext$app_release(appModule), getFileDownloader(), provideGson$app_releaseProvider.get(), provideOkHttpClient$app_releaseProvider.get(), applicationSettingsProvider.get(), spotManagerProvider.get());
  }

  // Not cached: AnalyticsModule's provideInstallReferrerClient runs on every call with the current
  // Context, so each InstallTracker holds its own client.
  private InstallReferrerClient getInstallReferrerClient() {
    return AnalyticsModule_ProvideInstallReferrerClientFactory.provideInstallReferrerClient(analyticsModule, AppModule_ProvideContext$app_releaseFactory.provideContext$app_release(appModule));
  }

  // Not cached: a Retrofit is obtained from NetworkModule on every call. Only the Gson and
  // OkHttpClient passed in are shared singletons.
  private Retrofit getRetrofit() {
    return NetworkModule_ProvideRetrofitFactory.provideRetrofit(networkModule, provideGson$app_releaseProvider.get(), provideOkHttpClient$app_releaseProvider.get());
  }

  // Returns a new builder on each call; every AuthorActivityComponent built from it has its own
  // scoped Activity provider but shares all app-level singletons.
  @Override
  public AuthorActivityComponent.Builder authorActivity() {
    return new AuthorActivityComponentBuilder();
  }

  // Each built CityComponent gets its own CategoryController, FavoriteManager and
  // SpotLocationRepository, so two cities never share those objects.
  @Override
  public CityComponent.Builder cityComponent() {
    return new CityComponentBuilder();
  }

  // Each built DownloadActivityComponent owns its DownloadPresenter and ConnectionContextHelper;
  // the CityDownloader behind them is the app singleton.
  @Override
  public DownloadActivityComponent.Builder downloadActivity() {
    return new DownloadActivityComponentBuilder();
  }

  // Each built component owns one FourSquareApi bound to the City given to its builder.
  @Override
  public VenueSearchActivityComponent.Builder venueSearchActivity() {
    return new VenueSearchActivityComponentBuilder();
  }

  // Each built CitiesActivityComponent has its own ConnectionContextHelper and scoped Activity.
  @Override
  public CitiesActivityComponent.Builder citiesActivityComponent() {
    return new CitiesActivityComponentBuilder();
  }

  // Each built PreviewActivityComponent has its own BillingProviderImpl, shared by that
  // component's PreviewActivity and BuyDialogFragment.
  @Override
  public PreviewActivityComponent.Builder cityPreview() {
    return new PreviewActivityComponentBuilder();
  }

  // Field injection: the activity already exists, and its fields are set only when this runs, so
  // the caller must invoke it before reading those fields.
  @Override
  public void inject(AboutActivity activity) {
    injectAboutActivity(activity);
  }

  @Override
  public void inject(SBLApplication application) {
    injectSBLApplication(application);
  }

  @Override
  public void inject(LoginFragment fragment) {
    injectLoginFragment(fragment);
  }

  @Override
  public void inject(LoginLoader loader) {
    injectLoginLoader(loader);
  }

  @Override
  public void inject(CheckForUpdateLoader loader) {
    injectCheckForUpdateLoader(loader);
  }

  // Both values are app singletons, so every AboutActivity sees the same tracker and the same
  // ZentatecInitializationHelper as MapFragment and CitiesViewModel.
  private AboutActivity injectAboutActivity(AboutActivity instance) {
    AboutActivity_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    AboutActivity_MembersInjector.injectZentatecInitializationHelper(instance, zentatecInitializationHelperProvider.get());
    return instance;
  }

  // Crashlytics is passed as an instance, but ProductionTree is passed as its Provider. The
  // application can therefore create ProductionTree objects on demand: each get() builds a new
  // one, and all of them share the one FirebaseCrashlytics.
  private SBLApplication injectSBLApplication(SBLApplication instance) {
    SBLApplication_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    SBLApplication_MembersInjector.injectCrashlytics(instance, provideFirebaseCrashlyticsProvider.get());
    SBLApplication_MembersInjector.injectProductionTreeProvider(instance, productionTreeProvider);
    return instance;
  }

  private LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    return instance;
  }

  private LoginLoader injectLoginLoader(LoginLoader instance) {
    LoginLoader_MembersInjector.injectMUserManager(instance, userManagerProvider.get());
    return instance;
  }

  // The SpottedApiHelper is built fresh for each injected loader (see getSpottedApiHelper), while
  // the SpotManager is the app-wide singleton.
  private CheckForUpdateLoader injectCheckForUpdateLoader(CheckForUpdateLoader instance) {
    CheckForUpdateLoader_MembersInjector.injectMSpottedApiHelper(instance, getSpottedApiHelper());
    CheckForUpdateLoader_MembersInjector.injectMSpotManager(instance, spotManagerProvider.get());
    return instance;
  }

  // Both setters reject null with a NullPointerException from Preconditions.checkNotNull. build()
  // then throws IllegalStateException naming the first type that was never set, checking City
  // before VenueClickListener.
  private final class VenueSearchActivityComponentBuilder implements VenueSearchActivityComponent.Builder {
    private City city;

    private VenueClickListener venueClickListener;

    @Override
    public VenueSearchActivityComponentBuilder city(City city) {
      this.city = Preconditions.checkNotNull(city);
      return this;
    }

    @Override
    public VenueSearchActivityComponentBuilder venueClickListener(VenueClickListener venueClickListener) {
      this.venueClickListener = Preconditions.checkNotNull(venueClickListener);
      return this;
    }

    @Override
    public VenueSearchActivityComponent build() {
      Preconditions.checkBuilderRequirement(city, City.class);
      Preconditions.checkBuilderRequirement(venueClickListener, VenueClickListener.class);
      // A new VenueSearchActivityModule is created for every component, so no module state carries
      // over between activity instances.
      return new VenueSearchActivityComponentImpl(new VenueSearchActivityModule(), city, venueClickListener);
    }
  }

  // Scoped objects here are per component instance: one VenueSearchAdapterDelegate and one
  // FourSquareApi for each built component.
  private final class VenueSearchActivityComponentImpl implements VenueSearchActivityComponent {
    private final VenueSearchActivityModule venueSearchActivityModule;

    private Provider<VenueSearchAdapterDelegate> venueSearchAdapterDelegateProvider;

    private Provider<VenueClickListener> venueClickListenerProvider;

    private Provider<City> cityProvider;

    private Provider<FourSquareApi> fourSquareApiProvider;

    private VenueSearchActivityComponentImpl(VenueSearchActivityModule venueSearchActivityModuleParam,
        City cityParam, VenueClickListener venueClickListenerParam) {
      this.venueSearchActivityModule = venueSearchActivityModuleParam;
      initialize(venueSearchActivityModuleParam, cityParam, venueClickListenerParam);

    }

    /**
     * VenueSearchActivityModule's delegateAdapter method runs on every call, but it always
     * receives the one scoped VenueSearchAdapterDelegate of this component.
     */
    private DelegateAdapter getDelegateAdapter() {
      return VenueSearchActivityModule_DelegateAdapterFactory.delegateAdapter(venueSearchActivityModule, venueSearchAdapterDelegateProvider.get());
    }

    /**
     * The listener and City are wrapped in InstanceFactory so they can be passed where a Provider
     * is expected; get() returns the same supplied object each time. Each wrapper is assigned
     * before the factory that reads it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final VenueSearchActivityModule venueSearchActivityModuleParam,
        final City cityParam, final VenueClickListener venueClickListenerParam) {
      this.venueClickListenerProvider = InstanceFactory.create(venueClickListenerParam);
      this.venueSearchAdapterDelegateProvider = DoubleCheck.provider(VenueSearchAdapterDelegate_Factory.create(venueClickListenerProvider));
      this.cityProvider = InstanceFactory.create(cityParam);
      // The shared Context provider and OkHttpClient come from the root component; only the City
      // is specific to this search screen.
      this.fourSquareApiProvider = DoubleCheck.provider(FourSquareApi_Factory.create(provideContext$app_releaseProvider, cityProvider, provideOkHttpClient$app_releaseProvider));
    }

    @Override
    public void inject(VenueSearchActivity activity) {
      injectVenueSearchActivity(activity);
    }

    /**
     * Any number of VenueSearchActivity injections from one component share one FourSquareApi, but
     * each gets the DelegateAdapter produced by its own module call.
     */
    private VenueSearchActivity injectVenueSearchActivity(VenueSearchActivity instance) {
      VenueSearchActivity_MembersInjector.injectDelegateAdapter(instance, getDelegateAdapter());
      VenueSearchActivity_MembersInjector.injectFourSquareApi(instance, fourSquareApiProvider.get());
      return instance;
    }
  }

  // All three inputs are required. build() checks them in the order City, DownloadPresenterState,
  // DownloadContract.View and reports the first one missing.
  private final class DownloadActivityComponentBuilder implements DownloadActivityComponent.Builder {
    private City city;

    private DownloadPresenterState state;

    private DownloadContract.View view;

    @Override
    public DownloadActivityComponentBuilder city(City city) {
      this.city = Preconditions.checkNotNull(city);
      return this;
    }

    @Override
    public DownloadActivityComponentBuilder state(DownloadPresenterState state) {
      this.state = Preconditions.checkNotNull(state);
      return this;
    }

    @Override
    public DownloadActivityComponentBuilder view(DownloadContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DownloadActivityComponent build() {
      Preconditions.checkBuilderRequirement(city, City.class);
      Preconditions.checkBuilderRequirement(state, DownloadPresenterState.class);
      Preconditions.checkBuilderRequirement(view, DownloadContract.View.class);
      return new DownloadActivityComponentImpl(city, state, view);
    }
  }

  // No module is involved: every provider comes from the three bound instances, the Context, or
  // app singletons.
  private final class DownloadActivityComponentImpl implements DownloadActivityComponent {
    private Provider<City> cityProvider;

    private Provider<DownloadPresenterState> stateProvider;

    private Provider<DownloadContract.View> viewProvider;

    private Provider<ConnectionContextHelper> connectionContextHelperProvider;

    private Provider<FileHelper> fileHelperProvider;

    private Provider<DownloadPresenter> downloadPresenterProvider;

    private DownloadActivityComponentImpl(City cityParam, DownloadPresenterState stateParam,
        DownloadContract.View viewParam) {

      initialize(cityParam, stateParam, viewParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final City cityParam, final DownloadPresenterState stateParam,
        final DownloadContract.View viewParam) {
      this.cityProvider = InstanceFactory.create(cityParam);
      // Scoped per download component, so this ConnectionContextHelper is separate from the one
      // CitiesActivityComponentImpl creates.
      this.connectionContextHelperProvider = DoubleCheck.provider(ConnectionContextHelper_Factory.create(provideContext$app_releaseProvider));
      // Unscoped, but DownloadPresenter is scoped, so that presenter keeps the one FileHelper it
      // was built with.
      this.fileHelperProvider = FileHelper_Factory.create(provideContext$app_releaseProvider);
      this.stateProvider = InstanceFactory.create(stateParam);
      this.viewProvider = InstanceFactory.create(viewParam);
      // Built on the first get() and then reused. It pulls eight dependencies: the
      // AnalyticsTracker, CityDownloader and SpotManager singletons, this component's helpers, and
      // the bound City, state and view.
      this.downloadPresenterProvider = DoubleCheck.provider(DownloadPresenter_Factory.create(analyticsTrackerProvider, cityProvider, cityDownloaderProvider, connectionContextHelperProvider, fileHelperProvider, spotManagerProvider, stateProvider, viewProvider));
    }

    @Override
    public void inject(DownloadActivity activity) {
      injectDownloadActivity(activity);
    }

    /**
     * Repeated injections from one component receive the same DownloadPresenter, tied to the state
     * and view given to the builder.
     */
    private DownloadActivity injectDownloadActivity(DownloadActivity instance) {
      DownloadActivity_MembersInjector.injectPresenter(instance, downloadPresenterProvider.get());
      return instance;
    }
  }

  // build() checks ActivityModule first, then SpotCategory, then City. With both category and city
  // unset, for example, the exception names SpotCategory.
  private final class AuthorActivityComponentBuilder implements AuthorActivityComponent.Builder {
    private SpotCategory category;

    private City city;

    private ActivityModule activityModule;

    @Override
    public AuthorActivityComponentBuilder category(SpotCategory category) {
      this.category = Preconditions.checkNotNull(category);
      return this;
    }

    @Override
    public AuthorActivityComponentBuilder city(City city) {
      this.city = Preconditions.checkNotNull(city);
      return this;
    }

    @Override
    public AuthorActivityComponentBuilder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public AuthorActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(category, SpotCategory.class);
      Preconditions.checkBuilderRequirement(city, City.class);
      return new AuthorActivityComponentImpl(activityModule, category, city);
    }
  }

  // SpotCategory and City are kept as fields because the nested AuthorFragmentComponentImpl
  // injects them into every AuthorFragment.
  private final class AuthorActivityComponentImpl implements AuthorActivityComponent {
    private final SpotCategory category;

    private final City city;

    private Provider<Activity> provideActivityProvider;

    private AuthorActivityComponentImpl(ActivityModule activityModuleParam,
        SpotCategory categoryParam, City cityParam) {
      this.category = categoryParam;
      this.city = cityParam;

      initialize(activityModuleParam, categoryParam, cityParam);

    }

    /**
     * A new FileHelper per call, built from the module's Context without going through a provider.
     */
    private FileHelper getFileHelper() {
      return new FileHelper(AppModule_ProvideContext$app_releaseFactory.provideContext$app_release(appModule));
    }

    /**
     * Each call builds a new OfflineAuthorRepository with a new FileHelper and the shared Gson;
     * this is the offline data path used under AuthorActivity.
     */
    private OfflineAuthorRepository getOfflineAuthorRepository() {
      return new OfflineAuthorRepository(getFileHelper(), provideGson$app_releaseProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam, final SpotCategory categoryParam,
        final City cityParam) {
      // Scoped per AuthorActivityComponent, so every DetailIntentHelper made for its fragments
      // uses the same Activity.
      this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
    }

    /**
     * Each call returns a new builder; fragment components built from it read this activity
     * component's City, SpotCategory and Activity provider.
     */
    @Override
    public AuthorFragmentComponent.Builder authorFragmentComponent() {
      return new AuthorFragmentComponentBuilder();
    }

    @Override
    public void inject(AuthorActivity activity) {
    }

    /**
     * The single required input is UserName; a null value is rejected by the setter, and an unset
     * one by build().
     */
    private final class AuthorFragmentComponentBuilder implements AuthorFragmentComponent.Builder {
      private UserName userName;

      @Override
      public AuthorFragmentComponentBuilder userName(UserName userName) {
        this.userName = Preconditions.checkNotNull(userName);
        return this;
      }

      @Override
      public AuthorFragmentComponent build() {
        Preconditions.checkBuilderRequirement(userName, UserName.class);
        return new AuthorFragmentComponentImpl(userName);
      }
    }

    /**
     * Holds no providers, so everything it supplies except the tracker and the enclosing
     * activity's values is built anew on each injection.
     */
    private final class AuthorFragmentComponentImpl implements AuthorFragmentComponent {
      private final UserName userName;

      private AuthorFragmentComponentImpl(UserName userNameParam) {
        this.userName = userNameParam;

      }

      /**
       * Combines the enclosing component's scoped Activity with its City; a new helper is made per
       * call.
       */
      private DetailIntentHelper getDetailIntentHelper() {
        return new DetailIntentHelper(provideActivityProvider.get(), city);
      }

      /**
       * Uses getOfflineAuthorRepository, unlike the PreviewActivity variant of this class, which
       * passes an OnlineAuthorRepository to the same constructor.
       */
      private AuthorViewModel getAuthorViewModel() {
        return new AuthorViewModel(getOfflineAuthorRepository(), city, userName);
      }

      /**
       * The view model is created eagerly, when the Factory is built. Each AuthorFragment
       * injection therefore builds one AuthorViewModel, one OfflineAuthorRepository and one
       * FileHelper, whether or not the fragment asks the factory for anything.
       */
      private AuthorViewModel.Factory getFactory() {
        return new AuthorViewModel.Factory(getAuthorViewModel());
      }

      @Override
      public void inject(AuthorFragment fragment) {
        injectAuthorFragment(fragment);
      }

      /**
       * Category and City are the same objects for every fragment under one
       * AuthorActivityComponent; the DetailIntentHelper and Factory are new per fragment.
       */
      private AuthorFragment injectAuthorFragment(AuthorFragment instance) {
        AuthorFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
        AuthorFragment_MembersInjector.injectCategory(instance, category);
        AuthorFragment_MembersInjector.injectCity(instance, city);
        AuthorFragment_MembersInjector.injectDetailIntentHelper(instance, getDetailIntentHelper());
        AuthorFragment_MembersInjector.injectFactory(instance, getFactory());
        return instance;
      }
    }
  }

  // Five inputs are required and are checked in the order of the five lines in build().
  // CitiesListModule needs no input and is created inside build().
  private final class CitiesActivityComponentBuilder implements CitiesActivityComponent.Builder {
    private ActivityModule activityModule;

    private CityClickListener cityClickListener;

    private AboutLaneClickListener previewLaneClickListener;

    private MapVersionUpdateClickListener mapVersionUpdateClickListener;

    private MenuView menuView;

    @Override
    public CitiesActivityComponentBuilder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public CitiesActivityComponentBuilder cityClickListener(CityClickListener cityClickListener) {
      this.cityClickListener = Preconditions.checkNotNull(cityClickListener);
      return this;
    }

    @Override
    public CitiesActivityComponentBuilder previewLaneClickListener(
        AboutLaneClickListener previewLaneClickListener) {
      this.previewLaneClickListener = Preconditions.checkNotNull(previewLaneClickListener);
      return this;
    }

    @Override
    public CitiesActivityComponentBuilder mapVersionUpdateClickListener(
        MapVersionUpdateClickListener mapVersionUpdateClickListener) {
      this.mapVersionUpdateClickListener = Preconditions.checkNotNull(mapVersionUpdateClickListener);
      return this;
    }

    @Override
    public CitiesActivityComponentBuilder menuView(MenuView menuView) {
      this.menuView = Preconditions.checkNotNull(menuView);
      return this;
    }

    @Override
    public CitiesActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(cityClickListener, CityClickListener.class);
      Preconditions.checkBuilderRequirement(previewLaneClickListener, AboutLaneClickListener.class);
      Preconditions.checkBuilderRequirement(mapVersionUpdateClickListener, MapVersionUpdateClickListener.class);
      Preconditions.checkBuilderRequirement(menuView, MenuView.class);
      return new CitiesActivityComponentImpl(activityModule, new CitiesListModule(), cityClickListener, previewLaneClickListener, mapVersionUpdateClickListener, menuView);
    }
  }

  // The three listeners and MenuView are kept as fields because the get* helpers below construct
  // adapter delegates and presenters from them on every injection.
  private final class CitiesActivityComponentImpl implements CitiesActivityComponent {
    private final CitiesListModule citiesListModule;

    private final MenuView menuView;

    private Provider<CityItemAdapterDelegate> cityItemAdapterDelegateProvider;

    private Provider<CityClickListener> cityClickListenerProvider;

    private Provider<DelegateAdapter> cityLaneDelegateAdapterProvider;

    private final CityClickListener cityClickListener;

    private Provider<DelegateAdapter> appPreviewDelegateAdapterProvider;

    private final AboutLaneClickListener previewLaneClickListener;

    private final MapVersionUpdateClickListener mapVersionUpdateClickListener;

    private Provider<ConnectionContextHelper> connectionContextHelperProvider;

    private Provider<Activity> provideActivityProvider;

    private CitiesActivityComponentImpl(ActivityModule activityModuleParam,
        CitiesListModule citiesListModuleParam, CityClickListener cityClickListenerParam,
        AboutLaneClickListener previewLaneClickListenerParam,
        MapVersionUpdateClickListener mapVersionUpdateClickListenerParam, MenuView menuViewParam) {
      this.cityClickListener = cityClickListenerParam;
      this.previewLaneClickListener = previewLaneClickListenerParam;
      this.mapVersionUpdateClickListener = mapVersionUpdateClickListenerParam;
      this.citiesListModule = citiesListModuleParam;
      this.menuView = menuViewParam;

      initialize(activityModuleParam, citiesListModuleParam, cityClickListenerParam, previewLaneClickListenerParam, mapVersionUpdateClickListenerParam, menuViewParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final CitiesListModule citiesListModuleParam, final CityClickListener cityClickListenerParam,
        final AboutLaneClickListener previewLaneClickListenerParam,
        final MapVersionUpdateClickListener mapVersionUpdateClickListenerParam,
        final MenuView menuViewParam) {
      this.cityClickListenerProvider = InstanceFactory.create(cityClickListenerParam);
      // Unscoped: each get() creates a new CityItemAdapterDelegate around the same bound
      // CityClickListener.
      this.cityItemAdapterDelegateProvider = CityItemAdapterDelegate_Factory.create(cityClickListenerProvider);
      // Unscoped: each get() runs CitiesListModule's cityLaneDelegateAdapter method with a fresh
      // CityItemAdapterDelegate from the line above.
      this.cityLaneDelegateAdapterProvider = CitiesListModule_CityLaneDelegateAdapterFactory.create(citiesListModuleParam, cityItemAdapterDelegateProvider);
      // The About page delegate factory takes no dependencies, so it is created inline rather than
      // kept in a field.
      this.appPreviewDelegateAdapterProvider = CitiesListModule_AppPreviewDelegateAdapterFactory.create(citiesListModuleParam, AboutPageAdapterDelegate_Factory.create());
      // Scoped per cities component: every CitiesViewModel made by this component receives this
      // one ConnectionContextHelper.
      this.connectionContextHelperProvider = DoubleCheck.provider(ConnectionContextHelper_Factory.create(provideContext$app_releaseProvider));
      this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
    }

    /**
     * Receives cityLaneDelegateAdapterProvider itself, not an adapter, so each get() it makes
     * produces a new DelegateAdapter with a new CityItemAdapterDelegate.
     */
    private CityLaneAdapterDelegate getCityLaneAdapterDelegate() {
      return new CityLaneAdapterDelegate(cityLaneDelegateAdapterProvider, cityClickListener);
    }

    /**
     * Like the city lane, gets the unscoped Provider, so each get() it makes yields a separately
     * built DelegateAdapter for the About lane.
     */
    private AboutLaneAdapterDelegate getAboutLaneAdapterDelegate() {
      return new AboutLaneAdapterDelegate(appPreviewDelegateAdapterProvider, previewLaneClickListener);
    }

    private MapVersionUpdateAdapterDelegate getMapVersionUpdateAdapterDelegate() {
      return new MapVersionUpdateAdapterDelegate(mapVersionUpdateClickListener);
    }

    /**
     * Each call builds three new lane delegates and passes them to CitiesListModule, which
     * combines them into one top-level DelegateAdapter.
     */
    private DelegateAdapter getDelegateAdapter() {
      return CitiesListModule_DelegateAdapterFactory.delegateAdapter(citiesListModule, getCityLaneAdapterDelegate(), getAboutLaneAdapterDelegate(), getMapVersionUpdateAdapterDelegate());
    }

    /**
     * New per call, over the ApplicationSettings and MapInstallManager singletons; each
     * CitiesViewModel gets its own.
     */
    private AppUpgradeHelper getAppUpgradeHelper() {
      return new AppUpgradeHelper(applicationSettingsProvider.get(), mapInstallManagerProvider.get());
    }

    /**
     * A new CitiesViewModel is built on every call. Its CityDownloader, UserManager and
     * ZentatecInitializationHelper are the same instances the activity itself is injected with.
     */
    private CitiesViewModel getCitiesViewModel() {
      return new CitiesViewModel(analyticsTrackerProvider.get(), cityViewModelRepositoryProvider.get(), cityDownloaderProvider.get(), connectionContextHelperProvider.get(), AppModule_ProvideContext$app_releaseFactory.provideContext$app_release(appModule), zentatecInitializationHelperProvider.get(), getAppUpgradeHelper(), userManagerProvider.get());
    }

    /**
     * Builds the CitiesViewModel (and its AppUpgradeHelper) eagerly, when the Factory is created.
     */
    private CitiesViewModel.Factory getFactory() {
      return new CitiesViewModel.Factory(getCitiesViewModel());
    }

    /**
     * Each call asks AnalyticsModule for a new InstallReferrerClient through
     * getInstallReferrerClient.
     */
    private InstallTracker getInstallTracker() {
      return new InstallTracker(applicationSettingsProvider.get(), AppModule_ProvideContext$app_releaseFactory.provideContext$app_release(appModule), getInstallReferrerClient());
    }

    /**
     * A new MenuPresenter per call, built from this component's scoped Activity, the bound
     * MenuView and the UserManager singleton.
     */
    private MenuPresenter getMenuPresenter() {
      return new MenuPresenter(provideActivityProvider.get(), menuView, userManagerProvider.get());
    }

    @Override
    public void inject(CitiesActivity activity) {
      injectCitiesActivity(activity);
    }

    /**
     * One injection builds a fresh adapter tree, one CitiesViewModel inside its Factory, one
     * InstallTracker and one MenuPresenter. The CityDownloader and UserManager it sets are app
     * singletons.
     */
    private CitiesActivity injectCitiesActivity(CitiesActivity instance) {
      CitiesActivity_MembersInjector.injectAdapter(instance, getDelegateAdapter());
      CitiesActivity_MembersInjector.injectCityDownloader(instance, cityDownloaderProvider.get());
      CitiesActivity_MembersInjector.injectFactory(instance, getFactory());
      CitiesActivity_MembersInjector.injectInstallTracker(instance, getInstallTracker());
      CitiesActivity_MembersInjector.injectMenuPresenter(instance, getMenuPresenter());
      CitiesActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      return instance;
    }
  }

  // build() checks category, city, fragmentHolder, contentListener and activityModule, in that
  // order, and reports the first one missing.
  private final class PreviewActivityComponentBuilder implements PreviewActivityComponent.Builder {
    private SpotCategory category;

    private City city;

    private FragmentHolder fragmentHolder;

    private PreviewFragment.ContentListener contentListener;

    private ActivityModule activityModule;

    @Override
    public PreviewActivityComponentBuilder category(SpotCategory category) {
      this.category = Preconditions.checkNotNull(category);
      return this;
    }

    @Override
    public PreviewActivityComponentBuilder city(City city) {
      this.city = Preconditions.checkNotNull(city);
      return this;
    }

    @Override
    public PreviewActivityComponentBuilder fragmentHolder(FragmentHolder fragmentHolder) {
      this.fragmentHolder = Preconditions.checkNotNull(fragmentHolder);
      return this;
    }

    @Override
    public PreviewActivityComponentBuilder contentListener(
        PreviewFragment.ContentListener contentListener) {
      this.contentListener = Preconditions.checkNotNull(contentListener);
      return this;
    }

    @Override
    public PreviewActivityComponentBuilder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Override
    public PreviewActivityComponent build() {
      Preconditions.checkBuilderRequirement(category, SpotCategory.class);
      Preconditions.checkBuilderRequirement(city, City.class);
      Preconditions.checkBuilderRequirement(fragmentHolder, FragmentHolder.class);
      Preconditions.checkBuilderRequirement(contentListener, PreviewFragment.ContentListener.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // A new PreviewSpotsServiceModule is created per component; getPreviewSpotsService passes
      // it, with a new Retrofit, on each call.
      return new PreviewActivityComponentImpl(activityModule, new PreviewSpotsServiceModule(), category, city, fragmentHolder, contentListener);
    }
  }

  // The bound inputs are stored because the nested author and preview-list fragment components
  // inject them or build objects from them.
  private final class PreviewActivityComponentImpl implements PreviewActivityComponent {
    private final SpotCategory category;

    private final City city;

    private final FragmentHolder fragmentHolder;

    private final PreviewFragment.ContentListener contentListener;

    private final PreviewSpotsServiceModule previewSpotsServiceModule;

    private Provider<Activity> provideActivityProvider;

    private Provider<City> cityProvider;

    private Provider<LifecycleOwner> provideLifecycleOwnerProvider;

    private Provider<BillingProviderImpl> billingProviderImplProvider;

    private PreviewActivityComponentImpl(ActivityModule activityModuleParam,
        PreviewSpotsServiceModule previewSpotsServiceModuleParam, SpotCategory categoryParam,
        City cityParam, FragmentHolder fragmentHolderParam,
        PreviewFragment.ContentListener contentListenerParam) {
      this.category = categoryParam;
      this.city = cityParam;
      this.fragmentHolder = fragmentHolderParam;
      this.contentListener = contentListenerParam;
      this.previewSpotsServiceModule = previewSpotsServiceModuleParam;

      initialize(activityModuleParam, previewSpotsServiceModuleParam, categoryParam, cityParam, fragmentHolderParam, contentListenerParam);

    }

    private FileHelper getFileHelper() {
      return new FileHelper(AppModule_ProvideContext$app_releaseFactory.provideContext$app_release(appModule));
    }

    /**
     * Each call builds a new OnlineAuthorRepository with a new AuthorApi (and, inside it, a new
     * FileDownloader) and a new FileHelper, sharing ApplicationSettings and Gson.
     */
    private OnlineAuthorRepository getOnlineAuthorRepository() {
      return new OnlineAuthorRepository(applicationSettingsProvider.get(), getAuthorApi(), getFileHelper(), provideGson$app_releaseProvider.get());
    }

    /**
     * Not cached: each call obtains a Retrofit through getRetrofit and asks the module for a
     * PreviewSpotsService from it.
     */
    private PreviewSpotsService getPreviewSpotsService() {
      return PreviewSpotsServiceModule_ProvidePreviewSpotsServiceFactory.providePreviewSpotsService(previewSpotsServiceModule, getRetrofit());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam,
        final PreviewSpotsServiceModule previewSpotsServiceModuleParam,
        final SpotCategory categoryParam, final City cityParam,
        final FragmentHolder fragmentHolderParam,
        final PreviewFragment.ContentListener contentListenerParam) {
      // Activity and LifecycleOwner come from two separate DoubleCheck providers over the same
      // ActivityModule, each calling its module method at most once.
      this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
      this.cityProvider = InstanceFactory.create(cityParam);
      this.provideLifecycleOwnerProvider = DoubleCheck.provider(ActivityModule_ProvideLifecycleOwnerFactory.create(activityModuleParam));
      // Scoped per preview component; it combines the Activity, LifecycleOwner, bound City and the
      // AnalyticsTracker and BillingManager singletons.
      this.billingProviderImplProvider = DoubleCheck.provider(BillingProviderImpl_Factory.create(provideActivityProvider, analyticsTrackerProvider, billingManagerProvider, cityProvider, provideLifecycleOwnerProvider));
    }

    @Override
    public AuthorFragmentComponent.Builder authorFragmentComponent() {
      return new AuthorFragmentComponentBuilder();
    }

    @Override
    public PreviewFragmentComponent.Builder previewListComponent() {
      return new PreviewFragmentComponentBuilder();
    }

    @Override
    public void inject(PreviewActivity activity) {
      injectPreviewActivity(activity);
    }

    @Override
    public void inject(BuyDialogFragment fragment) {
      injectBuyDialogFragment(fragment);
    }

    /**
     * PreviewActivity and any BuyDialogFragment injected from this component receive the same
     * BillingProviderImpl object.
     */
    private PreviewActivity injectPreviewActivity(PreviewActivity instance) {
      PreviewActivity_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
      PreviewActivity_MembersInjector.injectBillingProvider(instance, billingProviderImplProvider.get());
      return instance;
    }

    private BuyDialogFragment injectBuyDialogFragment(BuyDialogFragment instance) {
      BuyDialogFragment_MembersInjector.injectBillingProvider(instance, billingProviderImplProvider.get());
      return instance;
    }

    /**
     * Same contract as the AuthorActivity variant: UserName is required, and null is rejected.
     */
    private final class AuthorFragmentComponentBuilder implements AuthorFragmentComponent.Builder {
      private UserName userName;

      @Override
      public AuthorFragmentComponentBuilder userName(UserName userName) {
        this.userName = Preconditions.checkNotNull(userName);
        return this;
      }

      @Override
      public AuthorFragmentComponent build() {
        Preconditions.checkBuilderRequirement(userName, UserName.class);
        return new AuthorFragmentComponentImpl(userName);
      }
    }

    /**
     * Differs from the AuthorActivity variant only in the repository it gives AuthorViewModel:
     * this one builds an OnlineAuthorRepository through getOnlineAuthorRepository.
     */
    private final class AuthorFragmentComponentImpl implements AuthorFragmentComponent {
      private final UserName userName;

      private AuthorFragmentComponentImpl(UserName userNameParam) {
        this.userName = userNameParam;

      }

      /**
       * Uses the preview component's scoped Activity and City, so detail intents from an author
       * list opened in preview start from the preview activity.
       */
      private DetailIntentHelper getDetailIntentHelper() {
        return new DetailIntentHelper(provideActivityProvider.get(), city);
      }

      private AuthorViewModel getAuthorViewModel() {
        return new AuthorViewModel(getOnlineAuthorRepository(), city, userName);
      }

      /**
       * Eager: building this Factory builds the AuthorViewModel, an OnlineAuthorRepository, an
       * AuthorApi and a FileDownloader for each injected fragment.
       */
      private AuthorViewModel.Factory getFactory() {
        return new AuthorViewModel.Factory(getAuthorViewModel());
      }

      @Override
      public void inject(AuthorFragment fragment) {
        injectAuthorFragment(fragment);
      }

      private AuthorFragment injectAuthorFragment(AuthorFragment instance) {
        AuthorFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
        AuthorFragment_MembersInjector.injectCategory(instance, category);
        AuthorFragment_MembersInjector.injectCity(instance, city);
        AuthorFragment_MembersInjector.injectDetailIntentHelper(instance, getDetailIntentHelper());
        AuthorFragment_MembersInjector.injectFactory(instance, getFactory());
        return instance;
      }
    }

    /**
     * AuthorClickListener is the only input. CityPreviewAdapterModule needs none and is created in
     * build().
     */
    private final class PreviewFragmentComponentBuilder implements PreviewFragmentComponent.Builder {
      private AuthorClickListener authorClickListener;

      @Override
      public PreviewFragmentComponentBuilder authorClickListener(
          AuthorClickListener authorClickListener) {
        this.authorClickListener = Preconditions.checkNotNull(authorClickListener);
        return this;
      }

      @Override
      public PreviewFragmentComponent build() {
        Preconditions.checkBuilderRequirement(authorClickListener, AuthorClickListener.class);
        return new PreviewFragmentComponentImpl(new CityPreviewAdapterModule(), authorClickListener);
      }
    }

    /**
     * Keeps no providers; every injection rebuilds the adapter and view model chain from the
     * stored listener and module.
     */
    private final class PreviewFragmentComponentImpl implements PreviewFragmentComponent {
      private final AuthorClickListener authorClickListener;

      private final CityPreviewAdapterModule cityPreviewAdapterModule;

      private PreviewFragmentComponentImpl(CityPreviewAdapterModule cityPreviewAdapterModuleParam,
          AuthorClickListener authorClickListenerParam) {
        this.authorClickListener = authorClickListenerParam;
        this.cityPreviewAdapterModule = cityPreviewAdapterModuleParam;

      }

      /**
       * A new PreviewSpotAdapterDelegate per call, wired to the bound AuthorClickListener.
       */
      private PreviewSpotAdapterDelegate getPreviewSpotAdapterDelegate() {
        return new PreviewSpotAdapterDelegate(authorClickListener);
      }

      private DelegateAdapter getDelegateAdapter() {
        return CityPreviewAdapterModule_ProvideDelegateAdapterFactory.provideDelegateAdapter(cityPreviewAdapterModule, getPreviewSpotAdapterDelegate());
      }

      /**
       * One call builds a new PreviewSpotsRepository over a new PreviewSpotsService, which itself
       * came from a new Retrofit call.
       */
      private PreviewSpotsRepository getPreviewSpotsRepository() {
        return new PreviewSpotsRepository(getPreviewSpotsService());
      }

      private PreviewViewModel getPreviewViewModel() {
        return new PreviewViewModel(city, getPreviewSpotsRepository());
      }

      /**
       * Eager, so one PreviewFragment injection builds: a PreviewSpotsService (via NetworkModule's
       * Retrofit), a PreviewSpotsRepository, a PreviewViewModel bound to the enclosing City, and
       * this Factory.
       */
      private PreviewViewModel.Factory getFactory() {
        return new PreviewViewModel.Factory(getPreviewViewModel());
      }

      @Override
      public void inject(PreviewFragment fragment) {
        injectPreviewFragment(fragment);
      }

      /**
       * ContentListener and FragmentHolder come from the enclosing PreviewActivityComponentImpl,
       * so all preview fragments under one activity component share them.
       */
      private PreviewFragment injectPreviewFragment(PreviewFragment instance) {
        PreviewFragment_MembersInjector.injectAdapter(instance, getDelegateAdapter());
        PreviewFragment_MembersInjector.injectContentListener(instance, contentListener);
        PreviewFragment_MembersInjector.injectFactory(instance, getFactory());
        PreviewFragment_MembersInjector.injectFragmentHolder(instance, fragmentHolder);
        return instance;
      }
    }
  }

  // City is the only input; a null City is rejected by the setter, and an unset one by build().
  private final class CityComponentBuilder implements CityComponent.Builder {
    private City city;

    @Override
    public CityComponentBuilder city(City city) {
      this.city = Preconditions.checkNotNull(city);
      return this;
    }

    @Override
    public CityComponent build() {
      Preconditions.checkBuilderRequirement(city, City.class);
      return new CityComponentImpl(city);
    }
  }

  // Holds the per-city singletons that every main-city, map, list, tab, venue and detail part
  // beneath it shares: one CategoryController, one FavoriteManager and one SpotLocationRepository.
  private final class CityComponentImpl extends CityComponent {
    private final City city;

    private Provider<CategoryController> categoryControllerProvider;

    private Provider<City> cityProvider;

    private Provider<FavoriteManager> favoriteManagerProvider;

    private Provider<SpotLocationRepository> spotLocationRepositoryProvider;

    private CityComponentImpl(City cityParam) {
      this.city = cityParam;

      initialize(cityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final City cityParam) {
      // The CategoryController takes no dependencies, and DoubleCheck makes it one per city
      // component.
      this.categoryControllerProvider = DoubleCheck.provider(CategoryController_Factory.create());
      this.cityProvider = InstanceFactory.create(cityParam);
      // Bound to this City and the app-wide ApplicationSettings; AnnotationPresenter, the spot
      // view models and DetailViewModel all use this one FavoriteManager.
      this.favoriteManagerProvider = DoubleCheck.provider(FavoriteManager_Factory.create(cityProvider, applicationSettingsProvider));
      // Built after the three providers it reads; it also uses the app-wide DatabaseManager
      // singleton.
      this.spotLocationRepositoryProvider = DoubleCheck.provider(SpotLocationRepository_Factory.create(categoryControllerProvider, cityProvider, databaseManagerProvider, favoriteManagerProvider));
    }

    /**
     * Each call returns a new builder; every main-city activity component built from it shares
     * this city's scoped objects.
     */
    @Override
    public MainCityActivityComponent.Builder mainCityActivity() {
      return new MainCityActivityComponentBuilder();
    }

    /**
     * Needs ActivityModule, MenuView, OverviewState and OverviewView. A new LocationModule is
     * created in build() for every component.
     */
    private final class MainCityActivityComponentBuilder implements MainCityActivityComponent.Builder {
      private ActivityModule activityModule;

      private MenuView menuView;

      private OverviewState overviewState;

      private OverviewView overviewView;

      @Override
      public MainCityActivityComponentBuilder activityModule(ActivityModule activityModule) {
        this.activityModule = Preconditions.checkNotNull(activityModule);
        return this;
      }

      @Override
      public MainCityActivityComponentBuilder menuView(MenuView menuView) {
        this.menuView = Preconditions.checkNotNull(menuView);
        return this;
      }

      @Override
      public MainCityActivityComponentBuilder overviewState(OverviewState overviewState) {
        this.overviewState = Preconditions.checkNotNull(overviewState);
        return this;
      }

      @Override
      public MainCityActivityComponentBuilder overviewView(OverviewView overviewView) {
        this.overviewView = Preconditions.checkNotNull(overviewView);
        return this;
      }

      @Override
      public MainCityActivityComponent build() {
        Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
        Preconditions.checkBuilderRequirement(menuView, MenuView.class);
        Preconditions.checkBuilderRequirement(overviewState, OverviewState.class);
        Preconditions.checkBuilderRequirement(overviewView, OverviewView.class);
        return new MainCityActivityComponentImpl(activityModule, new LocationModule(), menuView, overviewState, overviewView);
      }
    }

    /**
     * Adds activity-lifetime singletons (location clients, PermissionHelper, LocationManager,
     * DetailSheetOffset, OverviewPresenter, VenueRepository) on top of the city's objects. Every
     * nested map, list, tab, venue and detail component shares them.
     */
    private final class MainCityActivityComponentImpl implements MainCityActivityComponent {
      private final MenuView menuView;

      private Provider<FusedLocationProviderClient> provideFusedLocationProviderClientProvider;

      private Provider<Activity> provideActivityProvider;

      private Provider<AppCompatActivity> provideAppCompatActivityProvider;

      private Provider<PermissionHelper> permissionHelperProvider;

      private Provider<SettingsClient> provideSettingsClientProvider;

      private Provider<LocationManager> locationManagerProvider;

      private Provider<DetailSheetOffset> detailSheetOffsetProvider;

      private Provider<OverviewState> overviewStateProvider;

      private Provider<OverviewView> overviewViewProvider;

      private Provider<OverviewPresenter> overviewPresenterProvider;

      private Provider<UserPreference> userPreferenceProvider;

      private Provider<VenueRepository> venueRepositoryProvider;

      private MainCityActivityComponentImpl(ActivityModule activityModuleParam,
          LocationModule locationModuleParam, MenuView menuViewParam, OverviewState overviewStateParam,
          OverviewView overviewViewParam) {
        this.menuView = menuViewParam;

        initialize(activityModuleParam, locationModuleParam, menuViewParam, overviewStateParam, overviewViewParam);

      }

      /**
       * A new MenuPresenter on each call, over the scoped Activity and the UserManager singleton.
       */
      private MenuPresenter getMenuPresenter() {
        return new MenuPresenter(provideActivityProvider.get(), menuView, userManagerProvider.get());
      }

      /**
       * A new UserPreference per call over ApplicationSettings; each AllSpotsViewModel gets its
       * own.
       */
      private UserPreference getUserPreference() {
        return new UserPreference(applicationSettingsProvider.get());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ActivityModule activityModuleParam,
          final LocationModule locationModuleParam, final MenuView menuViewParam,
          final OverviewState overviewStateParam, final OverviewView overviewViewParam) {
        // Assigned first because the location providers on the next lines, and LocationManager,
        // capture it.
        this.provideActivityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModuleParam));
        this.provideFusedLocationProviderClientProvider = DoubleCheck.provider(LocationModule_ProvideFusedLocationProviderClientFactory.create(locationModuleParam, provideActivityProvider));
        // A separate DoubleCheck over the same ActivityModule, so the AppCompatActivity here comes
        // from its own single module call, not from provideActivityProvider.
        this.provideAppCompatActivityProvider = DoubleCheck.provider(ActivityModule_ProvideAppCompatActivityFactory.create(activityModuleParam));
        this.permissionHelperProvider = DoubleCheck.provider(PermissionHelper_Factory.create(provideAppCompatActivityProvider));
        this.provideSettingsClientProvider = DoubleCheck.provider(LocationModule_ProvideSettingsClientFactory.create(locationModuleParam, provideActivityProvider));
        // Scoped: one LocationManager per activity component, shared by the map presenter, the
        // spot and venue lists and the details pager.
        this.locationManagerProvider = DoubleCheck.provider(LocationManager_Factory.create(provideActivityProvider, provideFusedLocationProviderClientProvider, permissionHelperProvider, provideSettingsClientProvider));
        this.detailSheetOffsetProvider = DoubleCheck.provider(DetailSheetOffset_Factory.create());
        this.overviewStateProvider = InstanceFactory.create(overviewStateParam);
        this.overviewViewProvider = InstanceFactory.create(overviewViewParam);
        // Scoped: this one OverviewPresenter is injected as the activity's presenter and as the
        // navigation controller of the pager, list, tab, detail and map parts. Any state it keeps
        // is therefore seen by all of them.
        this.overviewPresenterProvider = DoubleCheck.provider(OverviewPresenter_Factory.create(detailSheetOffsetProvider, overviewStateProvider, overviewViewProvider, categoryControllerProvider, analyticsTrackerProvider));
        this.userPreferenceProvider = UserPreference_Factory.create(applicationSettingsProvider);
        // Scoped per activity component; it captures one UserPreference from the unscoped provider
        // on the line before.
        this.venueRepositoryProvider = DoubleCheck.provider(VenueRepository_Factory.create(cityProvider, databaseManagerProvider, userPreferenceProvider, categoryControllerProvider));
      }

      @Override
      public DetailComponent.Builder detailComponent() {
        return new DetailComponentBuilder();
      }

      @Override
      public AllSpotsComponent.Builder listComponent() {
        return new AllSpotsComponentBuilder();
      }

      @Override
      public MapComponent.Builder mapComponent() {
        return new MapComponentBuilder();
      }

      @Override
      public TabComponent.Builder tabComponent() {
        return new TabComponentBuilder();
      }

      @Override
      public VenueListComponent.Builder venueListComponent() {
        return new VenueListComponentBuilder();
      }

      @Override
      public void inject(MainCityActivity activity) {
        injectMainCityActivity(activity);
      }

      @Override
      public void inject(VenuePagerFragment fragment) {
        injectVenuePagerFragment(fragment);
      }

      /**
       * Has no builder and no inputs: every call creates a new DetailPagerComponentImpl, and with
       * it a new DetailAnalyticsModule and DetailTracker.
       */
      @Override
      public DetailPagerComponent detailPagerComponent() {
        return new DetailPagerComponentImpl();
      }

      /**
       * The scoped LocationManager and OverviewPresenter set here are the same objects the nested
       * fragments receive; only the MenuPresenter is new per injection.
       */
      private MainCityActivity injectMainCityActivity(MainCityActivity instance) {
        MainCityActivity_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
        MainCityActivity_MembersInjector.injectCategoryController(instance, categoryControllerProvider.get());
        MainCityActivity_MembersInjector.injectSpotLocationRepository(instance, spotLocationRepositoryProvider.get());
        MainCityActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
        MainCityActivity_MembersInjector.injectMenuPresenter(instance, getMenuPresenter());
        MainCityActivity_MembersInjector.injectPresenter(instance, overviewPresenterProvider.get());
        return instance;
      }

      /**
       * The navigation controller is the activity's single OverviewPresenter, and the
       * VenueRepository is the one shared with the map, tab and venue-list parts.
       */
      private VenuePagerFragment injectVenuePagerFragment(VenuePagerFragment instance) {
        VenuePagerFragment_MembersInjector.injectNavigationController(instance, overviewPresenterProvider.get());
        VenuePagerFragment_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
        return instance;
      }

      /**
       * The MapModule must be supplied by the caller; a null module is rejected by the setter, and
       * a missing one by build().
       */
      private final class MapComponentBuilder implements MapComponent.Builder {
        private MapModule mapModule;

        @Override
        public MapComponentBuilder mapModule(MapModule mapModule) {
          this.mapModule = Preconditions.checkNotNull(mapModule);
          return this;
        }

        @Override
        public MapComponent build() {
          Preconditions.checkBuilderRequirement(mapModule, MapModule.class);
          return new MapComponentImpl(mapModule);
        }
      }

      /**
       * Each map component owns its own AnnotationsView, AnnotationPresenter, MapView and
       * MapPresenter, all built from the supplied MapModule.
       */
      private final class MapComponentImpl implements MapComponent {
        private Provider<AnnotationsView> provideAnnotationsView$app_releaseProvider;

        private Provider<AnnotationPresenter> annotationPresenterProvider;

        private Provider<MapView> provideMapView$app_releaseProvider;

        private Provider<MapPresenter> mapPresenterProvider;

        private MapComponentImpl(MapModule mapModuleParam) {

          initialize(mapModuleParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final MapModule mapModuleParam) {
          // The annotations view is assigned before AnnotationPresenter, and the MapView before
          // MapPresenter, because each factory captures the provider it is given.
          this.provideAnnotationsView$app_releaseProvider = DoubleCheck.provider(MapModule_ProvideAnnotationsView$app_releaseFactory.create(mapModuleParam));
          this.annotationPresenterProvider = DoubleCheck.provider(AnnotationPresenter_Factory.create(favoriteManagerProvider, provideAnnotationsView$app_releaseProvider));
          this.provideMapView$app_releaseProvider = DoubleCheck.provider(MapModule_ProvideMapView$app_releaseFactory.create(mapModuleParam));
          // The raw Provider cast passes the activity's OverviewPresenter provider unchecked into
          // MapPresenter_Factory. The object it yields is still the one scoped presenter that the
          // other parts receive.
          this.mapPresenterProvider = DoubleCheck.provider(MapPresenter_Factory.create(annotationPresenterProvider, cityProvider, spotLocationRepositoryProvider, locationManagerProvider, provideMapView$app_releaseProvider, venueRepositoryProvider, (Provider) overviewPresenterProvider));
        }

        @Override
        public void inject(MapFragment fragment) {
          injectMapFragment(fragment);
        }

        /**
         * The ZentatecInitializationHelper set here is the app singleton, the same object
         * AboutActivity and CitiesViewModel receive.
         */
        private MapFragment injectMapFragment(MapFragment instance) {
          MapFragment_MembersInjector.injectMapPresenter(instance, mapPresenterProvider.get());
          MapFragment_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
          MapFragment_MembersInjector.injectZentatecInitializationHelper(instance, zentatecInitializationHelperProvider.get());
          return instance;
        }
      }

      /**
       * Filter is the only input and is stored unchanged for the view model.
       */
      private final class AllSpotsComponentBuilder implements AllSpotsComponent.Builder {
        private Filter filter;

        @Override
        public AllSpotsComponentBuilder filter(Filter filter) {
          this.filter = Preconditions.checkNotNull(filter);
          return this;
        }

        @Override
        public AllSpotsComponent build() {
          Preconditions.checkBuilderRequirement(filter, Filter.class);
          return new AllSpotsComponentImpl(filter);
        }
      }

      /**
       * Keeps no providers: each injection builds a new AllSpotsViewModel from the stored Filter
       * and the shared city and activity objects.
       */
      private final class AllSpotsComponentImpl implements AllSpotsComponent {
        private final Filter filter;

        private AllSpotsComponentImpl(Filter filterParam) {
          this.filter = filterParam;

        }

        /**
         * Combines the module's Context, the bound Filter, the city's FavoriteManager and
         * SpotLocationRepository, the activity's LocationManager, and a new UserPreference.
         */
        private AllSpotsViewModel getAllSpotsViewModel() {
          return new AllSpotsViewModel(AppModule_ProvideContext$app_releaseFactory.provideContext$app_release(appModule), filter, favoriteManagerProvider.get(), locationManagerProvider.get(), spotLocationRepositoryProvider.get(), getUserPreference());
        }

        /**
         * Eager: the AllSpotsViewModel exists as soon as this Factory is built.
         */
        private AllSpotsViewModel.Factory getFactory() {
          return new AllSpotsViewModel.Factory(getAllSpotsViewModel());
        }

        @Override
        public void inject(AllSpotsFragment fragment) {
          injectAllSpotsFragment(fragment);
        }

        @Override
        public void inject(FavoriteSpotsFragment fragment) {
          injectFavoriteSpotsFragment(fragment);
        }

        /**
         * If one component injects both an AllSpotsFragment and a FavoriteSpotsFragment, each gets
         * its own AllSpotsViewModel built with the same Filter.
         */
        private AllSpotsFragment injectAllSpotsFragment(AllSpotsFragment instance) {
          AllSpotsFragment_MembersInjector.injectCity(instance, city);
          AllSpotsFragment_MembersInjector.injectFactory(instance, getFactory());
          AllSpotsFragment_MembersInjector.injectNavigationController(instance, overviewPresenterProvider.get());
          AllSpotsFragment_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
          return instance;
        }

        private FavoriteSpotsFragment injectFavoriteSpotsFragment(FavoriteSpotsFragment instance) {
          FavoriteSpotsFragment_MembersInjector.injectCity(instance, city);
          FavoriteSpotsFragment_MembersInjector.injectFactory(instance, getFactory());
          FavoriteSpotsFragment_MembersInjector.injectNavigationController(instance, overviewPresenterProvider.get());
          FavoriteSpotsFragment_MembersInjector.injectPermissionHelper(instance, permissionHelperProvider.get());
          return instance;
        }
      }

      /**
       * TabView is the only input; a null view is rejected by the setter, and an unset one by
       * build().
       */
      private final class TabComponentBuilder implements TabComponent.Builder {
        private TabView view;

        @Override
        public TabComponentBuilder view(TabView view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public TabComponent build() {
          Preconditions.checkBuilderRequirement(view, TabView.class);
          return new TabComponentImpl(view);
        }
      }

      /**
       * Owns one TabPresenter per component, tied to the bound TabView.
       */
      private final class TabComponentImpl implements TabComponent {
        private Provider<TabView> viewProvider;

        private Provider<TabPresenter> tabPresenterProvider;

        private TabComponentImpl(TabView viewParam) {

          initialize(viewParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final TabView viewParam) {
          this.viewProvider = InstanceFactory.create(viewParam);
          // TabPresenter reads the OverviewState bound to the enclosing activity component; the
          // raw cast passes the scoped OverviewPresenter unchanged.
          this.tabPresenterProvider = DoubleCheck.provider(TabPresenter_Factory.create(spotLocationRepositoryProvider, venueRepositoryProvider, (Provider) overviewPresenterProvider, overviewStateProvider, viewProvider));
        }

        @Override
        public void inject(TabFragment fragment) {
          injectTabFragment(fragment);
        }

        /**
         * The SpotLocationRepository and navigation controller are shared objects; the
         * TabPresenter is this component's own.
         */
        private TabFragment injectTabFragment(TabFragment instance) {
          TabFragment_MembersInjector.injectSpotLocationRepository(instance, spotLocationRepositoryProvider.get());
          TabFragment_MembersInjector.injectNavigationController(instance, overviewPresenterProvider.get());
          TabFragment_MembersInjector.injectPresenter(instance, tabPresenterProvider.get());
          return instance;
        }
      }

      /**
       * VenueListView is the only input. A new VenueAdapterModule is created in build().
       */
      private final class VenueListComponentBuilder implements VenueListComponent.Builder {
        private VenueListView view;

        @Override
        public VenueListComponentBuilder view(VenueListView view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public VenueListComponent build() {
          Preconditions.checkBuilderRequirement(view, VenueListView.class);
          return new VenueListComponentImpl(new VenueAdapterModule(), view);
        }
      }

      /**
       * The adapter delegate and the fragment share one VenueListPresenter per component.
       */
      private final class VenueListComponentImpl implements VenueListComponent {
        private final VenueAdapterModule venueAdapterModule;

        private Provider<VenueAdapterDelegate> venueAdapterDelegateProvider;

        private Provider<VenueListView> viewProvider;

        private Provider<VenueListPresenter> venueListPresenterProvider;

        private VenueListComponentImpl(VenueAdapterModule venueAdapterModuleParam,
            VenueListView viewParam) {
          this.venueAdapterModule = venueAdapterModuleParam;

          initialize(venueAdapterModuleParam, viewParam);

        }

        /**
         * VenueAdapterModule is asked on each call, but always with this component's single
         * VenueAdapterDelegate.
         */
        private DelegateAdapter getDelegateAdapter() {
          return VenueAdapterModule_ProvideDelegateAdapterFactory.provideDelegateAdapter(venueAdapterModule, venueAdapterDelegateProvider.get());
        }

        /**
         * The presenter must be assigned before the adapter delegate, because
         * VenueAdapterDelegate_Factory captures venueListPresenterProvider. Reversing the two
         * lines would give the delegate a null provider.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final VenueAdapterModule venueAdapterModuleParam,
            final VenueListView viewParam) {
          this.viewProvider = InstanceFactory.create(viewParam);
          this.venueListPresenterProvider = DoubleCheck.provider(VenueListPresenter_Factory.create(cityProvider, categoryControllerProvider, locationManagerProvider, venueRepositoryProvider, (Provider) overviewPresenterProvider, permissionHelperProvider, viewProvider));
          // The delegate receives the presenter's provider through a raw cast; its get() yields
          // the same scoped VenueListPresenter that the fragment's presenter field receives.
          this.venueAdapterDelegateProvider = DoubleCheck.provider(VenueAdapterDelegate_Factory.create((Provider) venueListPresenterProvider));
        }

        @Override
        public void inject(VenueListFragment fragment) {
          injectVenueListFragment(fragment);
        }

        /**
         * Each injection gets a DelegateAdapter from its own module call, wrapping the shared
         * delegate and presenter.
         */
        private VenueListFragment injectVenueListFragment(VenueListFragment instance) {
          VenueListFragment_MembersInjector.injectDelegateAdapter(instance, getDelegateAdapter());
          VenueListFragment_MembersInjector.injectPresenter(instance, venueListPresenterProvider.get());
          return instance;
        }
      }

      /**
       * SpotId is the only input and fixes which spot the built component describes.
       */
      private final class DetailComponentBuilder implements DetailComponent.Builder {
        private SpotId spotId;

        @Override
        public DetailComponentBuilder spotId(SpotId spotId) {
          this.spotId = Preconditions.checkNotNull(spotId);
          return this;
        }

        @Override
        public DetailComponent build() {
          Preconditions.checkBuilderRequirement(spotId, SpotId.class);
          return new DetailComponentImpl(new DetailAnalyticsModule(), spotId);
        }
      }

      /**
       * Owns one DetailTracker for its spot, separate from the tracker of any other detail or
       * pager component.
       */
      private final class DetailComponentImpl implements DetailComponent {
        private final SpotId spotId;

        private Provider<DetailTracker> provideDetailTrackerProvider;

        private DetailComponentImpl(DetailAnalyticsModule detailAnalyticsModuleParam,
            SpotId spotIdParam) {
          this.spotId = spotIdParam;

          initialize(detailAnalyticsModuleParam, spotIdParam);

        }

        private DetailIntentHelper getDetailIntentHelper() {
          return new DetailIntentHelper(provideActivityProvider.get(), city);
        }

        /**
         * A new SpotDetailHelper per call, built from the module's Context and the city.
         */
        private SpotDetailHelper getSpotDetailHelper() {
          return new SpotDetailHelper(AppModule_ProvideContext$app_releaseFactory.provideContext$app_release(appModule), city);
        }

        /**
         * Each call builds a new DetailViewModel over the city's CategoryController,
         * FavoriteManager and SpotLocationRepository, this component's DetailTracker, and the
         * bound SpotId.
         */
        private DetailViewModel getDetailViewModel() {
          return new DetailViewModel(categoryControllerProvider.get(), provideDetailTrackerProvider.get(), favoriteManagerProvider.get(), getSpotDetailHelper(), spotId, spotLocationRepositoryProvider.get());
        }

        /**
         * Unlike the other Factory helpers, this passes a method reference, so no DetailViewModel
         * is built here. One is built each time the reference is invoked, and every invocation
         * creates a new one.
         */
        private DetailViewModel.Factory getFactory() {
          return new DetailViewModel.Factory(this::getDetailViewModel);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final DetailAnalyticsModule detailAnalyticsModuleParam,
            final SpotId spotIdParam) {
          // Built from the app AnalyticsTracker and the city; wrapping it in DoubleCheck makes it
          // one per detail component.
          this.provideDetailTrackerProvider = DoubleCheck.provider(DetailAnalyticsModule_ProvideDetailTrackerFactory.create(detailAnalyticsModuleParam, analyticsTrackerProvider, cityProvider));
        }

        @Override
        public void inject(DetailFragment fragment) {
          injectDetailFragment(fragment);
        }

        /**
         * The DetailSheetOffset and navigation controller are the activity-wide objects; the
         * DetailTracker is this component's own.
         */
        private DetailFragment injectDetailFragment(DetailFragment instance) {
          DetailFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
          DetailFragment_MembersInjector.injectCity(instance, city);
          DetailFragment_MembersInjector.injectDetailIntentHelper(instance, getDetailIntentHelper());
          DetailFragment_MembersInjector.injectDetailSheetOffset(instance, detailSheetOffsetProvider.get());
          DetailFragment_MembersInjector.injectDetailTracker(instance, provideDetailTrackerProvider.get());
          DetailFragment_MembersInjector.injectFactory(instance, getFactory());
          DetailFragment_MembersInjector.injectNavigationController(instance, overviewPresenterProvider.get());
          return instance;
        }
      }

      /**
       * Has no inputs: it makes its own DetailAnalyticsModule in the constructor, then builds its
       * tracker from it.
       */
      private final class DetailPagerComponentImpl implements DetailPagerComponent {
        private final DetailAnalyticsModule detailAnalyticsModule;

        private Provider<DetailTracker> provideDetailTrackerProvider;

        private DetailPagerComponentImpl() {
          this.detailAnalyticsModule = new DetailAnalyticsModule();

          initialize();

        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // Same factory as DetailComponentImpl, but with this component's own module, so a pager
          // and a detail view each hold a distinct DetailTracker for the same city.
          this.provideDetailTrackerProvider = DoubleCheck.provider(DetailAnalyticsModule_ProvideDetailTrackerFactory.create(detailAnalyticsModule, analyticsTrackerProvider, cityProvider));
        }

        @Override
        public void inject(DetailsPagerFragment fragment) {
          injectDetailsPagerFragment(fragment);
        }

        /**
         * The LocationManager, OverviewPresenter and SpotLocationRepository are shared with the
         * rest of the city screen; the tracker is this pager's own.
         */
        private DetailsPagerFragment injectDetailsPagerFragment(DetailsPagerFragment instance) {
          DetailsPagerFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
          DetailsPagerFragment_MembersInjector.injectCity(instance, city);
          DetailsPagerFragment_MembersInjector.injectDetailTracker(instance, provideDetailTrackerProvider.get());
          DetailsPagerFragment_MembersInjector.injectLocationManager(instance, locationManagerProvider.get());
          DetailsPagerFragment_MembersInjector.injectNavigationController(instance, overviewPresenterProvider.get());
          DetailsPagerFragment_MembersInjector.injectSpotLocationRepository(instance, spotLocationRepositoryProvider.get());
          return instance;
        }
      }
    }
  }

  // Collects the six modules for the root component. Only AppModule is required; the others fall
  // back to new default instances in build().
  public static final class Builder {
    private AnalyticsModule analyticsModule;

    private AppModule appModule;

    private FirebaseModule firebaseModule;

    private NetworkModule networkModule;

    private ZentatecModule zentatecModule;

    private ThreadingModule threadingModule;

    private Builder() {
    }

    /**
     * Each setter rejects null with a NullPointerException and returns this Builder for chaining;
     * calling a setter twice keeps the last value.
     */
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder firebaseModule(FirebaseModule firebaseModule) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder zentatecModule(ZentatecModule zentatecModule) {
      this.zentatecModule = Preconditions.checkNotNull(zentatecModule);
      return this;
    }

    public Builder threadingModule(ThreadingModule threadingModule) {
      this.threadingModule = Preconditions.checkNotNull(threadingModule);
      return this;
    }

    /**
     * Defaults are filled in before construction. For example, builder().appModule(m).build()
     * creates new AnalyticsModule, FirebaseModule, NetworkModule, ZentatecModule and
     * ThreadingModule instances and passes them with m. Omitting appModule throws
     * IllegalStateException naming AppModule.
     */
    public AppComponent build() {
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (zentatecModule == null) {
        this.zentatecModule = new ZentatecModule();
      }
      if (threadingModule == null) {
        this.threadingModule = new ThreadingModule();
      }
      // The argument order must match the private constructor: analytics, app, firebase, network,
      // Zentatec, threading.
      return new DaggerAppComponent(analyticsModule, appModule, firebaseModule, networkModule, zentatecModule, threadingModule);
    }
  }
}
