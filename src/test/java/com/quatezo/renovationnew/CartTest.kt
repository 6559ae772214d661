/*
 * Robolectric tests of the cart screen against the replacement server's seed data. Each test
 * writes the prefs that earlier screens would leave, builds CartActivity, waits for its lines and
 * then checks views, dialogs and the server state read back through its API. The prefs must be
 * written before the activity is built, because setup() runs the screen at once. Quotation 1
 * (version 2, Approved) and quotation 2 (version 3, Draft) are the two seed quotations used most.
 */
package com.quatezo.renovationnew

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatezo.renovationnew.views.activity.CartActivity
import com.quatezo.renovationnew.views.activity.QuotationDetailsActivity
import com.quatezo.renovationnew.views.activity.QuotationFirstTextActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class CartTest : AppTestBase() {

    /** Opens the cart of a version as a tapped activity count does; [approval] is the signed-in user's approval module. */
    private fun cart(no: String, id: String, version: String, status: String, approval: String = "Quotation",
                     mode: String = "Edit", count: String = "Edit"): CartActivity {
        signedIn(approval)
        prefs("Project", "projectId" to "1", "projectName" to "Tan Residence Kitchen Remodel")
        prefs("QuotationModel", "quotationNo" to no, "quotationID" to id, "qVersion" to version, "statusMessage" to status,
            "status" to mode, "qType" to if (id == "2") "V" else "")
        // The count screen's mode: "Edit" opens the lines, and "Add" leaves the cart empty, as
        // aCartNotOpenedForEditOrWithoutLinesIsEmpty expects.
        prefs("QuotationCountModel", "activity" to count)
        // setup() creates, starts and resumes the screen, so its lines load from the server
        // afterwards and callers wait for them with loaded().
        return Robolectric.buildActivity(CartActivity::class.java).setup().get()
    }

    private fun approved(approval: String = "Quotation") = cart("QT-0001", "1", "2", "Approved", approval)
    /**
     * An empty approval module lets a draft show its per-line delete and edit row, as the end of
     * the button test checks.
     */
    private fun draft() = cart("QT-0002", "2", "3", "Draft", "")

    /**
     * Waits for at least [rows] lines, not exactly that many, so callers that care about the count
     * assert it afterwards. The default of one only proves that the first answer arrived.
     */
    private fun loaded(screen: CartActivity, rows: Int = 1): RecyclerView {
        val list = screen.findViewById<RecyclerView>(R.id.list)
        waitFor("lines") { (list.adapter?.itemCount ?: 0) >= rows }
        return list
    }

    /**
     * Gives null for a hidden view, so one list can check both which buttons show and their
     * labels; GONE and INVISIBLE both give null.
     */
    private fun shown(screen: CartActivity, id: Int): String? =
        screen.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    /**
     * An overload of the base row(): it lays out the list, then reads one TextView of line [i].
     */
    private fun row(list: RecyclerView, i: Int, id: Int) = row(list, i).findViewById<TextView>(id).text.toString()

    @Test
    fun theCartShowsTheVersionsLinesAndTotals() {
        val screen = approved()
        val list = loaded(screen)
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals("1.Floor tiling", row(list, 0, R.id.projTextView1))
        assertEquals("Category Name : Flooring", row(list, 0, R.id.catName))
        // Zero measurements (Q, H, D here) are left out.
        assertEquals("Measurement :R - 6.5,L - 12.0,W - 10.0", row(list, 0, R.id.measurementTextView))
        // 780.00 is 6.5 × 12.0 × 10.0, the R, L and W shown above; the sales price equals the
        // price on this line.
        assertEquals("$780.00", row(list, 0, R.id.proiceValue))
        assertEquals("$780.00", row(list, 0, R.id.salesValue))
        // The totals cover all four lines, not just the first.
        assertEquals("$3,290.00", text(screen, R.id.estimatepriceTextView))
        assertEquals("$3,290.00", text(screen, R.id.estimatesalespriceTextView))
        assertEquals("Confirmation - Tan Residence Kitchen Remodel(QT-0001)", screen.supportActionBar!!.subtitle)
    }

    @Test
    fun theButtonsFollowTheStatusAndTheApprovalModule() {
        // (approval module, status, mode) -> (appCompatButton, appCompatPrevButton, appCompatNewButton) when shown
        val cases = listOf(
            Triple("Quotation", "Approved", "Edit") to listOf("Finalize", "New Version", null),
            Triple("Quotation", "Submitted", "Edit") to listOf("Approve", "Reject", "Save as Draft"),
            Triple("Quotation", "Rejected", "Edit") to listOf(null, "New Version", null),
            Triple("Quotation", "Draft", "Edit") to listOf("Submit for Approval", "Save as Draft", null),
            Triple("Quotation", "Finalized", "Edit") to listOf(null, null, null),
            Triple("Quotation", "Approved", "View") to listOf(null, null, null),
            Triple("", "Submitted", "Edit") to listOf(null, "New Version", null),
            Triple("", "Rejected", "Edit") to listOf("Finalize", "New Version", null),
            Triple("", "Draft", "View") to listOf(null, null, null))
        // Each case gets fresh prefs and a fresh activity, and the Triple's text is the failure
        // message, so a failing case names itself.
        for ((case, buttons) in cases) {
            val screen = cart("QT-0001", "1", "2", case.second, case.first, case.third)
            loaded(screen)
            assertEquals(case.toString(), buttons,
                listOf(R.id.appCompatButton, R.id.appCompatPrevButton, R.id.appCompatNewButton).map { shown(screen, it) })
        }
        // A line's delete and edit row shows only on a draft without the approval module.
        assertEquals(View.GONE, row(loaded(approved()), 0).findViewById<View>(R.id.linearLayout).visibility)
        assertEquals(View.VISIBLE, row(loaded(draft()), 0).findViewById<View>(R.id.linearLayout).visibility)
    }

    @Test
    fun aCartNotOpenedForEditOrWithoutLinesIsEmpty() {
        // Two routes to an empty cart: count mode "Add" on a version that has lines, and version
        // 99, for which the seed data holds no lines.
        for (screen in listOf(cart("QT-0001", "1", "2", "Approved", count = "Add"), cart("QT-0005", "5", "99", "Draft"))) {
            waitFor("empty") { text(screen, R.id.status_pqueue) == "Cart is Empty" }
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.no_res).visibility)
            assertEquals(View.GONE, screen.findViewById<View>(R.id.list).visibility)
            assertEquals(View.GONE, screen.findViewById<View>(R.id.appCompatButton).visibility)
        }
    }

    @Test
    fun deletingALineAfterConfirmingReloadsTheCartWithoutIt() {
        val screen = draft()
        val list = loaded(screen, 2)
        // Row 1 is the second of the draft's two lines; row 0 stays.
        row(list, 1).findViewById<View>(R.id.deleteBtn).performClick()
        assertEquals("Are you sure you want to delete this item?", dialogMessage())
        clickDialog()
        assertEquals("Deleted Successfully", dialogMessage())
        clickDialog()
        // Once the success dialog is dismissed, the cart reloads from the server, so the same
        // adapter drops to one line.
        waitFor("reload") { list.adapter!!.itemCount == 1 }
        assertEquals("1.Lighting point", row(list, 0, R.id.projTextView1))
        // The server agrees: version 3 now counts one line.
        assertTrue(api("Quotation/getQuotationVersionCount?quotationVersionId=3&CompanyId=1").contains("\"quotationVersionCount\":1"))
    }

    @Test
    fun tappingADraftsLineOpensItInTheLineScreen() {
        val screen = draft()
        row(loaded(screen), 0).findViewById<View>(R.id.cardView1).performClick()
        // The line's ids reach the line screen through the QuotationActivity prefs, not the
        // intent, with "from" set to "cart"; the cart finishes itself.
        assertEquals(QuotationDetailsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals("cart", pref("QuotationActivity", "from"))
        assertEquals("8", pref("QuotationActivity", "qActivitiesID"))
        assertEquals("11", pref("QuotationActivity", "activityID"))
        assertTrue(screen.isFinishing)

        // A free-text line opens in the free-text screen.
        val again = draft()
        // A second draft screen is needed because the first has finished. Its row 1 is the
        // free-text line with qActivitiesID 9, the line FreeTextTest edits.
        row(loaded(again, 2), 1).findViewById<View>(R.id.cardView1).performClick()
        assertEquals(QuotationFirstTextActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertEquals("9", pref("QuotationActivity", "qActivitiesID"))
    }

    @Test
    fun submittingADraftForApprovalMarksTheVersionSubmitted() {
        val screen = draft()
        loaded(screen)
        screen.findViewById<View>(R.id.appCompatButton).performClick()
        assertEquals("Submitted Successfully", dialogMessage())
        clickDialog()
        // After the dialog, the cart starts the main screen with isFrom "Cart".
        val main = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals("Cart", main.getStringExtra("isFrom"))
        val quotation = api("Quotation/GetQuotationVersionDetails?projectID=1&quotationID=2&companyID=1")
        // Both the version status and the quotation status must read Submitted; the whole answer
        // is the failure message.
        assertTrue(quotation, quotation.contains("\"quotationVersionStatus\":\"Submitted\"") && quotation.contains("\"quotationStatus\":\"Submitted\""))
    }

    @Test
    fun aNewVersionOfAnApprovedQuotationIsADraftWithTheOldLines() {
        // Approved quotation 1 with no approval module; here the previous button saves a new
        // version.
        val screen = approved("")
        loaded(screen)
        screen.findViewById<View>(R.id.appCompatPrevButton).performClick()
        assertEquals("Saved Successfully", dialogMessage())
        clickDialog()
        assertEquals("Cart", shadowOf(screen).nextStartedActivity.getStringExtra("isFrom"))
        val quotation = api("Quotation/GetQuotationVersionDetails?projectID=1&quotationID=1&companyID=1")
        // The copy becomes version record 6 with version number 3, one past the approved version
        // 2, and its status is Draft.
        assertTrue(quotation, quotation.contains("\"quotationVersionStatus\":\"Draft\"") && quotation.contains("\"qversionID\":6,\"version\":3"))
        // Four lines are copied, the same four the approved version shows in the first test.
        assertTrue(api("Quotation/getQuotationVersionCount?quotationVersionId=6&CompanyId=1").contains("\"quotationVersionCount\":4"))
    }
}
