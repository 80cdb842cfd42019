/*
 * Tells Dagger to supply DownloadPresenter wherever DownloadContract.Presenter is injected.
 */
package com.galmera.galmera.download

import dagger.Binds

@dagger.Module
abstract class DownloadModule {

    @Binds
    abstract fun presenter(presenter: DownloadPresenter) : DownloadContract.Presenter

}
