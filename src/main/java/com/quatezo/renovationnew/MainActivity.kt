/*
 * Runs the main screen, a toolbar with a navigation drawer whose item picks all go through
 * displayView, which either shows the project list fragment or signs the user out. The companion
 * value isFrom is read from the launching intent in onCreate, set to "Login" on every drawer pick,
 * and handed to ProjectFragment under the key "IsView". The fragment field keeps the last fragment
 * created, so the back press can pass control to it. onCreate must install the toolbar as the
 * support action bar before calling displayView, because displayView uses the action bar with !!.
 */
package com.quatezo.renovationnew

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.google.android.material.navigation.NavigationView
import com.quatezo.renovationnew.utils.DataUtils
import com.quatezo.renovationnew.views.fragment.ProjectFragment
import com.quatezo.renovationnew.views.fragment.QuotationFragment
import com.quatezo.renovationnew.views.login.LoginActivity

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, ProjectFragment.OnFragmentInteractionListener, QuotationFragment.QuotationListener  {

    /**
     * Holds the fragment last created by displayView; it stays set after later calls that do not
     * create a new one.
     */
    var fragment: Fragment? = null

    internal lateinit var nav_image: ImageView

    internal lateinit var nav_user: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        // getStringExtra gives null when the extra is missing, and !! then throws, so whoever
        // starts this activity must supply "isFrom".
        isFrom = intent.getStringExtra("isFrom")!!

        val toggle = ActionBarDrawerToggle(
            this, findViewById<View>(R.id.drawer_layout) as DrawerLayout?, findViewById<View>(R.id.toolbar) as Toolbar?, R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        (findViewById<View>(R.id.drawer_layout) as DrawerLayout).addDrawerListener(toggle)
        // Makes the toolbar's drawer icon match whether the drawer is open right now.
        toggle.syncState()


        // The drawer header is its first header view, index 0, and the user name and image views
        // are looked up inside it.
        val header = (findViewById<View>(R.id.nav_view) as NavigationView).getHeaderView(0)
        nav_user = header.findViewById<View>(R.id.username) as TextView
        nav_image = header.findViewById<View>(R.id.imageView) as ImageView

        nav_user.text = "" + ApplicationSingleton.name


        // Shows the project list on launch and marks that drawer item as checked.
        displayView(R.id.project)
        (findViewById<View>(R.id.nav_view) as NavigationView).setNavigationItemSelectedListener(this)

    }


    override fun onBackPressed() {

        // A ProjectFragment handles back itself through its callback; any other case returns to
        // the project screen.
        if (fragment is ProjectFragment) {
            (fragment as ProjectFragment).onBackPressedCallback()
        } else {
            displayView(R.id.project)
        }

        // The drawer is closed after the back press is handled, if it is open.
        if ((findViewById<View>(R.id.drawer_layout) as DrawerLayout).isDrawerOpen(GravityCompat.START))
            (findViewById<View>(R.id.drawer_layout) as DrawerLayout).closeDrawer(GravityCompat.START)
    }

    /**
     * viewId must be an item of the drawer menu, because findItem gives null for other ids and the
     * checked assignment would then throw. An id other than project or logout creates no fragment,
     * so the fragment from an earlier call is committed again.
     */
    fun displayView(viewId: Int) {

        (findViewById<View>(R.id.nav_view) as NavigationView).menu.findItem(viewId).isChecked = true


        when (viewId) {

            R.id.project -> {


                getSupportActionBar()!!.setTitle("Project")
                val orientation = resources.configuration.orientation

                // Portrait and landscape each get their own header drawable; any other orientation
                // value keeps the current background.
                if (orientation == Configuration.ORIENTATION_PORTRAIT)
                    getSupportActionBar()!!.setBackgroundDrawable(resources.getDrawable(R.drawable.projects_header_bg));
                if (orientation == Configuration.ORIENTATION_LANDSCAPE)
                    getSupportActionBar()!!.setBackgroundDrawable(resources.getDrawable(R.drawable.proj_head));

                val bundle = Bundle()
                // For example, after a drawer pick isFrom is "Login", so the fragment receives
                // "Login" under "IsView".
                bundle.putString("IsView", "" + isFrom)
                fragment = ProjectFragment()
                (fragment as ProjectFragment).arguments = bundle

            }


            R.id.logout -> {
                // Clears the saved "id" preference before the singleton reloads its values, so the
                // refreshed state no longer holds the signed-in id.
                DataUtils.setPref(this@MainActivity, "id", "")
                ApplicationSingleton.RefreshValues(this)

                // Signed out, the app goes back to the sign-in screen.
                startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                finish()
            }
        }
        if (fragment != null) {

            val ft = supportFragmentManager.beginTransaction()
            // replace removes whatever fragment content_frame held before adding this one.
            ft.replace(R.id.content_frame, fragment!!)
            ft.commit()
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Every drawer pick sets isFrom to "Login", whatever value the launching intent gave.
        isFrom = "Login"
        displayView(id)
        (findViewById<View>(R.id.drawer_layout) as DrawerLayout).closeDrawer(GravityCompat.START)
        return true
    }

    companion object {
        /**
         * Stored in the companion, so all instances in the process share this value and it
         * outlives a recreated activity.
         */
        var isFrom: String = ""
    }

    override fun onFragmentInteraction(uri: Uri) {

    }


    override fun QuotationInteraction(uri: Uri) {

    }
}
