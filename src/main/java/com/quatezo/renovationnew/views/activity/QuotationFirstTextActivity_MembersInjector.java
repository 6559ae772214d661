/*
 * Supplies a QuotationFirstTextActivity with its PostApi and SharedPreferencesUtils through field
 * assignment. Two Dagger providers are held as final fields; injectMembers resolves them and
 * passes the results to static setters, which callers may also use directly to set one field
 * alone.
 */
package com.quatezo.renovationnew.views.activity;

import com.quatezo.renovationnew.network.PostApi;
import com.quatezo.renovationnew.utils.SharedPreferencesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotationFirstTextActivity_MembersInjector implements MembersInjector<QuotationFirstTextActivity> {
  private final Provider<PostApi> postApiProvider;

  /**
   * Resolved on each injectMembers call, never at construction.
   */
  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  public QuotationFirstTextActivity_MembersInjector(Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    this.postApiProvider = postApiProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  /**
   * Static factory equivalent to the constructor, typed as the Dagger interface.
   */
  public static MembersInjector<QuotationFirstTextActivity> create(
      Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    return new QuotationFirstTextActivity_MembersInjector(postApiProvider, sharedPreferencesUtilsProvider);
  }

  @Override
  public void injectMembers(QuotationFirstTextActivity instance) {
    injectPostApi(instance, postApiProvider.get());
    injectSharedPreferencesUtils(instance, sharedPreferencesUtilsProvider.get());
  }

  /**
   * Requires postApi on the activity to be non-private; no null check is made on either argument.
   */
  public static void injectPostApi(QuotationFirstTextActivity instance, PostApi postApi) {
    instance.postApi = postApi;
  }

  public static void injectSharedPreferencesUtils(QuotationFirstTextActivity instance,
      SharedPreferencesUtils sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }
}
