/*
 * Sets the billingProvider field of a BuyDialogFragment under Dagger's MembersInjector contract.
 * injectMembers asks the held provider for a BillingProvider and passes it to the static setter,
 * which can also be called with an instance already in hand. The field must stay visible within
 * this package for the setter to compile.
 */
package com.galmera.galmera.preview.city;

import com.galmera.galmera.preview.billing.BillingProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyDialogFragment_MembersInjector implements MembersInjector<BuyDialogFragment> {
  private final Provider<BillingProvider> billingProvider;

  public BuyDialogFragment_MembersInjector(Provider<BillingProvider> billingProvider) {
    this.billingProvider = billingProvider;
  }

  public static MembersInjector<BuyDialogFragment> create(
      Provider<BillingProvider> billingProvider) {
    return new BuyDialogFragment_MembersInjector(billingProvider);
  }

  @Override
  public void injectMembers(BuyDialogFragment instance) {
    injectBillingProvider(instance, billingProvider.get());
  }

  public static void injectBillingProvider(BuyDialogFragment instance,
      BillingProvider billingProvider) {
    instance.billingProvider = billingProvider;
  }
}
