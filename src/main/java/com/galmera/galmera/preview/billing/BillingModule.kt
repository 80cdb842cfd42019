/*
 * Binds the BillingProvider interface to BillingProviderImpl for Dagger injection.
 */
package com.galmera.galmera.preview.billing

import dagger.Binds
import dagger.Module

@Module
abstract class BillingModule {
    @Binds
    abstract fun billingProvider(impl: BillingProviderImpl): BillingProvider
}
