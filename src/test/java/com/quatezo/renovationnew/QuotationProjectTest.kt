/*
 * Drives the quotation header screen (QuotationProjectActivity), where a quotation's property
 * type, date, remarks and customer are entered before moving on to its categories. start writes
 * the "Project", "QuotationModel" and "FromModele" prefs, passes the same "from" value as an
 * intent extra, and builds the activity; "Edit" opens an existing version and "Add" a new
 * quotation. Tests wait on values filled in from the server, act on the form, then check the
 * screen, the next started activity, or what Next wrote into "QuotationRemarksModel".
 */
package com.quatezo.renovationnew

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quatezo.renovationnew.utils.DataUtils
import com.quatezo.renovationnew.views.activity.CartActivity
import com.quatezo.renovationnew.views.activity.QuotationCatrgoryActivity
import com.quatezo.renovationnew.views.activity.QuotationProjectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Locale

class QuotationProjectTest : AppTestBase() {

    /**
     * Every test starts signed in; each then picks its own project and quotation through start.
     */
    @Before
    fun signIn() = signedIn()

    /** Opens the screen as a tapped version (from "Edit") or the new-quotation entry (from "Add") does. */
    private fun open(from: String, project: String, quotation: String, version: String, status: String, no: String): QuotationProjectActivity =
        start(from, project, quotation, version, status, no).get()

    /**
     * Returns the controller rather than the activity, so a test can recreate the screen; open
     * just takes get() from it.
     */
    private fun start(from: String, project: String, quotation: String, version: String, status: String, no: String): ActivityController<QuotationProjectActivity> {
        prefs("Project", "projectId" to project, "projectName" to "Project $project")
        prefs("QuotationModel", "quotationID" to quotation, "qVersion" to version, "statusMessage" to status, "quotationNo" to no)
        prefs("FromModele", "from" to from)
        return Robolectric.buildActivity(QuotationProjectActivity::class.java,
            Intent(context, QuotationProjectActivity::class.java).putExtra("from", from)).setup()
    }

    private fun field(screen: QuotationProjectActivity, id: Int) = screen.findViewById<EditText>(id)

    private fun openDraft(): QuotationProjectActivity {
        val screen = open("Edit", "2", "4", "5", "Draft", "QT-0004")
        // Both conditions have to hold because the two results arrive separately: notiCount "2"
        // means the cart count has come back, and non-empty remarks mean the quotation has loaded.
        waitFor("remarks") { DataUtils.getPref(context, "notiCount") == "2" && field(screen, R.id.remarks).text.isNotEmpty() }
        return screen
    }

    @Test
    fun anExistingQuotationLoadsItsPropertyDateRemarksCustomerAndCartCount() {
        val screen = openDraft()
        assertEquals("Balcony and skirting works", field(screen, R.id.remarks).text.toString())
        // Shown as day/month/year; Next writes the same date back as "2024-05-06".
        assertEquals("06/05/2024", field(screen, R.id.date).text.toString())
        assertEquals(2, screen.findViewById<Spinner>(R.id.propertyType).selectedItemPosition)
        assertEquals("Priya Nair", field(screen, R.id.saluationName).text.toString())
        assertEquals("Customer Address : BLK 2 Marina Boulevard, #35-08 The Sail, Singapore 018987", text(screen, R.id.addressTextView))
        // The count arrives later and rebuilds the menu, so the badge is looked up each time.
        waitFor("badge") { menuItem(screen, R.id.cart).actionView!!.findViewById<TextView>(R.id.alert_badge).text.toString() == "2" }
    }

    @Test
    fun theDateReadsTheSameOnADeviceInAnotherLanguage() {
        // The default locale is swapped to French and restored in finally, so a failure cannot
        // leave later tests running in French.
        val before = Locale.getDefault()
        Locale.setDefault(Locale.FRANCE)
        try {
            // The expected text is the same as in the default-locale test, so the date must not
            // follow the device's language.
            assertEquals("06/05/2024", field(openDraft(), R.id.date).text.toString())
        } finally {
            Locale.setDefault(before)
        }
    }

    @Test
    fun aProjectAndQuotationTheServerNoLongerHoldsLeaveTheFormEmptyAndStillCountTheCart() {
        // Cleared first, so the wait below can only pass once the count is fetched again, not on a
        // value left by an earlier test.
        DataUtils.setPref(context, "notiCount", "")
        // Project and quotation 99 are not held by the server. The form stays empty, yet the cart
        // count still arrives.
        val screen = open("Edit", "99", "99", "5", "Draft", "QT-0099")
        waitFor("cart count") { DataUtils.getPref(context, "notiCount") == "2" }
        assertEquals("", field(screen, R.id.saluationName).text.toString())
        assertEquals("", field(screen, R.id.remarks).text.toString())
    }

