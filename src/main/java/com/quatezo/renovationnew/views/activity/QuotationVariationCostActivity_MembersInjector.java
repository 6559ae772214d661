/*
 * Populates a QuotationVariationCostActivity's PostApi and SharedPreferencesUtils fields. The
 * injector holds one Dagger provider per dependency and, on injectMembers, calls get on each in
 * turn and forwards the result to a static setter; the setters do the actual field writes and work
 * without the providers too.
 */
package com.quatezo.renovationnew.views.activity;

import com.quatezo.renovationnew.network.PostApi;
import com.quatezo.renovationnew.utils.SharedPreferencesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotationVariationCostActivity_MembersInjector implements MembersInjector<QuotationVariationCostActivity> {
  private final Provider<PostApi> postApiProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  /**
   * Providers are stored unchecked and unresolved; resolution happens only when an activity is
   * injected.
   */
  public QuotationVariationCostActivity_MembersInjector(Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    this.postApiProvider = postApiProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  public static MembersInjector<QuotationVariationCostActivity> create(
      Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    return new QuotationVariationCostActivity_MembersInjector(postApiProvider, sharedPreferencesUtilsProvider);
  }

  @Override
  public void injectMembers(QuotationVariationCostActivity instance) {
    injectPostApi(instance, postApiProvider.get());
    // Runs after postApi is set, so a failure here leaves the activity with postApi assigned but
    // sharedPreferencesUtils unset.
    injectSharedPreferencesUtils(instance, sharedPreferencesUtilsProvider.get());
  }

  public static void injectPostApi(QuotationVariationCostActivity instance, PostApi postApi) {
    instance.postApi = postApi;
  }

  public static void injectSharedPreferencesUtils(QuotationVariationCostActivity instance,
      SharedPreferencesUtils sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }
}
