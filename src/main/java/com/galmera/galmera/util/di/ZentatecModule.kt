/*
 * Exposes the objects returned by the static getInstance() accessors of SKMaps, SKPackageManager
 * and SKVersioningManager as singleton bindings. Injected code receives exactly the instance each
 * accessor returns.
 */
package com.galmera.galmera.util.di

import com.zentatec.ngx.SKMaps
import com.zentatec.ngx.packages.SKPackageManager
import com.zentatec.ngx.versioning.SKVersioningManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ZentatecModule {

    @Provides
    @Singleton
    fun provideSKMaps(): SKMaps {
        return SKMaps.getInstance()
    }

    @Provides
    @Singleton
    fun provideSKPackageManager(): SKPackageManager {
        return SKPackageManager.getInstance()
    }

    @Provides
    @Singleton
    fun provideSKVersioningManager(): SKVersioningManager {
        return SKVersioningManager.getInstance()
    }

}
