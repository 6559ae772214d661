/*
 * Supplies the networking objects: a Retrofit instance whose OkHttp client adds a bearer token
 * from SharedPreferencesUtils to requests, and the PostApi service Retrofit generates from it. The
 * preferences object is a singleton built from the component's Application, so every client reads
 * the same stored token. Retrofit is unscoped, so each injection of it builds a fresh client,
 * while PostApi is @Reusable, letting Dagger cache it without promising to.
 */
package com.quatezo.renovationnew.injection.module

import android.app.Application

import com.quatezo.renovationnew.network.PostApi
import com.quatezo.renovationnew.utils.API_URL
import com.quatezo.renovationnew.utils.SharedPreferencesUtils
import com.quatezo.renovationnew.utils.jsonconverterutils.JSONConverterFactory

import dagger.Module
import dagger.Provides
import dagger.Reusable

import io.reactivex.schedulers.Schedulers

import java.io.IOException

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
object NetworkModule {

    @Provides
    @Reusable
    internal fun providePostApi(retrofit: Retrofit): PostApi {
        return retrofit.create(PostApi::class.java)
    }

    /** preferences  */
    @JvmStatic
    @Singleton
    @Provides
    fun providePreferences(application: Application): SharedPreferencesUtils {
        return SharedPreferencesUtils(application.applicationContext)
    }

    @Provides
    internal fun provideVerifiedRetrofitInterface(sharedPreferencesUtils: SharedPreferencesUtils): Retrofit {

        // Logging interceptor is kept in the chain but does not log anything.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        val httpClient = OkHttpClient.Builder()
        // Adds the bearer token unless the request carries a No-Authentication header:

        httpClient.addInterceptor(object : Interceptor {

            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {

                // The token is read on every request, not when the client is built, so a token
                // saved later applies to later calls without rebuilding Retrofit.
                val token = sharedPreferencesUtils.token

                // Any value of No-Authentication skips the token; otherwise header() replaces any
                // Authorization already on the request.
                return if (chain.request().header("No-Authentication") == null) {
                    val finalToken = "Bearer " + token
                    chain.proceed(chain.request().newBuilder().header("Authorization", finalToken).build())
                } else {
                    chain.proceed(chain.request())
                }
            }
        })
        // Interceptors run in the order added, so the logging one sees requests after
        // Authorization has been set.
        httpClient.addInterceptor(loggingInterceptor).build()

        // Retrofit uses the first converter factory that accepts a type, so Moshi is tried before
        // JSONConverterFactory, and calls subscribe on the io scheduler.
        return Retrofit.Builder()
                // The server's address is a setting: runs and tests point "api.url" at their server.
                .baseUrl(System.getProperty("api.url") ?: API_URL)
                .addConverterFactory(MoshiConverterFactory.create())
                .addConverterFactory(JSONConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())).client(httpClient.build()).build()
    }

}
