package com.quatezo.renovationnew

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.quatezo.renovationnew.stubserver.QuotationServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Each test gets a fresh replacement server (seed data) on a free port, and the app's server setting points at it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var server: QuotationServer
    val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = QuotationServer.start(0)
        System.setProperty("api.url", server.url())
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper until [done] holds: network answers arrive on other threads. */
    fun waitFor(what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The activity that [from] started last, created and shown. */
    inline fun <reified T : Activity> next(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("no activity started")
        return org.robolectric.Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    fun View.click() = performClick()
}
