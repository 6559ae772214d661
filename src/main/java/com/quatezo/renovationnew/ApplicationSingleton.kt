/*
 * Application subclass that builds the Dagger app component at process start and serves as the
 * activity injector, while its companion holds process-wide session state in mutable static
 * fields. onCreate initialises InternetUtil, stores the application context, then builds the
 * component and injects itself, which fills the injector that activityInjector returns.
 * RefreshValues copies stored preferences into the companion fields, so they reflect saved values
 * only after it runs. Until then they keep their defaults: empty strings, false, 0 or "0".
 */
package com.quatezo.renovationnew

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import com.facebook.network.connectionclass.ConnectionQuality
import com.quatezo.renovationnew.base.InternetUtil
import com.quatezo.renovationnew.injection.component.AppComponent
import com.quatezo.renovationnew.injection.component.DaggerAppComponent
import com.quatezo.renovationnew.injection.module.NetworkModule
import com.quatezo.renovationnew.model.LoginResponse
import com.quatezo.renovationnew.utils.DataUtils
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import javax.inject.Inject
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import kotlin.jvm.JvmField

class ApplicationSingleton : Application(), HasActivityInjector {
    /**
     * Filled by appComponent.inject in onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    override fun onCreate() {
        super.onCreate()
        InternetUtil.init(this)
        // Must be set before the call below and before getAppContext, because context is lateinit
        // and throws if read unset.
        context = this.applicationContext

        // The component gets this application and the NetworkModule object; inject must follow
        // build so the injector field is set before any activity asks for it.
        appComponent = DaggerAppComponent
            .builder()
            .application(this)
            .networkModule(NetworkModule)
            .build()
        appComponent.inject(this)

        // Runs only on API 26 and above, and initializeBroadcastReceivers has an empty body, so
        // the call has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            initializeBroadcastReceivers(context)
    }
    private fun initializeBroadcastReceivers(context: Context) {
    }

    /**
     * Dagger's HasActivityInjector hook; activities injected through dagger.android obtain their
     * injector from here.
     */
    override fun activityInjector(): AndroidInjector<Activity> {
        return dispatchingAndroidInjector
    }


    fun getAppContext(): Context {
        return context
    }

    companion object {
        fun setPatientReqCount(requestCount: String) {
            PATIENTCOUNT = requestCount
        }

        /**
         * Each field is overwritten with the preference of the same name, except userid, which
         * reads key "id", and isLoginOk, which uses the boolean getter; versionName and huddle are
         * left as they are.
         */
        fun RefreshValues(context: Context){

            userid = DataUtils.getPref(context, "id")
            inventoryname = DataUtils.getPref(context, "inventoryname")
            inventorydetailsname = DataUtils.getPref(context, "inventorydetailsname")
            name = DataUtils.getPref(context, "name")
            approvalModule = DataUtils.getPref(context, "approvalModule")
            compIdValue = DataUtils.getPref(context, "compIdValue")
            isLoginOk = DataUtils.getBPref(context, "isLoginOk")
            usertype = DataUtils.getPref(context, "usertype")
            latitude = DataUtils.getPref(context, "latitude")
            longitude = DataUtils.getPref(context, "longitude")
            loginmenu = DataUtils.getPref(context, "loginmenu")
            token = DataUtils.getPref(context, "token")
            FCMToken = DataUtils.getPref(context, "FCMToken")
            notiCount = DataUtils.getPref(context, "notiCount")
            projCount = DataUtils.getPref(context, "projCount")
            compName = DataUtils.getPref(context, "compName")

        }
        val TAG = "NALAMHCIT"

        // For Patient
        val SAVED_PRESCRIPTION: String = "savedPrescription"
        val SAVED_BLOODTEST: String = "savedBloodTest"
        val SAVED_SCAN: String = "savedScan"
        val SAVED_TESTANDSCAN: String = "savedTestandScan"

        var isLoginOk: Boolean = false

        var REQUEST_CODE_PERMISSION: Int = 1

        var API_URL_NEW: String = "http://mobile.example/api/"


         var userid: String = ""
         var loginmenu: String = ""

         var token: String = ""
         var FCMToken: String = ""
         var notiCount: String = ""
        var projCount: String = ""
         var versionName: String = ""
         var name: String = ""
         var approvalModule: String = ""
         var usertype: String = ""
         var latitude: String = ""
         var longitude: String = ""
         var compIdValue: String = ""
         var compName: String = ""
         var huddle: String = ""
         var inventoryname: String = ""
         var inventorydetailsname: String = ""
        @SuppressLint("StaticFieldLeak")
        private var instance: ApplicationSingleton? = null
        /**
         * Set in onCreate; any access before the application is created throws.
         */
        lateinit var context: Context

            /**
             * Assigned in onCreate; reading it before then throws.
             */
            lateinit var appComponent : AppComponent
         var isServiceRunning: Boolean = false

        var loginResponse = LoginResponse()
        /**
         * JvmField exposes this as a plain static field to Java callers, unlike loginResponse,
         * which Java reaches through a getter and setter on the companion.
         */
        @JvmField
        var loginResponse1 = LoginResponse()

        @SuppressLint("StaticFieldLeak")
        var callingActivityContext: Context? = null
        var CALL_RECEIVING_STATE = 0
        var isCallConnect = false
        var isOnCall = false
        var isDocOnCall = false

        /**
         * Kept as a string and changed only through setPatientReqCount in this code.
         */
        var PATIENTCOUNT = "0"
        /**
         * Stays UNKNOWN until some caller assigns a measured quality.
         */
        var connectionQuality : ConnectionQuality= ConnectionQuality.UNKNOWN

        // Checks host names with the platform's default verifier.
        class DefaultHostNameVerifier : HostnameVerifier {
            /**
             * The lint suppression only silences the warning; every result comes straight from the
             * platform default verifier, with nothing added or relaxed here.
             */
            @SuppressLint("BadHostnameVerifier")
            override fun verify(hostname: String, session: SSLSession): Boolean {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            }
        }
    }
}
