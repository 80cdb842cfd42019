/*
 * Exposes a builder for AuthorFragmentComponent, so a host can create that component.
 */
package com.galmera.galmera.author

interface AuthorFragmentComponentProvider {
    fun getAuthorFragmentComponent(): AuthorFragmentComponent.Builder
}
