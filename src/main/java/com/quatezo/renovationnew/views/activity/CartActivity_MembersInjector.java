/*
 * Fills a CartActivity's network client and preferences helper fields from two Dagger providers:
 * create builds the injector, and injectMembers pulls one value from each provider and passes it
 * to the matching static setter.
 */
package com.quatezo.renovationnew.views.activity;

import com.quatezo.renovationnew.network.PostApi;
import com.quatezo.renovationnew.utils.SharedPreferencesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartActivity_MembersInjector implements MembersInjector<CartActivity> {
  /**
   * Read anew on each injectMembers call, so whether activities share one PostApi depends on the
   * provider's scope.
   */
  private final Provider<PostApi> postApiProvider;

  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  public CartActivity_MembersInjector(Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    this.postApiProvider = postApiProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  public static MembersInjector<CartActivity> create(Provider<PostApi> postApiProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    return new CartActivity_MembersInjector(postApiProvider, sharedPreferencesUtilsProvider);
  }

  @Override
  public void injectMembers(CartActivity instance) {
    injectPostApi(instance, postApiProvider.get());
    injectSharedPreferencesUtils(instance, sharedPreferencesUtilsProvider.get());
  }

  /**
   * Assigns the field directly, so CartActivity.postApi must not be private.
   */
  public static void injectPostApi(CartActivity instance, PostApi postApi) {
    instance.postApi = postApi;
  }

  public static void injectSharedPreferencesUtils(CartActivity instance,
      SharedPreferencesUtils sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }
}