    @Test
    fun theStatusLocksTheForm() {
        // Finalized hides Next and disables remarks. Submitted keeps Next but locks the date and
        // property type. Draft leaves the fields editable.
        val finalized = open("Edit", "1", "1", "2", "Finalized", "QT-0001")
        assertEquals(View.GONE, finalized.findViewById<View>(R.id.nextButton).visibility)
        assertFalse(field(finalized, R.id.remarks).isEnabled)

        val submitted = open("Edit", "2", "3", "4", "Submitted", "QT-0003")
        assertEquals(View.VISIBLE, submitted.findViewById<View>(R.id.nextButton).visibility)
        assertFalse(field(submitted, R.id.date).isEnabled)
        assertFalse(submitted.findViewById<Spinner>(R.id.propertyType).isEnabled)

        val draft = open("Edit", "2", "4", "5", "Draft", "QT-0004")
        assertTrue(field(draft, R.id.date).isEnabled && field(draft, R.id.remarks).isEnabled)
    }

    @Test
    fun nextSavesTheProjectAndOpensTheCategoriesWithTheQuotationsDetails() {
        val screen = openDraft()
        // Next starts the categories only after a server round trip. peekNextStartedActivity
        // leaves the intent queued for nextStartedActivity below.
        screen.findViewById<View>(R.id.nextButton).performClick()
        waitFor("categories") { shadowOf(screen).peekNextStartedActivity() != null }

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(QuotationCatrgoryActivity::class.java.name, next.component!!.className)
        assertEquals("fromProject", next.getStringExtra("fromActivity"))
        // The shown "06/05/2024" is written back in year-month-day order as "2024-05-06".
        assertEquals("2024-05-06", pref("QuotationRemarksModel", "quotationDate"))
        assertEquals("2", pref("QuotationRemarksModel", "propertyID"))
        assertEquals("QT-0004", pref("QuotationRemarksModel", "quotationNo"))
    }

    @Test
    fun aFailedCheckShowsItsMessageAndSendsNothing() {
        val screen = openDraft()
        // Position 0 is not a property type, so Next stops with a toast.
        screen.findViewById<Spinner>(R.id.propertyType).setSelection(0, false)
        idle()
        screen.findViewById<View>(R.id.nextButton).performClick()
        assertEquals("Select Property Type!", ShadowToast.getTextOfLatestToast())

        screen.findViewById<Spinner>(R.id.propertyType).setSelection(2, false)
        idle()
        // With a property chosen, the next check is the customer name, which reports through the
        // field's error instead of a toast.
        field(screen, R.id.saluationName).setText("")
        screen.findViewById<View>(R.id.nextButton).performClick()
        assertEquals("Enter the Customer Name", field(screen, R.id.saluationName).error.toString())
        // Lets posted work run, so a late start of the categories screen would still be caught by
        // assertNull.
        idle()
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun theDatePickerFillsTheDate() {
        val screen = openDraft()
        field(screen, R.id.date).performClick()
        // Clicking the date field opens the picker as a dialog; the test waits until the latest
        // dialog is a DatePickerDialog.
        waitFor("picker") { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from 0, so 6 is July. 9 July 2024 then shows as "9/7/2024", day
        // first and without leading zeros.
        picker.updateDate(2024, 6, 9)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("9/7/2024", field(screen, R.id.date).text.toString())
    }

    @Test
    fun theDatePickerStillFillsTheDateAfterTheScreenIsRecreated() {
        // An "Add" screen is used because the customer for project 3 loads, giving something to
        // wait on both before and after recreation.
        val controller = start("Add", "3", "0", "0", "Draft", "")
        waitFor("customer") { field(controller.get(), R.id.saluationName).text.toString() == "Lim Boon Keng" }
        field(controller.get(), R.id.date).performClick()
        idle()
        // recreate() destroys the activity and builds a new one. The picker has to come back as
        // the fragment tagged "datePicker", and its OK must fill the new instance's date field.
        controller.recreate()
        val screen = controller.get()
        // The recreated screen loads the customer again, so the test waits a second time before
        // using it.
        waitFor("customer") { field(screen, R.id.saluationName).text.toString() == "Lim Boon Keng" }
        val picker = (screen.supportFragmentManager.findFragmentByTag("datePicker") as DialogFragment).dialog as DatePickerDialog
        picker.updateDate(2024, 6, 9)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("9/7/2024", field(screen, R.id.date).text.toString())
    }

    @Test
    fun theCartItemOpensTheCart() {
        val screen = openDraft()
        // The cart entry is a menu action view, so the view itself is clicked rather than the menu
        // item.
        menuItem(screen, R.id.cart).actionView!!.performClick()
        assertEquals(CartActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNewQuotationLeavesTheFormOpenAndNextLeadsIntoTheCategories() {
        val screen = open("Add", "3", "0", "0", "Draft", "")
        waitFor("customer") { field(screen, R.id.saluationName).text.toString() == "Lim Boon Keng" }
        assertTrue(field(screen, R.id.remarks).isEnabled)
        screen.findViewById<Spinner>(R.id.propertyType).setSelection(1, false)
        idle()
        // The date is typed in display form, as the picker would fill it.
        field(screen, R.id.date).setText("9/7/2024")
        screen.findViewById<View>(R.id.nextButton).performClick()
        waitFor("categories") { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals(QuotationCatrgoryActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Next records the entry as activity "Add" with quotation "0" and status "Draft".
        assertEquals("Add", pref("QuotationRemarksModel", "activity"))
        assertEquals("0", pref("QuotationRemarksModel", "quotationID"))
        assertEquals("Draft", pref("QuotationRemarksModel", "quotationStatus"))
    }
}
