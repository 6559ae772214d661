/*
 * Injects a PostApi and a SharedPreferencesUtils into a QuotationCatrgoryActhostActivity. The
 * instance method resolves both dependencies through stored Dagger providers, while the two static
 * methods do the plain field writes and can also be called on their own, so a caller can supply
 * values directly.
 */
package com.quatezo.renovationnew.views.activity;

import com.quatezo.renovationnew.network.PostApi;
import com.quatezo.renovationnew.utils.SharedPreferencesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotationCatrgoryActhostActivity_MembersInjector implements MembersInjector<QuotationCatrgoryActhostActivity> {
  private final Provider<PostApi> postApiProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  public QuotationCatrgoryActhostActivity_MembersInjector(Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    this.postApiProvider = postApiProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  /**
   * Equivalent to the constructor; returns the injector typed as the Dagger MembersInjector
   * interface.
   */
  public static MembersInjector<QuotationCatrgoryActhostActivity> create(
      Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    return new QuotationCatrgoryActhostActivity_MembersInjector(postApiProvider, sharedPreferencesUtilsProvider);
  }

  @Override
  public void injectMembers(QuotationCatrgoryActhostActivity instance) {
    injectPostApi(instance, postApiProvider.get());
    injectSharedPreferencesUtils(instance, sharedPreferencesUtilsProvider.get());
  }

  public static void injectPostApi(QuotationCatrgoryActhostActivity instance, PostApi postApi) {
    instance.postApi = postApi;
  }

  /**
   * The activity field is written directly, so it must be non-private; any earlier value is
   * overwritten, including with null.
   */
  public static void injectSharedPreferencesUtils(QuotationCatrgoryActhostActivity instance,
      SharedPreferencesUtils sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }
}
