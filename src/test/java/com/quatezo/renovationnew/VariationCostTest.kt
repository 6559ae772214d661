/*
 * Drives the variation cost screen, where one of the project's quoted activities is picked from
 * the location spinner and given a variation price. open writes the prefs for an edit of variation
 * QT-0002 version 3 and waits until the spinner has an adapter. Tests then pick an activity, set
 * prices and press Save, reading the results back from the server through cartLines or api. One
 * test walks the whole path from the quotation list through the project and category screens and
 * checks that the new quotation is marked as a variation.
 */
package com.quatezo.renovationnew

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.quatezo.renovationnew.model.VariationModel
import com.quatezo.renovationnew.utils.DataUtils
import com.quatezo.renovationnew.views.activity.CartActivity
import com.quatezo.renovationnew.views.activity.QuotationCatrgoryActivity
import com.quatezo.renovationnew.views.activity.QuotationProjectActivity
import com.quatezo.renovationnew.views.activity.QuotationVariationCostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class VariationCostTest : AppTestBase() {

    @Before
    fun signIn() = signedIn()

    /** Opens the screen for the project's variation QT-0002. */
    private fun open(project: String = "1"): QuotationVariationCostActivity {
        prefs("Project", "projectId" to project, "projectName" to "Tan Residence Kitchen Remodel")
        prefs("QuotationModel", "quotationID" to "2", "qVersion" to "3", "quotationNo" to "QT-0002")
        prefs("QuotationRemarksModel", "activity" to "Edit", "quotationDate" to "2024-04-02", "quotationID" to "2",
            "quotationNo" to "QT-0002", "quotationStatus" to "Draft", "propertyID" to "1", "quotationRemarks" to "Variation works")
        prefs("FromModele", "from" to "Edit")
        prefs("QuotationCountModel", "activity" to "Edit")
        return loaded(Robolectric.buildActivity(QuotationVariationCostActivity::class.java).setup().get())
    }

    private fun loaded(screen: QuotationVariationCostActivity): QuotationVariationCostActivity {
        // Waits for the adapter only, not a count, because a project with nothing quoted still
        // gets an adapter that holds just "Select".
        waitFor("activities") { screen.findViewById<Spinner>(R.id.location).adapter != null }
        return screen
    }

    private fun choose(screen: QuotationVariationCostActivity, position: Int) {
        // idle() lets the posted selection callback fill the prices before the test reads them.
        screen.findViewById<Spinner>(R.id.location).setSelection(position, false)
        idle()
    }

    private fun price(screen: QuotationVariationCostActivity, id: Int) = screen.findViewById<EditText>(id)

    private fun save(screen: QuotationVariationCostActivity) = screen.findViewById<View>(R.id.appCompatButton).performClick()

    private fun cartLines(version: Int) = api("Activity/GetQVActivityFormulaDetailsList?qVersionID=$version&activityID=&companyID=1")

    @Test
    fun theProjectsQuotedActivitiesFillTheSpinnerAndOneFillsItsPrices() {
        val spinner = open().findViewById<Spinner>(R.id.location)
        // The items are VariationModel objects, and their names are read from them; the first is
        // the "Select" placeholder.
        val names = (0 until spinner.adapter.count).map { (spinner.adapter.getItem(it) as VariationModel).activityName }
        assertEquals(listOf("Select", "Floor tiling", "Top-hung cabinet", "Quartz countertop", "Power point"), names)
        val screen = spinner.context as QuotationVariationCostActivity
        choose(screen, 1)
        // Choosing Floor tiling copies its price, 780, into both the sales and the total price.
        assertEquals("780", price(screen, R.id.salesPrice).text.toString())
        assertEquals("780", price(screen, R.id.totalPrice).text.toString())
    }

    @Test
    fun savingWithoutAnActivityOrAPriceSendsNothing() {
        val screen = open()
        choose(screen, 1)
        // Going back to position 0, the placeholder, means no activity is chosen, even though one
        // was chosen before.
        choose(screen, 0)
        save(screen)
        assertEquals("Select the Activity!", ShadowToast.getTextOfLatestToast())

        choose(screen, 1)
        // An empty text, a zero and a lone decimal point each fail the price check.
        for (empty in listOf("", "0", ".")) {
            price(screen, R.id.salesPrice).setText(empty)
            save(screen)
            assertEquals("Enter the Variation Price!", price(screen, R.id.salesPrice).error.toString())
        }
        price(screen, R.id.salesPrice).setText("900")
        // With a valid price in place, the total is checked next.
        price(screen, R.id.totalPrice).setText("")
        save(screen)
        assertEquals("Enter the Total Price!", price(screen, R.id.totalPrice).error.toString())
        idle()
        // None of these saves reached the category screen.
        assertNull(shadowOf(screen).nextStartedActivity)

        // The quoted activities never arrive (the server is out of reach) and Save is tapped
        server.stop()
        // Built without open's wait. With the server stopped the spinner never fills, so Save
        // meets "Select the Activity!" even with both prices set.
        val unloaded = Robolectric.buildActivity(QuotationVariationCostActivity::class.java).setup().get()
        price(unloaded, R.id.salesPrice).setText("900")
        price(unloaded, R.id.totalPrice).setText("900")
        save(unloaded)
        assertEquals("Select the Activity!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aProjectWithoutQuotedActivitiesOffersOnlySelect() {
        val spinner = open("3").findViewById<Spinner>(R.id.location)
        assertEquals(1, spinner.adapter.count)
        assertEquals("Select", (spinner.adapter.getItem(0) as VariationModel).activityName)
    }

    @Test
    fun savingAnExistingVariationUpdatesTheChosenQuotedLine() {
        val screen = open()
        choose(screen, 1)
        price(screen, R.id.salesPrice).setText("900")
        save(screen)
        // The screen was opened for an existing quotation ("Edit"), so Save reports an update.
        assertEquals("Updated Successfully", dialogMessage())
        clickDialog()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(QuotationCatrgoryActivity::class.java.name, next.component!!.className)
        assertEquals("fromDetails", next.getStringExtra("fromActivity"))
        // By the code the line sent names the quoted line (4) and its version (2): that line takes the variation price.
        assertTrue(cartLines(2).contains("\"qActivitiesID\":4,\"quotationVersionID\":2,\"salesPrice\":900.0"))
    }

    @Test
    fun aNewVariationFromTheQuotationListCreatesTheQuotationWithTheLine() {
        // Starts on MainActivity as after sign-in, then follows each screen that a click starts,
        // through next, to reach a new variation on project 1.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("isFrom", "Login")).setup().get()
        quotations(main, 2)
        main.findViewById<View>(R.id.newVariation).performClick()
        val project = next<QuotationProjectActivity>(main)
        // Tan Wei Ming is the customer the header screen loads for project 1.
        waitFor("customer") { project.findViewById<EditText>(R.id.saluationName).text.toString() == "Tan Wei Ming" }
        project.findViewById<Spinner>(R.id.propertyType).setSelection(1, false)
        idle()
        project.findViewById<EditText>(R.id.date).setText("9/7/2024")
        project.findViewById<View>(R.id.nextButton).performClick()
        waitFor("categories") { shadowOf(project).peekNextStartedActivity() != null }
        val categories = next<QuotationCatrgoryActivity>(project)
        // Reached through a new variation, the category screen's button reads "Variation Detail"
        // and opens the variation screen.
        assertEquals("Variation Detail", text(categories, R.id.appCompatButton))
        categories.findViewById<View>(R.id.appCompatButton).performClick()

        val screen = loaded(next(categories))
        choose(screen, 1)
        price(screen, R.id.salesPrice).setText("950")
        save(screen)
        assertEquals("Saved Successfully", dialogMessage())
        clickDialog()
        assertEquals(QuotationCatrgoryActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The save creates quotation 5 with version 6, marks it with qType "V", and version 6
        // holds Floor tiling at 950.
        assertEquals("5", pref("QuotationModel", "quotationID"))
        assertEquals("6", pref("QuotationModel", "qVersion"))
        assertTrue(api("Quotation/GetQuotationVersionDetails?projectID=1&quotationID=5&companyID=1").contains("\"qType\":\"V\""))
        val lines = cartLines(6)
        assertTrue(lines, lines.contains("\"activityName\":\"Floor tiling\"") && lines.contains("\"salesPrice\":950.0"))

        // Back on the main screen the list holds three quotations, and the new one's row shows the
        // variation icon.
        main.onBackPressed()
        val header = row(quotations(main, 3), 2)
        assertEquals(View.VISIBLE, header.findViewById<View>(R.id.qTypeImage).visibility)
    }

    @Test
    fun theCartItemShowsTheCountAndOpensTheCart() {
        // The count is written and loaded into ApplicationSingleton before the screen opens, so
        // the badge shows it from creation.
        DataUtils.setPref(context, "notiCount", "2")
        ApplicationSingleton.RefreshValues(context)
        val screen = open()
        // The badge sits inside the cart item's action view; clicking that view opens
        // CartActivity.
        val badge = menuItem(screen, R.id.card).actionView!!.findViewById<TextView>(R.id.alert_badge)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("2", badge.text.toString())
        menuItem(screen, R.id.card).actionView!!.performClick()
        assertEquals(CartActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
