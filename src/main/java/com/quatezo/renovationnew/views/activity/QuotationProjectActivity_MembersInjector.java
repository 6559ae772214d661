/*
 * Assigns the postApi and sharedPreferencesUtils fields of a QuotationProjectActivity.
 * injectMembers draws from two stored Dagger providers, PostApi first, and routes each value
 * through a static setter that performs the raw field write.
 */
package com.quatezo.renovationnew.views.activity;

import com.quatezo.renovationnew.network.PostApi;
import com.quatezo.renovationnew.utils.SharedPreferencesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotationProjectActivity_MembersInjector implements MembersInjector<QuotationProjectActivity> {
  /**
   * Not resolved until injectMembers, and resolved again each call, so instance sharing follows
   * the provider's scoping.
   */
  private final Provider<PostApi> postApiProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  /**
   * Neither provider is checked for null.
   */
  public QuotationProjectActivity_MembersInjector(Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    this.postApiProvider = postApiProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  public static MembersInjector<QuotationProjectActivity> create(
      Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    return new QuotationProjectActivity_MembersInjector(postApiProvider, sharedPreferencesUtilsProvider);
  }

  @Override
  public void injectMembers(QuotationProjectActivity instance) {
    injectPostApi(instance, postApiProvider.get());
    injectSharedPreferencesUtils(instance, sharedPreferencesUtilsProvider.get());
  }

  public static void injectPostApi(QuotationProjectActivity instance, PostApi postApi) {
    instance.postApi = postApi;
  }

  /**
   * Direct assignment: the activity field must be accessible from this class, and a second
   * injection replaces the first value.
   */
  public static void injectSharedPreferencesUtils(QuotationProjectActivity instance,
      SharedPreferencesUtils sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }
}
