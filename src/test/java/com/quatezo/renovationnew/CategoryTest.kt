/*
 * Robolectric tests of the catalogue path that a quotation line is picked from: categories, their
 * sub-categories, a sub-category's activities and the bulk-add host screen. Each test signs in,
 * writes project and quotation prefs, builds QuotationCatrgoryActivity and then follows started
 * intents with next(), which builds each following screen from the intent the last one started.
 * All the list screens keep their rows in a RecyclerView with the same id, so one loaded() and one
 * searchKey() serve every level. The adding tests check the result through the server API, as the
 * line count of the version that ends up holding the lines.
 */
package com.quatezo.renovationnew

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.quatezo.renovationnew.utils.DataUtils
import com.quatezo.renovationnew.views.activity.QuotationCatrgoryActActivity
import com.quatezo.renovationnew.views.activity.QuotationCatrgoryActhostActivity
import com.quatezo.renovationnew.views.activity.QuotationCatrgoryActivity
import com.quatezo.renovationnew.views.activity.QuotationDetailsActivity
import com.quatezo.renovationnew.views.activity.QuotationSubCatrgoryActivity
import com.quatezo.renovationnew.views.activity.QuotationVariationCostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class CategoryTest : AppTestBase() {

    @Before
    fun openQuotation() {
        // Every test here works on project 1 with the count screen in "Edit" mode; each test then
        // adds its own quotation prefs.
        signedIn()
        prefs("Project", "projectId" to "1", "projectName" to "Tan Residence Kitchen Remodel", "customerID" to "1")
        prefs("QuotationCountModel", "activity" to "Edit")
    }

    private fun quotation(no: String, id: String, version: String, status: String, type: String = "") {
        // Both prefs files are written with the same id, number and status, so the screens that
        // read either file see one quotation.
        prefs("QuotationModel", "quotationNo" to no, "quotationID" to id, "qVersion" to version, "statusMessage" to status, "qType" to type)
        prefs("QuotationRemarksModel", "activity" to "Edit", "quotationID" to id, "quotationNo" to no, "quotationStatus" to status,
            "propertyID" to "1", "quotationRemarks" to "Works", "quotationDate" to "2026-12-01")
    }

    private fun categories(): QuotationCatrgoryActivity =
        Robolectric.buildActivity(QuotationCatrgoryActivity::class.java,
            Intent(context, QuotationCatrgoryActivity::class.java).putExtra("fromActivity", "fromProject")).setup().get()

    private fun loaded(activity: android.app.Activity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.categorylist1)
        // Waits only for a non-empty list, so it also passes after a search has narrowed it;
        // callers assert the exact count.
        waitFor("list") { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    @Test
    fun categoriesShowWithCartBadgeSearchAndTheDraftVariationButtons() {
        // Draft quotation 2, version 3, with type "V": the variation case, where both add buttons
        // show.
        quotation("QT-0002", "2", "3", "Draft", "V")
        val screen = categories()
        val list = loaded(screen)
        assertEquals(4, list.adapter!!.itemCount)
        // The label has punctuation and spaces around the name, which are trimmed before
        // comparing.
        assertEquals("Flooring", row(list, 0).findViewById<TextView>(R.id.catName).text.toString().trim(':', ' '))
        // The count arrives later and rebuilds the menu, so the badge is looked up each time.
        waitFor("badge") { menuItem(screen, R.id.card).actionView!!.findViewById<TextView>(R.id.alert_badge).text.toString() == "2" }
        // Both buttons show for this draft variation; the next test finds both hidden once the
        // quotation is past draft.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.appCompatButton).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.addFreeText).visibility)

        // Selecting the search item goes through the screen's own handler, as a tap would, before
        // the query is typed.
        screen.onOptionsItemSelected(menuItem(screen, R.id.search))
        (menuItem(screen, R.id.search).actionView as SearchView).setQuery("Pai", false)
        // "Pai" narrows the four categories to one.
        waitFor("search") { list.adapter!!.itemCount == 1 }

        screen.findViewById<View>(R.id.appCompatButton).performClick()
        // On a variation draft this button leads to the variation cost screen.
        assertEquals(QuotationVariationCostActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aQuotationPastDraftHidesTheAddButtonsAndAnEmptyCatalogueSaysSo() {
        quotation("QT-0003", "3", "4", "Submitted")
        // A company id with no catalogue. RefreshValues is called again after the change, just as
        // signedIn() calls it after writing its prefs.
        DataUtils.setPref(context, "compIdValue", "999")
        ApplicationSingleton.RefreshValues(context)
        val screen = categories()
        waitFor("no results") { screen.findViewById<View>(R.id.no_res).visibility == View.VISIBLE }
        assertEquals("Category not found", text(screen, R.id.status_pqueue))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.appCompatButton).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.addFreeText).visibility)
    }

    @Test
    fun aCategoryLeadsThroughItsSubCategoriesToAnActivitysLine() {
        quotation("QT-0004", "4", "5", "Draft")
        val screen = categories()
        row(loaded(screen), 0).findViewById<View>(R.id.cardView).performClick()
        // next() asserts the started class and builds the screen from that same intent, so its
        // extras reach the sub-category screen.
        val sub = next<QuotationSubCatrgoryActivity>(screen)
        val subList = loaded(sub)
        assertEquals(2, subList.adapter!!.itemCount)
        row(subList, 0).findViewById<View>(R.id.cardView).performClick()
        val acts = next<QuotationCatrgoryActActivity>(sub)
        // Tapping an activity stores its name and formula in the QuotationActivity prefs before
        // the line screen opens.
        row(loaded(acts), 0).findViewById<View>(R.id.cardView).performClick()

        assertEquals("Floor tiling", pref("QuotationActivity", "activityName"))
        assertEquals("L*W*R", pref("QuotationActivity", "formulaName"))
        // The line is priced at the catalogue rate, decimals kept.
        val line = next<QuotationDetailsActivity>(acts)
        assertEquals("6.5", text(line, R.id.rate))
        line.findViewById<TextView>(R.id.length).text = "14.5"
        line.findViewById<TextView>(R.id.width).text = "3.25"
        // 14.5 × 3.25 × 6.5 = 306.3125, shown to two decimals as $306.31; the price follows the
        // typed text without any button being pressed.
        assertEquals("$306.31", text(line, R.id.salesPrice))
    }

    /** Types [query] in the toolbar's search and presses the search key; the list then shows [rows] rows. */
    private fun searchKey(screen: android.app.Activity, query: String, rows: Int) {
        screen.onOptionsItemSelected(menuItem(screen, R.id.search))
        (menuItem(screen, R.id.search).actionView as SearchView).setQuery(query, true)
        Thread.sleep(300)
        // Polls for the exact row count, which is one at each level in these tests.
        waitFor("$query: $rows rows") { screen.findViewById<RecyclerView>(R.id.categorylist1).adapter!!.itemCount == rows }
    }

    @Test
    fun aMixedCaseQuerySubmittedWithTheSearchKeyShowsItsRowsOnEachList() {
        quotation("QT-0004", "4", "5", "Draft")
        val screen = categories()
        loaded(screen)
        // An upper-case query still matches "Flooring", so the match does not depend on case.
        searchKey(screen, "FLOOR", 1)
        row(loaded(screen), 0).findViewById<View>(R.id.cardView).performClick()
        val sub = next<QuotationSubCatrgoryActivity>(screen)
        loaded(sub)
        // "Til" narrows the sub-categories to one row.
        searchKey(sub, "Til", 1)
        row(loaded(sub), 0).findViewById<View>(R.id.cardView).performClick()
        val acts = next<QuotationCatrgoryActActivity>(sub)
        loaded(acts)
        searchKey(acts, "Vinyl", 1)
    }

    /** Adds every activity of sub-category 1 through the activity list's button and Save. */
    private fun addAllActivities() {
        // Writes the sub-category prefs directly rather than tapping through the categories, then
        // starts at the activity list.
        prefs("SubCategory", "SubCategoryId" to "1", "SubCategoryName" to "Tiles")
        val acts = Robolectric.buildActivity(QuotationCatrgoryActActivity::class.java).setup().get()
        loaded(acts)
        acts.findViewById<View>(R.id.appCompatButton).performClick()
        val host = next<QuotationCatrgoryActhostActivity>(acts)
        // The host screen lists both activities of sub-category 1 before saving.
        assertEquals(2, loaded(host).adapter!!.itemCount)
        host.findViewById<View>(R.id.appCompatButton).performClick()
        assertEquals("Saved Successfully", dialogMessage())
        clickDialog()
        // After the success dialog, the host returns to the category screen.
        assertEquals(QuotationCatrgoryActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun addingAllActivitiesToANewQuotationCreatesItWithTheirLines() {
        // quotationID and qVersion "0" with "Add" mark a quotation that does not yet exist on the
        // server.
        prefs("QuotationModel", "quotationID" to "0", "qVersion" to "0", "statusMessage" to "Draft", "qType" to "")
        prefs("QuotationRemarksModel", "activity" to "Add", "quotationID" to "0", "quotationNo" to "0", "quotationStatus" to "Draft",
            "propertyID" to "1", "quotationRemarks" to "New works", "quotationDate" to "2026-12-01")
        addAllActivities()
        // The server creates quotation 5 with version record 6, which holds the two added lines.
        // The count is polled until it reads two.
        waitFor("lines") { api("Quotation/getQuotationVersionCount?quotationVersionId=6&CompanyId=1").contains("\"quotationVersionCount\":2") }
        // The new quotation's id is written back into the prefs.
        assertEquals("5", pref("QuotationModel", "quotationID"))
    }

    @Test
    fun addingToASubmittedQuotationStartsANewVersionWithTheOldLines() {
        quotation("QT-0003", "3", "4", "Submitted")
        addAllActivities()
        // Version 6 holds six lines: the four copied from version 4 plus the two added.
        waitFor("lines") { api("Quotation/getQuotationVersionCount?quotationVersionId=6&CompanyId=1").contains("\"quotationVersionCount\":6") }
        // The submitted version 4 keeps its four lines.
        assertTrue(api("Quotation/getQuotationVersionCount?quotationVersionId=4&CompanyId=1").contains("\"quotationVersionCount\":4"))
    }
}
