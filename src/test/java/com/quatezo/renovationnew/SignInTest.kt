/*
 * Checks signing in, the refusal of a wrong password, remembered users and signing out, from the
 * launcher activity through MainActivity. Sign-in goes through the login form against the server,
 * after which the test builds MainActivity itself from the intent that login started, since
 * Robolectric only records started intents. The sign-out test skips the form: it writes the prefs
 * directly and loads them into ApplicationSingleton with RefreshValues.
 */
package com.quatezo.renovationnew

import android.app.Activity
import android.content.Intent
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.quatezo.renovationnew.utils.DataUtils
import com.quatezo.renovationnew.views.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SignInTest : AppTestBase() {

    /** The launcher from the manifest, as Android starts the app. */
    private fun launch(): Activity {
        // The launch intent comes from the manifest, so the first test proves that the launcher is
        // LoginActivity instead of assuming it.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val name = intent.component!!.className
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup().get()
    }

    private fun signIn(activity: Activity, user: String, password: String, remember: Boolean = false) {
        activity.findViewById<AutoCompleteTextView>(R.id.userName).setText(user)
        activity.findViewById<EditText>(R.id.password).setText(password)
        // Set before the click, so the checkbox state counts for this sign-in.
        activity.findViewById<CheckBox>(R.id.rememberMe).isChecked = remember
        activity.findViewById<TextView>(R.id.loginButton).click()
    }

    @Test
    fun signingInOpensTheMainScreenWithTheUserAndTheCompanysProjects() {
        val login = launch()
        assertTrue(login is LoginActivity)
        signIn(login, "admin", "admin123")
        // peek rather than next, so the intent stays queued for nextStartedActivity below.
        waitFor("main screen") { shadowOf(login).peekNextStartedActivity() != null }

        assertEquals("1", ApplicationSingleton.compIdValue)
        assertTrue(DataUtils.getBPref(context, "isLoginOk"))
        val started = shadowOf(login).nextStartedActivity
        assertEquals("Login", started.getStringExtra("isFrom"))
        // The started intent is replayed to build MainActivity, so the screen sees the same
        // "isFrom" extra "Login".
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        val header = main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        assertEquals("admin", header.findViewById<TextView>(R.id.username).text.toString())
        val list = main.findViewById<RecyclerView>(R.id.list)
        // The signed-in company is 1, and its list shows three projects once they load.
        waitFor("projects") { list.adapter?.itemCount == 3 }
    }

    @Test
    fun aWrongPasswordIsRefusedAndSignsNobodyIn() {
        val login = launch()
        signIn(login, "admin", "wrong")
        waitFor("refusal") { ShadowToast.getLatestToast() != null }

        // The refusal comes as a toast containing "Failed"; no activity starts and isLoginOk stays
        // false.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Failed"))
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(DataUtils.getBPref(context, "isLoginOk"))
    }

    @Test
    fun aRememberedUserIsOfferedAndFillsThePassword() {
        val first = launch()
        // remember = true is what makes the next login screen offer "sales".
        signIn(first, "sales", "sales123", remember = true)
        waitFor("main screen") { shadowOf(first).peekNextStartedActivity() != null }

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val userName = login.findViewById<AutoCompleteTextView>(R.id.userName)
        userName.setText("sa")
        // Typing "sa" narrows the remembered names to one suggestion.
        waitFor("suggestion") { userName.adapter.count == 1 }
        userName.listSelection = 0
        // The listener is called directly with position 0 and no parent or view. Choosing the
        // suggestion fills both the user name and its remembered password.
        userName.onItemClickListener!!.onItemClick(null, null, 0, 0)
        assertEquals("sales", userName.text.toString())
        assertEquals("sales123", login.findViewById<EditText>(R.id.password).text.toString())
    }

    @Test
    fun signingOutClearsTheUserAndReturnsToSignIn() {
        DataUtils.setPref(context, "id", "1")
        DataUtils.setPref(context, "name", "admin")
        DataUtils.setPref(context, "compIdValue", "1")
        // RefreshValues copies these prefs into ApplicationSingleton, as a previous sign-in would
        // have left them.
        ApplicationSingleton.RefreshValues(context)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("isFrom", "Login")).setup().get()

        main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(main.findViewById(R.id.nav_view))
        // The drawer is opened first, then logout runs as if its menu entry had been chosen.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.logout, 0)
        // Logout empties the stored id and the singleton's userid, finishes the main screen and
        // starts LoginActivity.
        assertEquals("", DataUtils.getPref(context, "id"))
        assertEquals("", ApplicationSingleton.userid)
        assertTrue(main.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
