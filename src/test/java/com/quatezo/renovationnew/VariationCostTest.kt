package com.quatezo.renovationnew

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.quatezo.renovationnew.model.VariationModel
import com.quatezo.renovationnew.utils.DataUtils
import com.quatezo.renovationnew.views.activity.CartActivity
import com.quatezo.renovationnew.views.activity.QuotationCatrgoryActivity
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

    /** Opens the screen for the project's variation: QT-0002 (edit) or a new one (add). */
    private fun open(edit: Boolean = true, project: String = "1"): QuotationVariationCostActivity {
        val (id, version, no) = if (edit) Triple("2", "3", "QT-0002") else Triple("0", "0", "")
        prefs("Project", "projectId" to project, "projectName" to "Tan Residence Kitchen Remodel")
        prefs("QuotationModel", "quotationID" to id, "qVersion" to version, "quotationNo" to no)
        prefs("QuotationRemarksModel", "activity" to if (edit) "Edit" else "Add", "quotationDate" to "2024-04-02", "quotationID" to id,
            "quotationNo" to no, "quotationStatus" to "Draft", "propertyID" to "1", "quotationRemarks" to "Variation works")
        prefs("FromModele", "from" to if (edit) "Edit" else "Add")
        prefs("QuotationCountModel", "activity" to "Edit")
        val screen = Robolectric.buildActivity(QuotationVariationCostActivity::class.java).setup().get()
        waitFor("activities") { screen.findViewById<Spinner>(R.id.location).adapter != null }
        return screen
    }

    private fun choose(screen: QuotationVariationCostActivity, position: Int) {
        screen.findViewById<Spinner>(R.id.location).setSelection(position, false)
        idle()
    }

    private fun price(screen: QuotationVariationCostActivity, id: Int) = screen.findViewById<EditText>(id)

    private fun save(screen: QuotationVariationCostActivity) = screen.findViewById<View>(R.id.appCompatButton).performClick()

    private fun cartLines(version: Int) = api("Activity/GetQVActivityFormulaDetailsList?qVersionID=$version&activityID=&companyID=1")

    @Test
    fun theProjectsQuotedActivitiesFillTheSpinnerAndOneFillsItsPrices() {
        val spinner = open().findViewById<Spinner>(R.id.location)
        val names = (0 until spinner.adapter.count).map { (spinner.adapter.getItem(it) as VariationModel).activityName }
        assertEquals(listOf("Select", "Floor tiling", "Top-hung cabinet", "Quartz countertop", "Power point"), names)
        val screen = spinner.context as QuotationVariationCostActivity
        choose(screen, 1)
        assertEquals("780", price(screen, R.id.salesPrice).text.toString())
        assertEquals("780", price(screen, R.id.totalPrice).text.toString())
    }

    @Test
    fun savingWithoutAnActivityOrAPriceSendsNothing() {
        val screen = open()
        choose(screen, 1)
        choose(screen, 0)
        save(screen)
        assertEquals("Select the Activity!", ShadowToast.getTextOfLatestToast())

        choose(screen, 1)
        for (empty in listOf("", "0")) {
            price(screen, R.id.salesPrice).setText(empty)
            save(screen)
            assertEquals("Enter the Variation Price!", price(screen, R.id.salesPrice).error.toString())
        }
        idle()
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aProjectWithoutQuotedActivitiesOffersOnlySelect() {
        val spinner = open(project = "3").findViewById<Spinner>(R.id.location)
        assertEquals(1, spinner.adapter.count)
        assertEquals("Select", (spinner.adapter.getItem(0) as VariationModel).activityName)
    }

    @Test
    fun savingAnExistingVariationUpdatesTheChosenQuotedLine() {
        val screen = open()
        choose(screen, 1)
        price(screen, R.id.salesPrice).setText("900")
        save(screen)
        assertEquals("Updated Successfully", dialogMessage())
        clickDialog()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(QuotationCatrgoryActivity::class.java.name, next.component!!.className)
        assertEquals("fromDetails", next.getStringExtra("fromActivity"))
        // By the code the line sent names the quoted line (4) and its version (2): that line takes the variation price.
        assertTrue(cartLines(2).contains("\"qActivitiesID\":4,\"quotationVersionID\":2,\"salesPrice\":900.0"))
    }

    @Test
    fun savingANewVariationCreatesTheQuotationWithTheLine() {
        val screen = open(edit = false)
        choose(screen, 1)
        save(screen)
        assertEquals("Saved Successfully", dialogMessage())
        clickDialog()
        assertEquals(QuotationCatrgoryActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals("5", pref("QuotationModel", "quotationID"))
        assertEquals("6", pref("QuotationModel", "qVersion"))
        assertTrue(api("Quotation/GetQuotationVersionDetails?projectID=1&quotationID=5&companyID=1").contains("\"qType\":\"V\""))
        val lines = cartLines(6)
        assertTrue(lines, lines.contains("\"activityName\":\"Floor tiling\"") && lines.contains("\"salesPrice\":780.0"))
    }

    @Test
    fun theCartItemShowsTheCountAndOpensTheCart() {
        DataUtils.setPref(context, "notiCount", "2")
        ApplicationSingleton.RefreshValues(context)
        val screen = open()
        val badge = menuItem(screen, R.id.card).actionView!!.findViewById<TextView>(R.id.alert_badge)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("2", badge.text.toString())
        menuItem(screen, R.id.card).actionView!!.performClick()
        assertEquals(CartActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
