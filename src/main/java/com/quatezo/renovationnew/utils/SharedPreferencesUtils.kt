/*
 * Stores session values in one private SharedPreferences file, reached both directly and through
 * an RxSharedPreferences wrapper over that same file. The wrapper exposes the auth token as an
 * observable Preference, while plain properties read and write the token, FCM token, version and a
 * Gson-serialized login response. Setters use apply(), so writes are asynchronous.
 */
package com.quatezo.renovationnew.utils

import android.content.Context
import android.content.SharedPreferences
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.gson.Gson
import com.quatezo.renovationnew.model.LoginResponse

class SharedPreferencesUtils(context: Context) {
    private val PREFERENCEFILENAME = "com.quatezo.renovationnew.prefs"
    /**
     * Both token and accessToken() use this key, so a write through either one shows up in the
     * other.
     */
    private val AUTHTOKEN = "auth_token"
    private val FCMTOKEN = "fcm_token"
    private val VERSION = "version"
    private val LOGIN_RESPONSE = "loginResponse"
    private val gson = Gson()
    private var mRxSharedPrefs: RxSharedPreferences? = null
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFERENCEFILENAME, Context.MODE_PRIVATE)

    init {
        mRxSharedPrefs = RxSharedPreferences.create(
            context.getSharedPreferences(
                PREFERENCEFILENAME,
                Context.MODE_PRIVATE
            )
        )
    }
    fun accessToken(): Preference<String?> {
        // mRxSharedPrefs is always assigned in init, so this non-null assertion holds after
        // construction.
        return mRxSharedPrefs?.getString(AUTHTOKEN, "")!!
    }
    fun logout() {
        accessToken().delete()
        // After the token is deleted through the Rx preference, clear() removes every remaining
        // key, including the FCM token, version and login response.
        prefs.edit().clear().apply()
    }
    var token: String
        get() = prefs.getString(AUTHTOKEN, "") ?: ""
        set(value) = prefs.edit().putString(AUTHTOKEN, value).apply()
    var loginResponse: LoginResponse
        get() = gson.fromJson(prefs.getString(LOGIN_RESPONSE,"{}"),LoginResponse::class.java)
        set(value) = prefs.edit().putString(LOGIN_RESPONSE,gson.toJson(value)).apply()

    var fcmToken: String
        get() = prefs.getString(FCMTOKEN, "") ?: ""
        set(value) = prefs.edit().putString(FCMTOKEN, value).apply()

    var appVersion: String
        get() = prefs.getString(VERSION, "") ?: ""
        set(value) = prefs.edit().putString(VERSION, value).apply()


}
