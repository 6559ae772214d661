package com.quatezo.renovationnew.views.activity

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.ActivityDetailsImageUpload
import com.quatezo.renovationnew.model.LocationModel
import com.quatezo.renovationnew.model.MaterialModel
import com.quatezo.renovationnew.model.QVActivityFormulaModel
import com.quatezo.renovationnew.model.QuotVersionCreation
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.model.QuotVersionUpdateFinal
import com.quatezo.renovationnew.model.UpdateRemarksDetails
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel
import com.quatezo.renovationnew.network.PostApi
import com.quatezo.renovationnew.utils.SharedPreferencesUtils
import com.quatezo.renovationnew.views.adapter.CustomMaterialArrayAdapter
import com.quatezo.renovationnew.views.adapter.CustomSpinnerArrayAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_free_text.*
import java.util.regex.Pattern
import javax.inject.Inject

class QuotationFirstTextActivity : AppCompatActivity() {

    @Inject
    lateinit var postApi: PostApi
    @Inject
    lateinit var sharedPreferencesUtils: SharedPreferencesUtils

    var locationList = ArrayList<LocationModel>()

    var materialList = ArrayList<MaterialModel>()
    lateinit var materialSpinnerAdapter: CustomMaterialArrayAdapter

    lateinit var locationAdapter: CustomSpinnerArrayAdapter

    private val uriArrayList = ArrayList<Uri>()

    var locationId = ""
    var locationName = ""
    var selectedlocationPos = ""

    var materialId = ""
    var materialName = ""
    var selectedmaterialPos = ""


    /**
     * Set only by a successful getDetails call. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailsList: QVActivityFormulaModel

    /**
     * Request code that onRequestPermissionsResult matches against.
     */
    val REQUEST_PERMISSION = 1

    var calculateValue = ""

    var formulaName = ""
    var formulaID = ""
    var from = ""
    var parameterVID = ""
    var parameterVType = ""

    var activityRate = ""
    /**
     * One field shared by every network method. The first step of a chain (and getDetails and
     * sentToServer) replaces it with a new dialog; the later steps show and dismiss that same one.
     */
    internal var progressdialog: ProgressDialog? = null

    /**
     * Sent as showParameterStatus. It must stay an integer string or be "".
     */
    var showParameters = "0"

