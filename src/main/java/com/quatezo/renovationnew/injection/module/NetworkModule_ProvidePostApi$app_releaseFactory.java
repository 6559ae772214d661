/*
 * Supplies PostApi to the injector. Each get() asks retrofitProvider for a Retrofit, passes it to
 * the module's providePostApi$app_release and throws if that returns null. Nothing is cached here,
 * so every get() calls the module again.
 */
package com.quatezo.renovationnew.injection.module;

import com.quatezo.renovationnew.network.PostApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePostApi$app_releaseFactory implements Factory<PostApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePostApi$app_releaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PostApi get() {
    return Preconditions.checkNotNull(module.providePostApi$app_release(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same object as the constructor.
   */
  public static NetworkModule_ProvidePostApi$app_releaseFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePostApi$app_releaseFactory(module, retrofitProvider);
  }
}
