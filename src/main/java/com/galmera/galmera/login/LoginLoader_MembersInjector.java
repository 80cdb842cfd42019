/*
 * Sets the mUserManager field of a LoginLoader under Dagger's MembersInjector contract.
 * injectMembers pulls one UserManager from the held provider on each call and passes it to the
 * static setter. The field is package-private, so this class has to stay in the loader's package.
 */
package com.galmera.galmera.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginLoader_MembersInjector implements MembersInjector<LoginLoader> {
  private final Provider<UserManager> mUserManagerProvider;

  public LoginLoader_MembersInjector(Provider<UserManager> mUserManagerProvider) {
    this.mUserManagerProvider = mUserManagerProvider;
  }

  public static MembersInjector<LoginLoader> create(Provider<UserManager> mUserManagerProvider) {
    return new LoginLoader_MembersInjector(mUserManagerProvider);
  }

  @Override
  public void injectMembers(LoginLoader instance) {
    injectMUserManager(instance, mUserManagerProvider.get());
  }

  public static void injectMUserManager(LoginLoader instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }
}
