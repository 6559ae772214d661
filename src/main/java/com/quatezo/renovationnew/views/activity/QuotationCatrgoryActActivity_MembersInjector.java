/*
 * Sets the postApi and sharedPreferencesUtils fields of a QuotationCatrgoryActActivity, taking
 * each value from a Dagger Provider held by this injector; the static setters also let a caller
 * assign values without any provider.
 */
package com.quatezo.renovationnew.views.activity;

import com.quatezo.renovationnew.network.PostApi;
import com.quatezo.renovationnew.utils.SharedPreferencesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotationCatrgoryActActivity_MembersInjector implements MembersInjector<QuotationCatrgoryActActivity> {
  private final Provider<PostApi> postApiProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  /**
   * Both providers are stored as given without null checks, so a null one fails only later, when
   * injectMembers calls get on it.
   */
  public QuotationCatrgoryActActivity_MembersInjector(Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    this.postApiProvider = postApiProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  public static MembersInjector<QuotationCatrgoryActActivity> create(
      Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    return new QuotationCatrgoryActActivity_MembersInjector(postApiProvider, sharedPreferencesUtilsProvider);
  }

  @Override
  public void injectMembers(QuotationCatrgoryActActivity instance) {
    // Each call asks the provider again, so repeated injections may or may not receive the same
    // PostApi instance.
    injectPostApi(instance, postApiProvider.get());
    injectSharedPreferencesUtils(instance, sharedPreferencesUtilsProvider.get());
  }

  public static void injectPostApi(QuotationCatrgoryActActivity instance, PostApi postApi) {
    instance.postApi = postApi;
  }

  public static void injectSharedPreferencesUtils(QuotationCatrgoryActActivity instance,
      SharedPreferencesUtils sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }
}
