/*
 * Drives the quotation line screen (QuotationDetailsActivity) under Robolectric, checking how it
 * loads a line, prices it from its formula, takes a photo and saves. Each test first writes the
 * "Project", "QuotationActivity", "QuotationModel" and, for saves, "QuotationRemarksModel" prefs
 * groups, and only then builds the activity, so the values are in place when setup() runs its
 * lifecycle. The loaded helper has to finish before a test touches the form, because the location
 * and material spinners fill asynchronously. Saved results are read back from the server by
 * version number through the api helpers, not from the screen.
 */
package com.quatezo.renovationnew

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quatezo.renovationnew.views.activity.CartActivity
import com.quatezo.renovationnew.views.activity.QuotationCatrgoryActivity
import com.quatezo.renovationnew.views.activity.QuotationDetailsActivity
import com.quatezo.renovationnew.views.activity.QuotationFirstTextActivity
import com.quatezo.renovationnew.views.activity.QuotationVariationCostActivity
import com.theartofdev.edmodo.cropper.CropImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class QuotationDetailsTest : AppTestBase() {

    /**
     * Runs before every test, so each one starts signed in on project 1 with customer 1; the line
     * helpers add their own prefs on top of these.
     */
    @Before
    fun openProject() {
        signedIn()
        prefs("Project", "projectId" to "1", "projectName" to "Tan Residence Kitchen Remodel", "customerID" to "1")
    }

    /** The line screen as the activity list opens it for Floor tiling (L*W*R, rate 6.5, material 1) in [quotation]. */
    private fun newLine(quotation: String = "0", version: String = "0", no: String = "", status: String = "Draft", formula: String = "L*W*R"): QuotationDetailsActivity {
        // With "from" set to "Activity" and qActivitiesID "0", the screen opens as a fresh line
        // rather than an edit of a saved one. The formula goes into formulaName, and the tests
        // below show that it decides which measurement rows appear.
        prefs("QuotationActivity", "activityID" to "1", "formulaID" to "1", "formulaName" to formula, "formulaTestValue" to "",
            "parameterVID" to "1", "parameterVType" to "Material", "activityRate" to "6.5", "qActivitiesID" to "0", "from" to "Activity")
        // Quotation "0" with an empty number is a quotation not yet created; passing a status such
        // as "Submitted" is how a test opens a locked version.
        prefs("QuotationModel", "statusMessage" to status, "qVersion" to version, "quotationID" to quotation, "quotationNo" to no, "qType" to "")
        return loaded(Robolectric.buildActivity(QuotationDetailsActivity::class.java).setup().get())
    }

    /** Skirting line 14 (L*R, location 2) of draft version 5, opened from the cart. */
    private fun cartLine(): QuotationDetailsActivity {
        // Opened "from" the cart with qActivitiesID 14, so the screen loads that saved line.
        // parameterVType "Location" with parameterVID 2 matches the location spinner landing on
        // position 2 in aLineFromTheCartShowsItsSavedValues.
        prefs("QuotationActivity", "activityID" to "3", "formulaID" to "4", "formulaName" to "L*R", "formulaTestValue" to "",
            "parameterVID" to "2", "parameterVType" to "Location", "activityRate" to "3.2", "qActivitiesID" to "14", "from" to "cart")
        prefs("QuotationModel", "statusMessage" to "Draft", "qVersion" to "5", "quotationID" to "4", "quotationNo" to "QT-0004", "qType" to "")
        // Remarks for an edit of draft QT-0004 are written too, so a save of this line has its
        // header values.
        remarks("Edit", "4", "QT-0004", "Draft")
        val screen = loaded(Robolectric.buildActivity(QuotationDetailsActivity::class.java).setup().get())
        // Filled spinners are not enough here, because the saved measurements arrive later. A
        // length of "30.0" shows they have been applied; with L*R at rate 3.2 that gives 30 * 3.2
        // = $96.00.
        waitFor("saved line") { field(screen, R.id.length).text.toString() == "30.0" }
        return screen
    }

    /**
     * Writes the header values that a save sends with the line. Activity "Edit" points at an
     * existing quotation, while an empty activity with quotation "0" points at a new one.
     */
    private fun remarks(activity: String, quotation: String, no: String, status: String) =
        prefs("QuotationRemarksModel", "activity" to activity, "quotationID" to quotation, "quotationNo" to no, "quotationStatus" to status,
            "propertyID" to "1", "quotationRemarks" to "Works", "quotationDate" to "2026-12-01")

    private fun loaded(screen: QuotationDetailsActivity): QuotationDetailsActivity {
        // Both adapters must be non-empty, since the two lists are fetched separately and either
        // may arrive last; a missing adapter counts as zero.
        waitFor("spinners") { (spinner(screen, R.id.location).adapter?.count ?: 0) > 0 && (spinner(screen, R.id.material).adapter?.count ?: 0) > 0 }
        // Flushes work posted to the main looper, such as the selection callbacks that the filled
        // spinners trigger.
        idle()
        return screen
    }

    private fun spinner(screen: Activity, id: Int) = screen.findViewById<Spinner>(id)
    private fun field(screen: Activity, id: Int) = screen.findViewById<EditText>(id)
    private fun shown(screen: Activity, id: Int) = screen.findViewById<View>(id).visibility == View.VISIBLE

    private fun choose(screen: Activity, id: Int, position: Int) {
        // Spinner reports a new selection through a posted callback, so without idle() the screen
        // would not have reacted yet when the test asserts.
        spinner(screen, id).setSelection(position, false)
        idle()
    }

    /**
     * Setting the text is enough for the screen to recompute the price; tests read salesPrice
     * straight after this without calling idle().
     */
    private fun measure(screen: Activity, length: String, width: String) {
        field(screen, R.id.length).setText(length)
        field(screen, R.id.width).setText(width)
    }

    /** Picks a photo through the cropper stand-in, as its result comes back. */
    private fun attachPhoto(screen: Activity) {
        // Both storage permissions are granted first, so the click goes straight to the cropper
        // instead of asking for them.
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        screen.findViewById<View>(R.id.imageView3).performClick()
        // nextStartedActivityForResult takes the request off the shadow's queue; its intent and
        // request code are needed to deliver the result back.
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, request.requestCode)
        // A real 40x30 PNG is written to a fresh temp directory, so the returned Uri points at a
        // file that can be decoded.
        val png = File(java.nio.file.Files.createTempDirectory("photos").toFile(), "wall.png")
        png.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The Uri comes back under "CROP_IMAGE_EXTRA_RESULT" with RESULT_OK;
        // aCroppedPhotoJoinsTheGrid shows that it lands as one grid item.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", Uri.fromFile(png)))
    }

    /**
     * Clicks Save, checks the confirmation dialog's text, dismisses it and expects the category
     * screen with fromActivity "fromDetails". The message tells a new line ("Saved Successfully")
     * apart from an edit ("Updated Successfully").
     */
    private fun save(screen: Activity, message: String) {
        screen.findViewById<View>(R.id.appCompatButton).performClick()
        assertEquals(message, dialogMessage())
        clickDialog()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(QuotationCatrgoryActivity::class.java.name, next.component!!.className)
        assertEquals("fromDetails", next.getStringExtra("fromActivity"))
    }

    /**
     * These three read back from the server what a save stored: the lines of a version, its line
     * count, and its summary with the total price.
     */
    private fun lines(version: Int) = api("Activity/GetQVActivityFormulaDetailsList?QVersionID=$version&ActivityID=0&CompanyID=1")
    private fun count(version: Int) = api("Quotation/getQuotationVersionCount?quotationVersionId=$version&CompanyId=1")
    private fun summary(version: Int, quotation: Int) = api("Quotation/GetQuotationVersionList?qVersionID=$version&quotationID=$quotation&companyID=1")

    @Test
    fun aNewLineShowsTheLocationsThePreselectedMaterialAndTheFormulasFields() {
        val screen = newLine()
        // The location list holds six entries. Material position 1 is preselected from
        // parameterVID "1" with parameterVType "Material".
        assertEquals(6, spinner(screen, R.id.location).adapter.count)
        assertEquals(1, spinner(screen, R.id.material).selectedItemPosition)
        // L*W*R names length, width and rate, so only those three rows show, while height,
        // quantity and depth stay hidden.
        assertTrue(shown(screen, R.id.lengthLa) && shown(screen, R.id.widthLa) && shown(screen, R.id.rateLa))
        assertTrue(!shown(screen, R.id.heightLa) && !shown(screen, R.id.quantityLa) && !shown(screen, R.id.depthLa))
        assertEquals("6.5", field(screen, R.id.rate).text.toString())
        assertTrue(shown(screen, R.id.appCompatButton))
        // The same screen opened on a "Submitted" version hides Save.
        assertTrue(!shown(newLine("3", "4", "QT-0003", "Submitted"), R.id.appCompatButton))
    }

    @Test
    fun aLineFromTheCartShowsItsSavedValues() {
        val screen = cartLine()
        assertEquals("3.2", field(screen, R.id.rate).text.toString())
        // 30 * 3.2 = 96, shown with a dollar sign and two decimals.
        assertEquals("$96.00", field(screen, R.id.salesPrice).text.toString())
        assertEquals("L*R", field(screen, R.id.formula).text.toString())
        assertEquals(2, spinner(screen, R.id.location).selectedItemPosition)
        // L*R has no W, so the width row is hidden.
        assertTrue(!shown(screen, R.id.widthLa))
    }

    @Test
    fun measurementsRecomputeThePriceAndAreCutToTwoDecimals() {
        val screen = newLine()
        // 2.505 is cut to 2.50, where rounding half-up would give 2.51. The price then uses the
        // cut value: 10 * 2.50 * 6.5 = 162.50, and the total equals it here.
        measure(screen, "10", "2.505")
        assertEquals("2.50", field(screen, R.id.width).text.toString())
        assertEquals("$162.50", field(screen, R.id.salesPrice).text.toString())
        assertEquals("$162.50", field(screen, R.id.totalPrice).text.toString())
    }

    @Test
    fun aFormulaDividingByABlankFieldShowsAZeroPriceUntilItIsFilled() {
        val screen = newLine(formula = "L*W/Q")
        // With Q blank, the division has no divisor, and the screen shows $0.00 instead of an
        // infinite or invalid price.
        assertEquals("$0.00", field(screen, R.id.salesPrice).text.toString())
        measure(screen, "10", "2.5")
        field(screen, R.id.quantity).setText("5")
        // Once Q is 5, the price is 10 * 2.5 / 5 = 5.00.
        assertEquals("$5.00", field(screen, R.id.totalPrice).text.toString())
    }

    @Test
    fun aLargeLandscapePhotoIsScaledToFitWithItsShape() {
        val photo = Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888)
        // 4000x3000 comes back as 1200x900: both sides are scaled by 0.3, so the 4:3 shape holds.
        assertEquals(listOf(1200, 900), newLine().resize(photo).toList())
    }

    @Test
    fun theShowParametersSwitchTurnsOn() {
        val screen = newLine()
        // One click turns the show-parameters switch on, which a save later sends as
        // showParameterStatus "True".
        screen.findViewById<View>(R.id.switch2).performClick()
        assertEquals("ON", screen.findViewById<TextView>(R.id.switch2).text.toString())
    }

    @Test
    fun aCroppedPhotoJoinsTheGrid() {
        val screen = newLine()
        attachPhoto(screen)
        val grid = screen.findViewById<RecyclerView>(R.id.fileRV)
        // One attached photo gives one grid item, and row is then asked for position 0.
        assertEquals(1, grid.adapter!!.itemCount)
        row(grid, 0)
    }

    @Test
    fun savingANewLineCreatesTheQuotationWithTheLineItsPriceAndPhoto() {
        // Remarks with an empty activity and quotation "0" make this save create both the
        // quotation and its version.
        remarks("", "0", "", "Draft")
        val screen = newLine()
        choose(screen, R.id.location, 1)
        // 100 * 2.5 * 6.5 = 1625.0, which is the salesPrice expected in the stored line.
        measure(screen, "100", "2.5")
        screen.findViewById<View>(R.id.switch2).performClick()
        attachPhoto(screen)
        save(screen, "Saved Successfully")

        // The new quotation gets ID 5 and its version is 6, so lines(6) and summary(6, 5) look
        // there.
        assertEquals("5", pref("QuotationModel", "quotationID"))
        val line = lines(6)
        assertTrue(line, line.contains("\"salesPrice\":1625.0") && line.contains("\"locationID\":1") && line.contains("\"materialID\":1"))
        assertTrue(line, line.contains("\"showParameterStatus\":\"True\"") && line.contains("\"ImagePath\":\"acmeportal/QuotationImages/16/Image0.jpg\""))
        assertTrue(summary(6, 5).contains("\"totalPrice\":\"1625.00\""))
    }

    @Test
    fun savingIntoAVersionPastDraftStartsANewVersionWithTheOldLinesAndTheNewOne() {
        // Quotation 1 is Approved and the status given to newLine is empty, so the version being
        // saved into is past Draft and the save has to start a new version.
        remarks("Edit", "1", "QT-0001", "Approved")
        val screen = newLine("1", "2", "QT-0001", "")
        choose(screen, R.id.location, 1)
        measure(screen, "10", "2.5")
        save(screen, "Saved Successfully")

        // Version 6 holds the four copied lines plus the new one, while version 2 keeps its four.
        assertTrue(count(6).contains("\"quotationVersionCount\":5"))
        assertTrue(count(2).contains("\"quotationVersionCount\":4"))
        // 3290.00 for the four old lines, plus 162.50 for the new one
        assertTrue(summary(6, 1), summary(6, 1).contains("\"totalPrice\":\"3452.50\""))
    }

    @Test
    fun savingALineFromTheCartUpdatesItInItsVersion() {
        val screen = cartLine()
        // Material 2 and length 40 with L*R at 3.2 give 40 * 3.2 = 128.0.
        choose(screen, R.id.material, 2)
        field(screen, R.id.length).setText("40")
        save(screen, "Updated Successfully")
        val line = lines(5)
        assertTrue(line, line.contains("\"length\":40.0") && line.contains("\"salesPrice\":128.0") && line.contains("\"materialID\":2"))
        // Version 5 still has two lines, so the edit changed the line in place.
        assertTrue(count(5).contains("\"quotationVersionCount\":2"))
    }

    @Test
    fun aFailedCheckShowsItsMessageAndSendsNothing() {
        // The checks run in order: location, material, length, total price. Each step fixes the
        // previous failure, so the next message can be reached.
        remarks("Edit", "4", "QT-0004", "Draft")
        val screen = newLine("4", "5", "QT-0004")
        screen.findViewById<View>(R.id.appCompatButton).performClick()
        assertEquals("Select the Location!", ShadowToast.getTextOfLatestToast())

        choose(screen, R.id.location, 1)
        choose(screen, R.id.material, 0)
        screen.findViewById<View>(R.id.appCompatButton).performClick()
        assertEquals("Select the Material!", ShadowToast.getTextOfLatestToast())

        choose(screen, R.id.material, 1)
        // Counts the dialogs shown so far, so any dialog a send produced later would show up as a
        // change.
        val dialogs = ShadowDialog.getShownDialogs().size
        screen.findViewById<View>(R.id.appCompatButton).performClick()
        assertEquals("Enter the Length!", field(screen, R.id.length).error.toString())
        measure(screen, "10", "2.5")
        // The total is cleared after measuring, since measuring fills it in.
        field(screen, R.id.totalPrice).setText("")
        screen.findViewById<View>(R.id.appCompatButton).performClick()
        assertEquals("Enter the Total Price!", field(screen, R.id.totalPrice).error.toString())
        // Gives any request that went out time to answer before idle() runs its callbacks; after
        // that, neither a new dialog nor a third line in version 5 may appear.
        Thread.sleep(300)
        idle()
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        assertTrue(count(5).contains("\"quotationVersionCount\":2"))
    }

    @Test
    fun freeTextTheVariationButtonAndTheCartOpenTheirScreens() {
        val screen = newLine()
        // Free text, variation and cart each start their own screen. nextStartedActivity takes
        // each off the queue in turn, so every assertion sees only the latest.
        screen.findViewById<View>(R.id.addFreeText).performClick()
        assertEquals(QuotationFirstTextActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.findViewById<View>(R.id.draftButton).performClick()
        assertEquals(QuotationVariationCostActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        menuItem(screen, R.id.card).actionView!!.performClick()
        assertEquals(CartActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
