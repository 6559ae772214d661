/*
 * Reports network connectivity as a single LiveData<Boolean> object. init must run with the
 * Application before any observer becomes active, because onActive uses the lateinit
 * connectivityManager. While observed on API 24 or later, a default-network callback posts true
 * when a network becomes available and false when it is lost. Below API 24 only a one-time reading
 * of the active network is posted each time observation starts.
 */
package com.quatezo.renovationnew.base

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build

import androidx.lifecycle.LiveData

// kotlin object for internet checkng functions
object InternetUtil: LiveData<Boolean>() {


    private val listener = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // postValue is used because network callbacks arrive off the main thread, and setValue
            // may only be called on the main thread.
            postValue(true)
        }

        override fun onLost(network: Network) {
            postValue(false)
        }
    }

    private lateinit var connectivityManager: ConnectivityManager
    private  lateinit var application: Application
    // Initialize the object
    fun init(application: Application){
        this.application = application
        // get system service to access network
        connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
    }

    override fun onActive() {
        // register callback on init
        registerNetworkCallback()
        super.onActive()
    }

    private fun registerNetworkCallback() {
        // check if sdk >= nougat , to support versions gracefully
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Observers get updates only while at least one observer is active, because the
            // callback is registered here and removed in onInactive.
            connectivityManager.registerDefaultNetworkCallback(listener)
        } else {
            connectivityManager.activeNetworkInfo.also {
                // Missing network info counts as disconnected, since null compared with true gives
                // false.
                postValue(it?.isConnectedOrConnecting == true)
            }
        }
    }

    private fun unRegisterNetworkCallback() {
        // unRegister the callback on removal
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Below API 24 nothing was registered, so there is nothing to remove.
            connectivityManager.unregisterNetworkCallback(listener)
        }
    }

    override fun onInactive() {
        unRegisterNetworkCallback()
        super.onInactive()
    }
}
