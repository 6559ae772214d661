/*
 * Gives every ViewModel subclass the app-wide AppComponent from ApplicationSingleton as injector,
 * read when the subclass is built.
 */
package com.quatezo.renovationnew.base

import androidx.lifecycle.ViewModel

import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.injection.component.AppComponent

/**
 * abstract class
 */
abstract class BaseViewModel : ViewModel() {
    var injector: AppComponent = ApplicationSingleton.appComponent

    init {
        inject()
    }

    private fun inject() {
    }
}
