/*
 * Robolectric tests of the free-text line screen, where a line is a typed description and a price
 * rather than a catalogue activity. The openDraft() prefs set the screen up to add a new line to
 * draft quotation 4, version 5. Some tests override those prefs to edit an existing line or to
 * save into a version past draft. Tests fill the EditTexts, press the save button and read the
 * dialog, then check the version through the server API, where free-text lines are listed under
 * activity id 0.
 */
package com.quatezo.renovationnew

import android.view.View
import android.widget.EditText
import com.quatezo.renovationnew.views.activity.CartActivity
import com.quatezo.renovationnew.views.activity.QuotationCatrgoryActivity
import com.quatezo.renovationnew.views.activity.QuotationFirstTextActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class FreeTextTest : AppTestBase() {

    /** Draft quotation QT-0004 (version 5) opened for editing, a new free-text line to add. */
    @Before
    fun openDraft() {
        signedIn()
        prefs("Project", "projectId" to "2", "projectName" to "Ong Condo Renovation", "customerID" to "2")
        prefs("QuotationModel", "quotationID" to "4", "qVersion" to "5", "statusMessage" to "Draft", "quotationNo" to "QT-0004", "qType" to "")
        prefs("QuotationRemarksModel", "activity" to "Edit", "quotationID" to "4", "quotationNo" to "QT-0004", "quotationStatus" to "Draft",
            "propertyID" to "2", "quotationRemarks" to "Balcony and skirting works", "quotationDate" to "2024-05-06")
        // "Add" together with qActivitiesID 0 makes the screen start empty, so saving creates a
        // new line.
        prefs("FromModele", "from" to "Add")
        prefs("QuotationActivity", "from" to "Activity", "activityID" to "0", "qActivitiesID" to "0")
    }

    private fun open() = Robolectric.buildActivity(QuotationFirstTextActivity::class.java).setup().get()
    private fun field(screen: QuotationFirstTextActivity, id: Int) = screen.findViewById<EditText>(id)
    private fun rate(screen: QuotationFirstTextActivity) = field(screen, R.id.rate).text.toString()
    /**
     * Lists version 5's lines under activity id 0, where the saved free-text line is expected.
     */
    private fun cartLines() = api("Activity/GetQVActivityFormulaDetailsList?qVersionID=5&activityID=0&companyID=1")

    @Test
    fun plusAndMinusStepThePriceByWholeUnitsAndNeverBelowZero() {
        val screen = open()
        val plus = screen.findViewById<View>(R.id.imageView4)
        val minus = screen.findViewById<View>(R.id.imageView5)
        plus.performClick()
        // From an empty price, plus gives 1.
        assertEquals("1", rate(screen))
        minus.performClick()
        minus.performClick()
        // The second minus stays at 0: the price does not go below zero.
        assertEquals("0", rate(screen))
        field(screen, R.id.rate).setText("250.7")
        plus.performClick()
        // 250.7 plus one whole unit gives 251; the fraction is dropped.
        assertEquals("251", rate(screen))
        field(screen, R.id.rate).setText(".")
        minus.performClick()
        // A lone "." counts as zero: minus leaves 0 and plus gives 1.
        assertEquals("0", rate(screen))
        field(screen, R.id.rate).setText(".")
        plus.performClick()
        assertEquals("1", rate(screen))
    }

    @Test
    fun savingAFreeTextLineAddsItToTheDraftVersion() {
        val screen = open()
        field(screen, R.id.freeText).setText("Glass railing")
        field(screen, R.id.rate).setText("450")
        screen.findViewById<View>(R.id.appCompatButton).performClick()
        assertEquals("Saved Successfully", dialogMessage())
        clickDialog()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(QuotationCatrgoryActivity::class.java.name, next.component!!.className)
        // Saving returns to the category screen with the "fromDetails" extra.
        assertEquals("fromDetails", next.getStringExtra("fromActivity"))

        val lines = cartLines()
        // The line is stored with its text as the activity name and its price as the total.
        assertTrue(lines, lines.contains("\"activityName\":\"Glass railing\"") && lines.contains("\"totalPrice\":450.0"))
    }

    @Test
    fun aFailedCheckShowsItsMessageAndSendsNothing() {
        val screen = open()
        field(screen, R.id.rate).setText("450")
        screen.findViewById<View>(R.id.appCompatButton).performClick()
        // The text is checked first; with no text, the error sits on the text field.
        assertEquals("Enter the Free Text!", field(screen, R.id.freeText).error.toString())

        field(screen, R.id.freeText).setText("Glass railing")
        // Zero and a lone "." both fail the price check.
        for (price in listOf("0.0", ".")) {
            field(screen, R.id.rate).setText(price)
            screen.findViewById<View>(R.id.appCompatButton).performClick()
            assertEquals("Enter the Price!", field(screen, R.id.rate).error.toString())
        }
        Thread.sleep(300)
        idle()
        // After a pause and an idle, no dialog has shown and version 5 still counts its two lines,
        // so no save reached the server.
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(api("Quotation/getQuotationVersionCount?quotationVersionId=5&CompanyId=1").contains("\"quotationVersionCount\":2"))
    }

    private fun quotation(id: String, no: String, version: String, status: String) {
        prefs("QuotationModel", "quotationID" to id, "qVersion" to version, "statusMessage" to status, "quotationNo" to no, "qType" to "")
        prefs("QuotationRemarksModel", "activity" to "Edit", "quotationID" to id, "quotationNo" to no, "quotationStatus" to status,
            "propertyID" to "2", "quotationRemarks" to "Works", "quotationDate" to "2024-05-06")
    }

    private fun save(screen: QuotationFirstTextActivity, text: String, price: String): String {
        field(screen, R.id.freeText).setText(text)
        field(screen, R.id.rate).setText(price)
        screen.findViewById<View>(R.id.appCompatButton).performClick()
        return dialogMessage()
    }

    @Test
    fun aFreeTextLineFromTheCartShowsItsTextAndPriceAndSavingChangesIt() {
        quotation("2", "QT-0002", "3", "Draft")
        prefs("FromModele", "from" to "Edit")
        prefs("QuotationActivity", "from" to "cart", "activityID" to "0", "qActivitiesID" to "9")
        val screen = open()
        // The saved price comes from the server, so the test waits for it before reading the text.
        waitFor("saved line") { rate(screen) == "120.0" }
        assertEquals("Electrician call-out", field(screen, R.id.freeText).text.toString())

        assertEquals("Updated Successfully", save(screen, "Electrician call-out", "150"))
        assertTrue(api("Activity/GetQVActivityFormulaDetailsList?qVersionID=3&activityID=0&companyID=1").contains("\"totalPrice\":150.0"))
        // Still two lines: the existing line was updated rather than a new one added.
        assertTrue(api("Quotation/getQuotationVersionCount?quotationVersionId=3&CompanyId=1").contains("\"quotationVersionCount\":2"))
    }

    @Test
    fun savingIntoAVersionPastDraftStartsANewVersionThatTheQuotationMovesTo() {
        quotation("3", "QT-0003", "4", "Submitted")
        assertEquals("Saved Successfully", save(open(), "Glass railing", "450"))
        // The new version 6 replaces version 4 in the quotation prefs.
        assertEquals("6", pref("QuotationModel", "qVersion"))
        // Five lines: the four copied from version 4 plus the new free-text line.
        assertTrue(api("Quotation/getQuotationVersionCount?quotationVersionId=6&CompanyId=1").contains("\"quotationVersionCount\":5"))
    }

    @Test
    fun theCartItemOpensTheCart() {
        val screen = open()
        // The cart is opened by clicking the item's action view, not by selecting the menu item.
        menuItem(screen, R.id.card).actionView!!.performClick()
        assertEquals(CartActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
