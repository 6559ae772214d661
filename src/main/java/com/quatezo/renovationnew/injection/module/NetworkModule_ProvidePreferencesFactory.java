/*
 * Supplies SharedPreferencesUtils by passing the Application from applicationProvider to the
 * static NetworkModule.providePreferences, so unlike its sibling factories it holds no module
 * instance. A null result makes get() throw, and each get() calls the static method again.
 */
package com.quatezo.renovationnew.injection.module;

import android.app.Application;

import com.quatezo.renovationnew.utils.SharedPreferencesUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidePreferencesFactory implements Factory<SharedPreferencesUtils> {
  private final Provider<Application> applicationProvider;

  public NetworkModule_ProvidePreferencesFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferencesUtils get() {
    // The provider is read on every call, so the Application is fetched each time, not once at
    // construction.
    return Preconditions.checkNotNull(NetworkModule.providePreferences(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvidePreferencesFactory create(Provider<Application> applicationProvider) {
    return new NetworkModule_ProvidePreferencesFactory(applicationProvider);
  }
}
