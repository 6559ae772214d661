package com.quatezo.renovationnew

import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.quatezo.renovationnew.views.activity.CartActivity
import com.quatezo.renovationnew.views.activity.QuotationProjectActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric tests of the main screen's two lists: the projects, then the quotations of an opened
 * project, each with its expandable versions. Every test signs in and builds MainActivity with
 * isFrom "Login". The seed company has three projects, and project 1 has two quotations. Both
 * lists use the same toolbar search, so search() works on whichever list is showing.
 */
class ProjectTest : AppTestBase() {
    private lateinit var main: MainActivity

    @Before
    fun openMainScreen() {
        signedIn()
        // The same isFrom extra carries "Cart" when the cart returns to this screen.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("isFrom", "Login")).setup().get()
    }

    private fun projects(): RecyclerView {
        val list = main.findViewById<RecyclerView>(R.id.list)
        waitFor("projects") { list.adapter?.itemCount == 3 }
        return list
    }

    private fun search(query: String) {
        // Takes the item from the options menu that Robolectric recorded and selects it through
        // the panel callback before typing.
        val item = shadowOf(main).optionsMenu.findItem(R.id.search)
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item)
        (item.actionView as SearchView).setQuery(query, false)
    }

    /**
     * Project 1 has two quotations in the seed data.
     */
    private fun openProject() = quotations(main, 2)

    @Test
    fun theProjectListShowsEachProjectsCardAndSearchNarrowsIt() {
        val first = row(projects(), 0)
        assertEquals("Tan Residence Kitchen Remodel", first.findViewById<TextView>(R.id.projTextView).text.toString())
        assertEquals("Tan Wei Ming", first.findViewById<TextView>(R.id.nameTextView).text.toString())
        assertEquals("$3,545.00", first.findViewById<TextView>(R.id.TotalAmtTextView).text.toString())
        assertEquals("$5,000.00", first.findViewById<TextView>(R.id.AmtTextView).text.toString())

        // Upper-case "CONDO" narrows the three projects to one.
        search("CONDO")
        waitFor("search") { main.findViewById<RecyclerView>(R.id.list).adapter!!.itemCount == 1 }
    }

    @Test
    fun openingAProjectShowsItsQuotationsAndBackReturnsToTheList() {
        val quotations = openProject()
        // Opening a project stores its id in the Project prefs.
        assertEquals("1", pref("Project", "projectId"))
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Quotation", toolbar.title.toString())
        assertEquals("Tan Residence Kitchen Remodel", toolbar.subtitle.toString())
        assertEquals("QT-0001", row(quotations, 0).findViewById<TextView>(R.id.profile_name).text.toString())

        // Back from the quotation list returns to the projects within the same activity and
        // restores the toolbar title.
        main.onBackPressed()
        waitFor("projects again") { main.findViewById<View>(R.id.list).visibility == View.VISIBLE }
        assertEquals("Projects", toolbar.title.toString())
    }

    @Test
    fun aQuotationsVersionOpensTheQuotationAndItsActivityCountOpensTheCart() {
        val header = row(openProject(), 0)
        // Tapping the header expands the quotation's versions; the child view shows once they have
        // loaded.
        header.findViewById<View>(R.id.kit_details_per_rel).performClick()
        val versions = header.findViewById<RecyclerView>(R.id.recyclerview_profile_child)
        waitFor("versions") { header.findViewById<View>(R.id.child_med_view_test_scan).visibility == View.VISIBLE }
        assertEquals(2, versions.adapter!!.itemCount)

        row(versions, 0).findViewById<View>(R.id.card1).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(QuotationProjectActivity::class.java.name, opened.component!!.className)
        assertEquals("Edit", opened.getStringExtra("from"))
        // The tapped version is stored in the QuotationModel prefs, and the quotation screen opens
        // in Edit mode.
        assertEquals("2", pref("QuotationModel", "qVersion"))

        // The same version row's amount opens the cart, where CartTest takes over.
        row(versions, 0).findViewById<View>(R.id.amtTextView).performClick()
        assertEquals(CartActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun searchingQuotationsNarrowsThemByNumber() {
        val quotations = openProject()
        // Lower-case "qt-0002" still matches, narrowing the two quotations to one.
        search("qt-0002")
        waitFor("search") { quotations.adapter!!.itemCount == 1 }
    }

    @Test
    fun theNewQuotationEntryStartsADraftWithNoQuotationYet() {
        openProject()
        main.findViewById<View>(R.id.newQuotation).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(QuotationProjectActivity::class.java.name, opened.component!!.className)
        assertEquals("Add", opened.getStringExtra("from"))
        // Quotation id "0" with status Draft marks a quotation not yet created on the server, the
        // same prefs CategoryTest writes to begin a new one.
        assertEquals("0", pref("QuotationModel", "quotationID"))
        assertEquals("Draft", pref("QuotationModel", "statusMessage"))
        assertEquals("Add", pref("FromModele", "from"))
    }
}
