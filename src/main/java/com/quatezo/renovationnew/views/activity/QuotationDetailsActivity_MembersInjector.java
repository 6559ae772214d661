/*
 * Wires a QuotationDetailsActivity's two dependency fields, the PostApi network client and the
 * SharedPreferencesUtils helper, from Dagger providers. The injector is built once via create and
 * may be reused: each injectMembers call resolves both providers afresh for the given activity.
 */
package com.quatezo.renovationnew.views.activity;

import com.quatezo.renovationnew.network.PostApi;
import com.quatezo.renovationnew.utils.SharedPreferencesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotationDetailsActivity_MembersInjector implements MembersInjector<QuotationDetailsActivity> {
  private final Provider<PostApi> postApiProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  /**
   * Keeps the providers unresolved so no dependency is created until an activity is actually
   * injected.
   */
  public QuotationDetailsActivity_MembersInjector(Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    this.postApiProvider = postApiProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  public static MembersInjector<QuotationDetailsActivity> create(
      Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    return new QuotationDetailsActivity_MembersInjector(postApiProvider, sharedPreferencesUtilsProvider);
  }

  @Override
  public void injectMembers(QuotationDetailsActivity instance) {
    // An exception from this get leaves both fields unset, since it runs first.
    injectPostApi(instance, postApiProvider.get());
    injectSharedPreferencesUtils(instance, sharedPreferencesUtilsProvider.get());
  }

  public static void injectPostApi(QuotationDetailsActivity instance, PostApi postApi) {
    instance.postApi = postApi;
  }

  /**
   * Plain field write with no checks; a null argument is stored as null.
   */
  public static void injectSharedPreferencesUtils(QuotationDetailsActivity instance,
      SharedPreferencesUtils sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }
}
