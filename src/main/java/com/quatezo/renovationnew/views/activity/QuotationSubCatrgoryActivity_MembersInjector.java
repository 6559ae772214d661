/*
 * Gives a QuotationSubCatrgoryActivity its network client and preferences helper by writing two
 * fields. create or the constructor captures a Dagger provider for each; injectMembers then
 * obtains both values and assigns them through the static setters, postApi before
 * sharedPreferencesUtils.
 */
package com.quatezo.renovationnew.views.activity;

import com.quatezo.renovationnew.network.PostApi;
import com.quatezo.renovationnew.utils.SharedPreferencesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotationSubCatrgoryActivity_MembersInjector implements MembersInjector<QuotationSubCatrgoryActivity> {
  /**
   * Called through get once per injectMembers call; a null provider surfaces as a
   * NullPointerException there.
   */
  private final Provider<PostApi> postApiProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  public QuotationSubCatrgoryActivity_MembersInjector(Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    this.postApiProvider = postApiProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  public static MembersInjector<QuotationSubCatrgoryActivity> create(
      Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    return new QuotationSubCatrgoryActivity_MembersInjector(postApiProvider, sharedPreferencesUtilsProvider);
  }

  @Override
  public void injectMembers(QuotationSubCatrgoryActivity instance) {
    injectPostApi(instance, postApiProvider.get());
    injectSharedPreferencesUtils(instance, sharedPreferencesUtilsProvider.get());
  }

  /**
   * Usable without the providers to set postApi alone; writes straight into the activity's
   * non-private field.
   */
  public static void injectPostApi(QuotationSubCatrgoryActivity instance, PostApi postApi) {
    instance.postApi = postApi;
  }

  /**
   * Replaces any value already in the field.
   */
  public static void injectSharedPreferencesUtils(QuotationSubCatrgoryActivity instance,
      SharedPreferencesUtils sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }
}
