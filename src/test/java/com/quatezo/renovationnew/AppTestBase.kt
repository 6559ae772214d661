package com.quatezo.renovationnew

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.quatezo.renovationnew.utils.DataUtils
import com.quatezo.renovationnew.stubserver.QuotationServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.URL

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

    /** Lets the main thread run what was posted to it (selection events, dialog clicks). */
    fun idle() = ShadowLooper.idleMainLooper()

    /** The activity that [from] started last, created and shown. */
    inline fun <reified T : Activity> next(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("no activity started")
        org.junit.Assert.assertEquals(T::class.java.name, intent.component!!.className)
        return org.robolectric.Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    /** What the sign-in screen leaves behind for the seed company's user 1. */
    fun signedIn(approvalModule: String = "Quotation") {
        DataUtils.setPref(context, "id", "1")
        DataUtils.setPref(context, "name", "admin")
        DataUtils.setPref(context, "compIdValue", "1")
        DataUtils.setPref(context, "approvalModule", approvalModule)
        DataUtils.setBPref(context, "isLoginOk", true)
        ApplicationSingleton.RefreshValues(context)
    }

    /** Writes a prefs file the way the screens before this one do. */
    fun prefs(file: String, vararg values: Pair<String, String>) {
        val editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit()
        values.forEach { editor.putString(it.first, it.second) }
        editor.commit()
    }

    fun pref(file: String, key: String): String? = context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null)

    /** Row [position] of a list, laid out as on a phone screen. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens project 1 on the main screen's project list and waits for its [count] quotations. */
    fun quotations(main: MainActivity, count: Int): RecyclerView {
        waitFor("projects") { main.findViewById<RecyclerView>(R.id.list).let { it.isShown && it.adapter?.itemCount == 3 } }
        row(main.findViewById(R.id.list), 0).findViewById<View>(R.id.cardView).performClick()
        waitFor("quotations") { main.findViewById<RecyclerView>(R.id.quotation_list)?.adapter?.itemCount == count }
        return main.findViewById(R.id.quotation_list)
    }

    fun menuItem(activity: Activity, id: Int): MenuItem = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(id)

    /** The message of the dialog shown last, once it is there. */
    fun dialogMessage(): String {
        waitFor("dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    fun clickDialog(which: Int = DialogInterface.BUTTON_POSITIVE) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Reads the replacement server's state through its API, as the app would. */
    fun api(path: String): String = URL(server.url() + path).readText()

    fun View.click() = performClick()
}
