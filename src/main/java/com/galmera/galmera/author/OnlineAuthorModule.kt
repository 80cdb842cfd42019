package com.galmera.galmera.author

import dagger.Binds
import dagger.Module

@Module
abstract class OnlineAuthorModule {
    /**
     * Downloads the author archive when one is available, then reads the local file.
     */
    @Binds
    abstract fun authorRepository(authorRepository: OnlineAuthorRepository): AuthorRepository
}
