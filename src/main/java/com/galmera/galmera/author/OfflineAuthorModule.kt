/*
 * Dagger module that makes OfflineAuthorRepository the AuthorRepository, reading only local files.
 */
package com.galmera.galmera.author

import dagger.Binds
import dagger.Module

@Module
abstract class OfflineAuthorModule {
    @Binds
    abstract fun authorRepository(authorRepository: OfflineAuthorRepository): AuthorRepository
}
