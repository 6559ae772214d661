/*
 * Supplies a Retrofit that the module's provideVerifiedRetrofitInterface$app_release builds from a
 * SharedPreferencesUtils. That input is the type NetworkModule_ProvidePreferencesFactory yields,
 * and the output is the type NetworkModule_ProvidePostApi$app_releaseFactory takes.
 */
package com.quatezo.renovationnew.injection.module;

import com.quatezo.renovationnew.utils.SharedPreferencesUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideVerifiedRetrofitInterface$app_releaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  public NetworkModule_ProvideVerifiedRetrofitInterface$app_releaseFactory(NetworkModule module,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    this.module = module;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  @Override
  public Retrofit get() {
    // The preferences provider is asked first, then the module. A null Retrofit is stopped by
    // checkNotNull, so it never reaches the PostApi factory.
    return Preconditions.checkNotNull(module.provideVerifiedRetrofitInterface$app_release(sharedPreferencesUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideVerifiedRetrofitInterface$app_releaseFactory create(
      NetworkModule module, Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    return new NetworkModule_ProvideVerifiedRetrofitInterface$app_releaseFactory(module, sharedPreferencesUtilsProvider);
  }
}
