/*
 * Completes a QuotationCatrgoryActivity by assigning its postApi and sharedPreferencesUtils
 * fields. injectMembers fetches one value from each stored Dagger provider, in that order, and
 * delegates the write to a static setter per field.
 */
package com.quatezo.renovationnew.views.activity;

import com.quatezo.renovationnew.network.PostApi;
import com.quatezo.renovationnew.utils.SharedPreferencesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotationCatrgoryActivity_MembersInjector implements MembersInjector<QuotationCatrgoryActivity> {
  private final Provider<PostApi> postApiProvider;

  /**
   * Like postApiProvider, final and set once in the constructor; get is invoked once per injected
   * activity.
   */
  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  public QuotationCatrgoryActivity_MembersInjector(Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    this.postApiProvider = postApiProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  public static MembersInjector<QuotationCatrgoryActivity> create(
      Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    return new QuotationCatrgoryActivity_MembersInjector(postApiProvider, sharedPreferencesUtilsProvider);
  }

  @Override
  public void injectMembers(QuotationCatrgoryActivity instance) {
    // If postApiProvider.get throws, sharedPreferencesUtils is left unassigned.
    injectPostApi(instance, postApiProvider.get());
    injectSharedPreferencesUtils(instance, sharedPreferencesUtilsProvider.get());
  }

  /**
   * Overwrites whatever postApi held; the field must be visible to this class, so it cannot be
   * private.
   */
  public static void injectPostApi(QuotationCatrgoryActivity instance, PostApi postApi) {
    instance.postApi = postApi;
  }

  public static void injectSharedPreferencesUtils(QuotationCatrgoryActivity instance,
      SharedPreferencesUtils sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }
}
