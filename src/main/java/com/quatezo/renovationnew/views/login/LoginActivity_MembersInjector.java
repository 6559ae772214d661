/*
 * Wires a LoginActivity's postApi and sharedPreferencesUtils fields from two Dagger providers.
 * create and the constructor keep the providers, and injectMembers pulls a value from each,
 * postApi then sharedPreferencesUtils, writing them through the static setters.
 */
package com.quatezo.renovationnew.views.login;

import com.quatezo.renovationnew.network.PostApi;
import com.quatezo.renovationnew.utils.SharedPreferencesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<PostApi> postApiProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  public LoginActivity_MembersInjector(Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    this.postApiProvider = postApiProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    return new LoginActivity_MembersInjector(postApiProvider, sharedPreferencesUtilsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The providers are queried on every call rather than once at construction, so the injected
    // objects follow the providers' own reuse rules.
    injectPostApi(instance, postApiProvider.get());
    injectSharedPreferencesUtils(instance, sharedPreferencesUtilsProvider.get());
  }

  public static void injectPostApi(LoginActivity instance, PostApi postApi) {
    instance.postApi = postApi;
  }

  /**
   * Works without an injector instance when the value is already known; the direct write requires
   * the field to be visible from this package.
   */
  public static void injectSharedPreferencesUtils(LoginActivity instance,
      SharedPreferencesUtils sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }
}
