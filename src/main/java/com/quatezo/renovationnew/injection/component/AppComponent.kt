/*
 * Declares the app's Dagger graph, a singleton-scoped component built from NetworkModule whose
 * inject overloads fill the injected fields of the listed screens. The Application must be handed
 * to the Builder before build(), because the preferences provider in NetworkModule needs it to
 * build the singleton SharedPreferencesUtils. Each screen calls the overload matching its own
 * type, so objects scoped to this component are shared across those screens.
 */
package com.quatezo.renovationnew.injection.component

import android.app.Application

import com.quatezo.renovationnew.injection.module.NetworkModule
import com.quatezo.renovationnew.views.activity.CartActivity
import com.quatezo.renovationnew.views.activity.QuotationCatrgoryActActivity
import com.quatezo.renovationnew.views.activity.QuotationCatrgoryActhostActivity
import com.quatezo.renovationnew.views.activity.QuotationCatrgoryActivity
import com.quatezo.renovationnew.views.activity.QuotationDetailsActivity
import com.quatezo.renovationnew.views.activity.QuotationFirstTextActivity
import com.quatezo.renovationnew.views.activity.QuotationProjectActivity
import com.quatezo.renovationnew.views.activity.QuotationSubCatrgoryActivity
import com.quatezo.renovationnew.views.activity.QuotationVariationCostActivity
import com.quatezo.renovationnew.views.fragment.ProjectFragment
import com.quatezo.renovationnew.views.fragment.QuotationFragment
import com.quatezo.renovationnew.views.login.LoginActivity

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [NetworkModule::class])
interface AppComponent {
    /**
     * Dagger picks the overload by the argument's static type, so each new screen needs its own
     * method here or its fields stay unset.
     */
    fun inject(loginActivity: LoginActivity)

    fun inject(quotationFragment: QuotationFragment)
    fun inject(projectFragment: ProjectFragment)
    fun inject(cartActivity: CartActivity)
    fun inject(quotationProjectActivity: QuotationProjectActivity)
    fun inject(quotationCatrgoryActivity: QuotationCatrgoryActivity)
    fun inject(quotationSubCatrgoryActivity: QuotationSubCatrgoryActivity)
    fun inject(quotationCatrgoryActhostActivity: QuotationCatrgoryActhostActivity)
    fun inject(quotationCatrgoryActActivity: QuotationCatrgoryActActivity)
    fun inject(quotationVariationCostActivity: QuotationVariationCostActivity)
    fun inject(quotationFirstTextActivity: QuotationFirstTextActivity)
    fun inject(quotationDetailsActivity: QuotationDetailsActivity)

    @Component.Builder
    interface Builder {
        fun build(): AppComponent
        fun networkModule(networkModule: NetworkModule): Builder
        @BindsInstance
        fun application(application: Application): Builder
    }

   fun inject(application: Application)

}
