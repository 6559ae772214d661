// Stand-in, in the host (Robolectric), for ReactiveNetwork's internet check: the library would ping an outside
// web address, which no run or test here may reach. It answers from the device's network state instead.
package com.quatezo.renovationnew.host;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;

import io.reactivex.Single;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReactiveNetwork.class)
public class ShadowReactiveNetwork {

    @Implementation
    public static Single<Boolean> checkInternetConnectivity() {
        return Single.fromCallable(() -> {
            ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        });
    }
}
