/*
 * Wraps a single private SharedPreferences file, named by PREFS, for string and boolean values.
 * The readers need a non-null Context and return an empty string or false for a missing key. The
 * writers accept a null Context and then do nothing.
 */
package com.quatezo.renovationnew.utils

import android.content.Context

/**
 * The app's stored values (the signed-in user, counts) that ApplicationSingleton.RefreshValues
 * copies into its static fields.
 */
object DataUtils {
    private const val PREFS = "DataUtils"

    fun getPref(context: Context, key: String): String =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "") ?: ""

    fun getBPref(context: Context, key: String): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false)

    fun setPref(context: Context?, key: String, value: String) {
        // apply() updates the in-memory copy at once and writes to disk later, so an immediate
        // getPref sees the new value.
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()?.putString(key, value)?.apply()
    }

    fun setBPref(context: Context?, key: String, value: Boolean) {
        context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()?.putBoolean(key, value)?.apply()
    }
}
