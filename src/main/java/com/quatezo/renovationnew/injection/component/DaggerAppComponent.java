/*
 * Builds the application's dependency graph from a NetworkModule and an Application supplied
 * through the Builder. It then injects a PostApi and a SharedPreferencesUtils into each supported
 * activity and fragment. initialize chains the providers: the preferences provider feeds the
 * Retrofit interface factory, which in turn feeds the PostApi provider. Preferences are cached
 * with double-checked locking and PostApi with single-check caching, so injected screens share one
 * preferences instance and normally one PostApi. Both builder inputs must be set before build.
 */
package com.quatezo.renovationnew.injection.component;

import android.app.Application;

import com.quatezo.renovationnew.injection.module.NetworkModule;
import com.quatezo.renovationnew.injection.module.NetworkModule_ProvidePostApi$app_releaseFactory;
import com.quatezo.renovationnew.injection.module.NetworkModule_ProvidePreferencesFactory;
import com.quatezo.renovationnew.injection.module.NetworkModule_ProvideVerifiedRetrofitInterface$app_releaseFactory;
import com.quatezo.renovationnew.network.PostApi;
import com.quatezo.renovationnew.utils.SharedPreferencesUtils;
import com.quatezo.renovationnew.views.activity.CartActivity;
import com.quatezo.renovationnew.views.activity.CartActivity_MembersInjector;
import com.quatezo.renovationnew.views.activity.QuotationCatrgoryActActivity;
import com.quatezo.renovationnew.views.activity.QuotationCatrgoryActActivity_MembersInjector;
import com.quatezo.renovationnew.views.activity.QuotationCatrgoryActhostActivity;
import com.quatezo.renovationnew.views.activity.QuotationCatrgoryActhostActivity_MembersInjector;
import com.quatezo.renovationnew.views.activity.QuotationCatrgoryActivity;
import com.quatezo.renovationnew.views.activity.QuotationCatrgoryActivity_MembersInjector;
import com.quatezo.renovationnew.views.activity.QuotationDetailsActivity;
import com.quatezo.renovationnew.views.activity.QuotationDetailsActivity_MembersInjector;
import com.quatezo.renovationnew.views.activity.QuotationFirstTextActivity;
import com.quatezo.renovationnew.views.activity.QuotationFirstTextActivity_MembersInjector;
import com.quatezo.renovationnew.views.activity.QuotationProjectActivity;
import com.quatezo.renovationnew.views.activity.QuotationProjectActivity_MembersInjector;
import com.quatezo.renovationnew.views.activity.QuotationSubCatrgoryActivity;
import com.quatezo.renovationnew.views.activity.QuotationSubCatrgoryActivity_MembersInjector;
import com.quatezo.renovationnew.views.activity.QuotationVariationCostActivity;
import com.quatezo.renovationnew.views.activity.QuotationVariationCostActivity_MembersInjector;
import com.quatezo.renovationnew.views.fragment.ProjectFragment;
import com.quatezo.renovationnew.views.fragment.ProjectFragment_MembersInjector;
import com.quatezo.renovationnew.views.fragment.QuotationFragment;
import com.quatezo.renovationnew.views.fragment.QuotationFragment_MembersInjector;
import com.quatezo.renovationnew.views.login.LoginActivity;
import com.quatezo.renovationnew.views.login.LoginActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Returns the exact Application passed to the builder on every get.
   */
  private Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck in initialize, so the preferences object is created once, under a lock,
   * on first use and shared afterward.
   */
  private Provider<SharedPreferencesUtils> providePreferencesProvider;

  /**
   * Unscoped, so each get runs the module method again. Its only consumer here is the PostApi
   * provider, which asks for it while building its instance.
   */
  private NetworkModule_ProvideVerifiedRetrofitInterface$app_releaseFactory provideVerifiedRetrofitInterface$app_releaseProvider;

  /**
   * Wrapped in SingleCheck, which caches the first PostApi it builds but takes no lock. Two
   * threads racing on the first get could each build one.
   */
  private Provider<PostApi> providePostApi$app_releaseProvider;

  /**
   * Private, so instances come only from Builder.build after both inputs have been checked.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters here: each provider is made from the ones assigned above it. Moving a line
    // down would hand a factory a provider field that is still null.
    this.applicationProvider = InstanceFactory.create(builder.application);
    this.providePreferencesProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidePreferencesFactory.create(applicationProvider));
    this.provideVerifiedRetrofitInterface$app_releaseProvider =
        NetworkModule_ProvideVerifiedRetrofitInterface$app_releaseFactory.create(
            builder.networkModule, providePreferencesProvider);
    this.providePostApi$app_releaseProvider =
        SingleCheck.provider(
            NetworkModule_ProvidePostApi$app_releaseFactory.create(
                builder.networkModule, provideVerifiedRetrofitInterface$app_releaseProvider));
  }

  /**
   * Sets no members on the application.
   */
  @Override
  public void inject(Application application) {
    
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    // Every inject overload forwards to a private helper for the same target type and ignores the
    // instance it returns.
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(QuotationCatrgoryActivity quotationCatrgoryActivity) {
    injectQuotationCatrgoryActivity(quotationCatrgoryActivity);
  }

  @Override
  public void inject(QuotationCatrgoryActhostActivity quotationCatrgoryActhostActivity) {
    injectQuotationCatrgoryActhostActivity(quotationCatrgoryActhostActivity);
  }

  @Override
  public void inject(QuotationSubCatrgoryActivity quotationSubCatrgoryActivity) {
    injectQuotationSubCatrgoryActivity(quotationSubCatrgoryActivity);
  }

  @Override
  public void inject(QuotationDetailsActivity quotationDetailsActivity) {
    injectQuotationDetailsActivity(quotationDetailsActivity);
  }

  @Override
  public void inject(QuotationCatrgoryActActivity quotationCatrgoryActActivity) {
    injectQuotationCatrgoryActActivity(quotationCatrgoryActActivity);
  }

  @Override
  public void inject(ProjectFragment projectFragment) {
    injectProjectFragment(projectFragment);
  }

  @Override
  public void inject(QuotationFragment quotationFragment) {
    injectQuotationFragment(quotationFragment);
  }

  @Override
  public void inject(QuotationProjectActivity quotationProjectActivity) {
    injectQuotationProjectActivity(quotationProjectActivity);
  }

  @Override
  public void inject(CartActivity cartActivity) {
    injectCartActivity(cartActivity);
  }

  @Override
  public void inject(QuotationFirstTextActivity quotationFirstTextActivity) {
    injectQuotationFirstTextActivity(quotationFirstTextActivity);
  }

  @Override
  public void inject(QuotationVariationCostActivity quotationVariationCostActivity) {
    injectQuotationVariationCostActivity(quotationVariationCostActivity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // PostApi is fetched first. If it has not been built yet, this pulls the preferences through
    // the Retrofit factory, so both members receive the same preferences instance.
    LoginActivity_MembersInjector.injectPostApi(instance, providePostApi$app_releaseProvider.get());
    LoginActivity_MembersInjector.injectSharedPreferencesUtils(
        instance, providePreferencesProvider.get());
    return instance;
  }

  private QuotationCatrgoryActivity injectQuotationCatrgoryActivity(
      QuotationCatrgoryActivity instance) {
    // Once any earlier injection has built PostApi, this get returns that cached instance instead
    // of calling the module again.
    QuotationCatrgoryActivity_MembersInjector.injectPostApi(
        instance, providePostApi$app_releaseProvider.get());
    // Gets the same preferences object that every other target receives, because of the
    // DoubleCheck scope.
    QuotationCatrgoryActivity_MembersInjector.injectSharedPreferencesUtils(
        instance, providePreferencesProvider.get());
    return instance;
  }

  private QuotationCatrgoryActhostActivity injectQuotationCatrgoryActhostActivity(
      QuotationCatrgoryActhostActivity instance) {
    // Follows the same two-step pattern as the other activities: the network client first, then
    // the preferences.
    QuotationCatrgoryActhostActivity_MembersInjector.injectPostApi(
        instance, providePostApi$app_releaseProvider.get());
    QuotationCatrgoryActhostActivity_MembersInjector.injectSharedPreferencesUtils(
        instance, providePreferencesProvider.get());
    return instance;
  }

  private QuotationSubCatrgoryActivity injectQuotationSubCatrgoryActivity(
      QuotationSubCatrgoryActivity instance) {
    // Both members are set on the passed instance itself; no copy is made, and the same instance
    // is returned.
    QuotationSubCatrgoryActivity_MembersInjector.injectPostApi(
        instance, providePostApi$app_releaseProvider.get());
    QuotationSubCatrgoryActivity_MembersInjector.injectSharedPreferencesUtils(
        instance, providePreferencesProvider.get());
    return instance;
  }

  private QuotationDetailsActivity injectQuotationDetailsActivity(
      QuotationDetailsActivity instance) {
    // If no other screen has been injected yet, this is where the first PostApi and preferences
    // objects get created.
    QuotationDetailsActivity_MembersInjector.injectPostApi(
        instance, providePostApi$app_releaseProvider.get());
    QuotationDetailsActivity_MembersInjector.injectSharedPreferencesUtils(
        instance, providePreferencesProvider.get());
    return instance;
  }

  private QuotationCatrgoryActActivity injectQuotationCatrgoryActActivity(
      QuotationCatrgoryActActivity instance) {
    QuotationCatrgoryActActivity_MembersInjector.injectPostApi(
        instance, providePostApi$app_releaseProvider.get());
    QuotationCatrgoryActActivity_MembersInjector.injectSharedPreferencesUtils(
        instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Fragments are filled the same way as activities. The caller decides at which point in the
   * fragment lifecycle to call inject.
   */
  private ProjectFragment injectProjectFragment(ProjectFragment instance) {
    ProjectFragment_MembersInjector.injectPostApi(instance, providePostApi$app_releaseProvider.get());
    ProjectFragment_MembersInjector.injectSharedPreferencesUtils(
        instance, providePreferencesProvider.get());
    return instance;
  }

  private QuotationFragment injectQuotationFragment(QuotationFragment instance) {
    QuotationFragment_MembersInjector.injectPostApi(
        instance, providePostApi$app_releaseProvider.get());
    QuotationFragment_MembersInjector.injectSharedPreferencesUtils(
        instance, providePreferencesProvider.get());
    return instance;
  }

  private QuotationProjectActivity injectQuotationProjectActivity(
      QuotationProjectActivity instance) {
    // The members are assigned through the generated members injector for this activity, which
    // sets the target's injectable members.
    QuotationProjectActivity_MembersInjector.injectPostApi(
        instance, providePostApi$app_releaseProvider.get());
    QuotationProjectActivity_MembersInjector.injectSharedPreferencesUtils(
        instance, providePreferencesProvider.get());
    return instance;
  }

  private CartActivity injectCartActivity(CartActivity instance) {
    // The cart screen receives the same shared PostApi and preferences as every other target, so
    // state kept in either is visible across screens.
    CartActivity_MembersInjector.injectPostApi(instance, providePostApi$app_releaseProvider.get());
    CartActivity_MembersInjector.injectSharedPreferencesUtils(
        instance, providePreferencesProvider.get());
    return instance;
  }

  private QuotationFirstTextActivity injectQuotationFirstTextActivity(
      QuotationFirstTextActivity instance) {
    QuotationFirstTextActivity_MembersInjector.injectPostApi(
        instance, providePostApi$app_releaseProvider.get());
    QuotationFirstTextActivity_MembersInjector.injectSharedPreferencesUtils(
        instance, providePreferencesProvider.get());
    return instance;
  }

  private QuotationVariationCostActivity injectQuotationVariationCostActivity(
      QuotationVariationCostActivity instance) {
    // This is the last helper and has the same two calls as the others. A target needing another
    // dependency would need its own provider set up in initialize.
    QuotationVariationCostActivity_MembersInjector.injectPostApi(
        instance, providePostApi$app_releaseProvider.get());
    QuotationVariationCostActivity_MembersInjector.injectSharedPreferencesUtils(
        instance, providePreferencesProvider.get());
    return instance;
  }

  /**
   * Collects the two graph inputs. The setters may be called in any order and repeated, and the
   * last value set is kept.
   */
  private static final class Builder implements AppComponent.Builder {
    private NetworkModule networkModule;

    private Application application;

    @Override
    public AppComponent build() {
      // Both checks run before construction, so a missing input fails here with an
      // IllegalStateException naming the class rather than later during injection.
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Passes this builder so initialize can read its fields. The component keeps the providers,
      // not the builder.
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder networkModule(NetworkModule networkModule) {
      // checkNotNull rejects null at once with a NullPointerException, so a null module never
      // reaches the checks in build.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Override
    public Builder application(Application application) {
      // Null is refused here as well, so the application provider can never wrap a null instance.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
