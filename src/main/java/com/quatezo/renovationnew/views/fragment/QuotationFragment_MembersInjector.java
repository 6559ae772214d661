/*
 * Sets the postApi and sharedPreferencesUtils fields of a QuotationFragment using two Dagger
 * providers. The providers are kept from the constructor or create, and injectMembers reads one
 * value from each and hands it to the matching static setter, postApi first.
 */
package com.quatezo.renovationnew.views.fragment;

import com.quatezo.renovationnew.network.PostApi;
import com.quatezo.renovationnew.utils.SharedPreferencesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotationFragment_MembersInjector implements MembersInjector<QuotationFragment> {
  private final Provider<PostApi> postApiProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  public QuotationFragment_MembersInjector(Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    this.postApiProvider = postApiProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  public static MembersInjector<QuotationFragment> create(Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    return new QuotationFragment_MembersInjector(postApiProvider, sharedPreferencesUtilsProvider);
  }

  @Override
  public void injectMembers(QuotationFragment instance) {
    // Each call asks the providers anew rather than reusing a value stored here, so repeated
    // injection gets whatever the providers return at that moment.
    injectPostApi(instance, postApiProvider.get());
    injectSharedPreferencesUtils(instance, sharedPreferencesUtilsProvider.get());
  }

  public static void injectPostApi(QuotationFragment instance, PostApi postApi) {
    instance.postApi = postApi;
  }

  /**
   * No null check is made, so a null argument simply leaves the field null; the assignment needs
   * the field visible from this package.
   */
  public static void injectSharedPreferencesUtils(QuotationFragment instance,
      SharedPreferencesUtils sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }
}