    var fromValue = ""
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_text)
        ApplicationSingleton.appComponent.inject(this)

        val prefsQuotationModel = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val quotationNo = prefsQuotationModel.getString("quotationNo", "");
        prefsQuotationModel.getString("statusMessage", "");

        var projectPref =  getSharedPreferences("Project", Context.MODE_PRIVATE)
        var projectName = projectPref.getString("projectName", "");

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Quotation Creation"
        // The quotation number is appended in parentheses only when one is stored. This gives
        // "Activity Cost - <projectName>(<quotationNo>)", with no space before the parenthesis.
        if (quotationNo == "")
        {
            supportActionBar?.setSubtitle("Activity Cost - "+projectName)
        }
        else
        {
            supportActionBar?.setSubtitle("Activity Cost - "+projectName +"(" +quotationNo+")");
        }

        // Decides the last step: "Add" saves the line with saveToServer, any other value with
        // updateServer.
        val prefsFromModel = getSharedPreferences("FromModele", Context.MODE_PRIVATE)
        fromValue = prefsFromModel.getString("from", "").toString();


        val prefs = getSharedPreferences("QuotationActivity", Context.MODE_PRIVATE)

        prefs.getString("activityID", "")
        // These "QuotationActivity" values are read again when the line is sent, so the later
        // reads are the ones that count.
        formulaID =prefs.getString("formulaID", "").toString()
        formulaName = prefs.getString("formulaName", "").toString()
        from =prefs.getString("from", "").toString()
        parameterVID =prefs.getString("parameterVID", "").toString()
        parameterVType =prefs.getString("parameterVType", "").toString()
        activityRate =prefs.getString("activityRate", "").toString()

        // A line opened from the cart ("from" is "cart") is loaded, so its text and price show.
        if (from == "cart")
        {
            getDetails()
        }
        imageView4.setOnClickListener {

            // An empty field, or one that is no number such as ".", counts as 0, so the first tap
            // gives "1". A number's whole part is used, so a loaded "250.0" gives "251".
            var value = if (rate.text.toString().trim().toDoubleOrNull() == null) 0 else rate.text.toString().toDouble().toInt()
            rate.setText("" +   ""+(value + 1))


        }



        // Decrement that never goes below zero. An empty field, or one that is no number such as
        // ".", becomes "0", "0" and "0.0" are left as they are, and "3" becomes "2".
        imageView5.setOnClickListener {

            if (rate.text.toString().trim().toDoubleOrNull() == null)
            {
                rate.setText("0")
            }
            else
            {
                if ( rate.text.toString().trim() != "0" &&  rate.text.toString().trim() != "0.0")
                {
                    var value =   rate.text.toString().toDouble().toInt()
                    rate.setText("" +   ""+(value - 1))

                }


            }

        }

        // A line is sent only with non-blank free text and a price that is a number other than "0"
        // or "0.0".
        appCompatButton.setOnClickListener {
            if (freeText.text.toString().trim().length <= 0)
            {
                freeText.setError("Enter the Free Text!");
                freeText.requestFocus()
            }
            else if (rate.text.toString().trim().length <= 0 || rate.text.toString().trim() == "0" || rate.text.toString().trim() == "0.0" || rate.text.toString().trim().toDoubleOrNull() == null)
            {
                rate.setError("Enter the Price!");
                rate.requestFocus()
            }
            else
            {
                // Version and type are read at send time, so a version stored by an earlier call
                // is picked up.
                val prefsQuotationModel = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
                val qVersion = prefsQuotationModel.getString("qVersion", "")
                val qType = prefsQuotationModel.getString("qType", "")

                val prefsQuotationActivity = getSharedPreferences("QuotationActivity", Context.MODE_PRIVATE)
                 prefsQuotationActivity.getString("activityID", "").toString()
                prefsQuotationActivity.getString("formulaTestValue", "").toString()
                prefsQuotationActivity.getString("parameterVID", "").toString()
                val qActivitiesID = prefsQuotationActivity.getString("qActivitiesID", "").toString()
                formulaID =prefsQuotationActivity.getString("formulaID", "").toString()
                formulaName = prefsQuotationActivity.getString("formulaName", "").toString()


                // A free-text line carries only a price and its text. Every dimension, formula,
                // location, material and quantity field is sent as zero, and formulaValue is fixed
                // to "R".
                val details = sendQVActivityFormulaModel();
                // The same entered price goes into salesPrice, activityRate and totalPrice. For
                // example, "250" sends 250.0 in all three.
                details.SalesPrice = rate.text.toString().trim().toDouble()
                details.activityRate = rate.text.toString().trim().toDouble()
                details.TotalPrice = rate.text.toString().trim().toDouble()
                details.activityID = 0
                details.formulaID = 0
                details.formulaValue = "R"


                details.height =  "0"
                details.lPrice =  "0"
                details.length =  "0"
                details.parameterVID = 0
                // A line opened from the cart keeps its id, so saving changes it; a new line is 0.
                details.qActivitiesID = if (from == "cart") qActivitiesID.toInt() else 0
                details.locationID =  "0"
                details.materialID =  "0"
                details.quantity = 0.0
                // An empty qVersion means no version has been stored yet, and 0 is sent for both
                // version fields. Otherwise the stored text must parse as an Int.
                details.qversionID = if (qVersion!! == "") 0 else qVersion.toInt()
                details.quotationVersionID = if (qVersion == "") 0 else qVersion.toInt()


                details.rate =  "0"
                details.freeText =  "" + freeText.text.toString().trim()
                details.depth = "0"

                // Nothing in this class reassigns showParameters, so this is 0.
                details.showParameterStatus = if (showParameters == "") 0 else showParameters.toInt()

                details.userID = ApplicationSingleton.userid
                details.width =  "0"


                // Free-text lines carry no images. An empty list is sent instead of null.
                details.activityDetailsImageUploadList = ArrayList<ActivityDetailsImageUpload>()

                // getString returns the default "" for absent keys, so the header fields below are
                // empty rather than missing.
                val prefsQuotationRemarks = getSharedPreferences("QuotationRemarksModel", Context.MODE_PRIVATE)
                val propertyID = prefsQuotationRemarks.getString("propertyID", "")
                val quotationRemarks = prefsQuotationRemarks.getString("quotationRemarks", "")
                val quotationDate = prefsQuotationRemarks.getString("quotationDate", "")
                val activity = prefsQuotationRemarks.getString("activity", "").toString()
                val quotationID = prefsQuotationRemarks.getString("quotationID", "")
                val quotationNo = prefsQuotationRemarks.getString("quotationNo", "")
                val quotationStatus = prefsQuotationRemarks.getString("quotationStatus", "")

                val prefsProject= getSharedPreferences("Project", Context.MODE_PRIVATE)
                val projectId = prefsProject.getString("projectId", "").toString()
                val customerID = prefsProject.getString("customerID", "").toString()


                // Header sent with PUT Quotation (edit) or POST Quotation (add) before the line
                // itself is saved.
                var remarksUpdateModel = UpdateRemarksDetails()
                remarksUpdateModel.customerID = customerID
                remarksUpdateModel.projectID = projectId
                remarksUpdateModel.propertyID=  "" + propertyID
                remarksUpdateModel.quotationRemarks = "" + quotationRemarks
                remarksUpdateModel.quotationDate ="" + quotationDate
                remarksUpdateModel.quotationID  = "" + quotationID
                remarksUpdateModel.quotationNo =   "" + quotationNo
                remarksUpdateModel.quotationStatus =  "" + quotationStatus
                remarksUpdateModel.userID =  ApplicationSingleton.userid
                remarksUpdateModel.qType = "" + qType


                // The comparison ignores case. Only "edit" updates the existing quotation header.
                // Any other value, including an empty or missing one, creates a new header first.
                // Both paths then continue through quotVersionUpdattionDraft and getDetailsServer.
                if (activity.toLowerCase() == "edit")
                {
                    getUpdateRemarkToServer(remarksUpdateModel, details);
                }
                else
                {
                    getAddRemarksToServer(remarksUpdateModel,details);
                }

            }
        }

    }

    /**
     * Only the first grant result is checked. A denied or empty result does nothing, and a grant
     * opens the image cropper with guidelines on.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(this)
            }
        }
    }

    /**
     * Reads the stored version's status (GetQuotationVersionList). A draft or blank status saves
     * the line in it; any other status creates a new version first. The subscribe Disposable is
     * discarded, which is why CheckResult is suppressed on this and the other network methods.
     */
    @SuppressLint("CheckResult")
    fun getDetailsServer(
        details: sendQVActivityFormulaModel,
        quotVersionUpdate: QuotVersionUpdate,
    ) {


        val prefsQuotationModel = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val qVersion = prefsQuotationModel.getString("qVersion", "")
        val quotationID = prefsQuotationModel.getString("quotationID", "")



        // A connectivity probe runs first; the request is sent whatever it reports. The dialog
        // opened by the first step of the chain stays up until a last step closes it.
        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe(GetDetailsServerStartConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetDetailsServerFetchConsumer(this, qVersion, quotationID, details, quotVersionUpdate))
    }


    /**
     * Creates a new quotation version (POST QuotationVersion). On "CREATED" the line takes the new
     * version's id and the chain goes on through quotVersionUpdattion.
     */
    @SuppressLint("CheckResult")
    fun quotVersionCreation(details: sendQVActivityFormulaModel,
                                    requestModel: QuotVersionCreation,
                                    quotVersionUpdate: QuotVersionUpdate,
    ) {

        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe(CreationProgressConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CreationVersionConsumer(this, requestModel, details))
    }


    /**
     * Updates the new quotation version, then saves the line (fromValue "Add") or updates it (any
     * other fromValue).
     */
    @SuppressLint("CheckResult")
    fun quotVersionUpdattion(details: sendQVActivityFormulaModel, quotVersionUpdate: QuotVersionUpdate) {

        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe(UpdattionProgressConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdattionConsumer(this, quotVersionUpdate, details))
    }

    /**
     * Same request as quotVersionUpdattion (the version as a draft), but on success it goes on to
     * the version check in getDetailsServer.
     */
    @SuppressLint("CheckResult")
    fun quotVersionUpdattionDraft(details: sendQVActivityFormulaModel, quotVersionUpdate: QuotVersionUpdate) {

        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe(DraftProgressConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DraftConsumer(this, quotVersionUpdate, details))
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.quotation_creation_main, menu)
        val alertMenuItem = menu.findItem(R.id.card)


        val rootView = alertMenuItem.actionView
        val tv_count = rootView.findViewById<TextView>(R.id.alert_badge)

        // Shows the notification count unless it is "" or "0". The "Edit" check below can override
        // this.
        if (ApplicationSingleton.notiCount != "" && ApplicationSingleton.notiCount != "0") {
            tv_count.visibility = View.VISIBLE
            tv_count.text = "" + ApplicationSingleton.notiCount

        } else {
            tv_count.visibility = View.GONE
        }

        // A menu item with a custom action view does not deliver clicks to onOptionsItemSelected
        // by itself. The click is forwarded by hand so R.id.card still opens CartActivity.
        rootView.setOnClickListener { onOptionsItemSelected(alertMenuItem) }


        // This check runs after the notiCount check, so it decides the badge's final visibility.
        // When "activity" is "Edit" the badge shows even if notiCount is "" or "0". In any other
        // case it is hidden even if notiCount is non-zero. The badge text still comes from
        // notiCount.
        val prefs = getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE)
        val activity = prefs.getString("activity", "")
        if (activity == "Edit")
        {
            tv_count.visibility = View.VISIBLE
        }
        else
        {
            tv_count.visibility = View.GONE
        }

        return true
    }


    override fun onBackPressed() {

        finish()
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            android.R.id.home -> {
                onBackPressed()
                return true

            }

            // Falls through so super's result is returned for the card item.
            R.id.card -> {
                val intent = Intent(this, CartActivity::class.java)
                startActivity(intent)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Loads the saved free-text line for the stored version and activity; GetDetailsResponseCallback
     * picks the row with the stored qActivitiesID and calls showDetails.
     */
    @SuppressLint("CheckResult")
    fun getDetails() {

        val prefsQuotationModel = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val qVersion = prefsQuotationModel.getString("qVersion", "")

        val prefs = getSharedPreferences("QuotationActivity", Context.MODE_PRIVATE)
        val activityID = prefs.getString("activityID", "")
        val qActivitiesID = prefs.getString("qActivitiesID", "")


        progressdialog = ProgressDialog(this)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.isIndeterminate = true
        progressdialog!!.setCanceledOnTouchOutside(false)
        progressdialog!!.setCancelable(false)
        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe(GetDetailsStartConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetDetailsFetchConsumer(this, qVersion, activityID, qActivitiesID))

    }

    /**
     * Fills the price and text fields from detailsList. A free-text line's text comes back as its
     * activityName.
     */
    fun showDetails() {
        rate.setText(""+detailsList.totalPrice.toString())
        freeText.setText(""+detailsList.activityName)
    }

    /**
     * Updates the existing quotation header (PUT Quotation), then continues through
     * quotVersionUpdattionDraft. The dialog is built before subscribing and only shown in
     * doOnSubscribe.
     */
    @SuppressLint("CheckResult")
    fun getUpdateRemarkToServer(remarksUpdateModel: UpdateRemarksDetails,
                                        details: sendQVActivityFormulaModel,
    ) {

        progressdialog = ProgressDialog(this)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.isIndeterminate = true
        progressdialog!!.setCanceledOnTouchOutside(false)
        progressdialog!!.setCancelable(false)
        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe(UpdateRemarkStartConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FreeTextRemarkUpdateConsumer(this, remarksUpdateModel, details))
    }
    /**
     * Creates the quotation header (POST Quotation), stores the returned id, number and version,
     * then continues through quotVersionUpdattionDraft.
     */
    @SuppressLint("CheckResult")
    fun getAddRemarksToServer(remarksUpdateModel: UpdateRemarksDetails,
                                      details: sendQVActivityFormulaModel,
    ) {

        progressdialog = ProgressDialog(this)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.isIndeterminate = true
        progressdialog!!.setCanceledOnTouchOutside(false)
        progressdialog!!.setCancelable(false)

        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe(AddRemarksStartConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FreeTextAddRemarksSaveConsumer(this, remarksUpdateModel, details))
    }
    /**
     * Last step for a new line: POST ActivityDetails. On success it shows "Saved Successfully" and
     * OK opens the category screen.
     */
    @SuppressLint("CheckResult")
    fun saveToServer(projectUpdateModel: sendQVActivityFormulaModel,
                             quotVersionUpdate: QuotVersionUpdate,
    ) {


        // saveDetails takes a list, so the one line is wrapped as its only element.
        val list = ArrayList<sendQVActivityFormulaModel>()
        list.add(projectUpdateModel)
        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe(FreeTextSaveToServerStartConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FreeTextSaveToServerConsumer(this, list))

    }

    /**
     * Last step otherwise: PUT ActivityDetails. On success it shows "Updated Successfully" and OK
     * opens the category screen.
     */
    @SuppressLint("CheckResult")
    fun updateServer(projectUpdateModel: sendQVActivityFormulaModel,
                             quotVersionUpdate: QuotVersionUpdate,
    ) {


        val list = ArrayList<sendQVActivityFormulaModel>()
        list.add(projectUpdateModel)
        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe(UpdateServerStartConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateServerConsumer(this, list))

    }


    /**
     * Adds up the prices of the stored version's lines and sends them as the version's totals
     * through quotVersionUpdattionFinal; from chooses the wording of the final message.
     */
    @SuppressLint("CheckResult")
    fun sentToServer(quotVersionUpdate: QuotVersionUpdate, from: String) {

        val prefsQuotationModel = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val qVersion = prefsQuotationModel.getString("qVersion", "")


        progressdialog = ProgressDialog(this)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.isIndeterminate = true
        progressdialog!!.setCanceledOnTouchOutside(false)
        progressdialog!!.setCancelable(false)
        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe(FreeTextSentToServerStartConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FreeTextSentToServerConsumer(this, "" + qVersion, quotVersionUpdate, from))

    }


    /**
     * Final version update with the totals. On success it shows "Saved Successfully" (action "saved")
     * or "Updated Successfully", and OK opens the category screen.
     */
    @SuppressLint("CheckResult")
    fun quotVersionUpdattionFinal(quotVersionUpdate: QuotVersionUpdateFinal, action: String) {



        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe(FinalProgressConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FreeTextQuotVersionUpdattionFinalConsumer(this, quotVersionUpdate, action))
    }

    /**
     * Input filter meant for decimal fields. It accepts or rejects an edit based on how many
     * digits the current text has before and after the point. Each argument is a count of digits.
     * The class subtracts one from each count when building the pattern.
     */
    inner class DecimalDigitsInputFilter(digitsBeforeZero: Int, digitsAfterZero: Int) :
        InputFilter {
        internal var mPattern: Pattern
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // The pattern is tested against dest, the text already in the field before this edit.
            // It is not tested against the text the edit would produce, and source and the
            // positions are not used.
            val matcher = mPattern.matcher(dest)
            // Returning "" drops the incoming characters. Returning null keeps the edit exactly as
            // typed.
            return if (!matcher.matches()) "" else null
        }

        init {
            // Worked example: with (5, 2) the pattern becomes
            // "[0-9]{0,4}+((\.[0-9]{0,1})?)||(\.)?". It matches "", "1234", "12.5" and ".". It
            // does not match "12345" or "1.25". The possessive "{0,4}+" never gives digits back,
            // so a fifth leading digit fails the first branch. The "||" adds an empty alternative
            // between the digit branch and the lone-point branch.
            mPattern =
                Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?")
        }
    }

}
