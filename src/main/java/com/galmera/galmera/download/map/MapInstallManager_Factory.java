/*
 * Supplies MapInstallManager instances by resolving an SKPackageManager and an SKVersioningManager
 * from providers and passing both to the MapInstallManager constructor. The factory holds
 * providers rather than values, so no dependency is looked up when the factory itself is built,
 * only when get() runs.
 */
package com.galmera.galmera.download.map;

import com.zentatec.ngx.packages.SKPackageManager;
import com.zentatec.ngx.versioning.SKVersioningManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapInstallManager_Factory implements Factory<MapInstallManager> {
  private final Provider<SKPackageManager> packageManagerProvider;

  private final Provider<SKVersioningManager> versioningManagerProvider;

  public MapInstallManager_Factory(Provider<SKPackageManager> packageManagerProvider,
      Provider<SKVersioningManager> versioningManagerProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.versioningManagerProvider = versioningManagerProvider;
  }

  @Override
  public MapInstallManager get() {
    // Each call asks both providers again and returns a new MapInstallManager. Whether the package
    // or versioning manager is shared between managers depends on how those providers are bound.
    return newInstance(packageManagerProvider.get(), versioningManagerProvider.get());
  }

  public static MapInstallManager_Factory create(
      Provider<SKPackageManager> packageManagerProvider,
      Provider<SKVersioningManager> versioningManagerProvider) {
    return new MapInstallManager_Factory(packageManagerProvider, versioningManagerProvider);
  }

  public static MapInstallManager newInstance(SKPackageManager packageManager,
      SKVersioningManager versioningManager) {
    return new MapInstallManager(packageManager, versioningManager);
  }
}
