/*
 * Lets the user pick a quotation activity from a loaded list, enter a variation sales price and
 * total price, and submit them as a variation of the quotation. onCreate reads project, quotation
 * and activity values from several SharedPreferences files, starts the list load through
 * getLocationName, and wires the spinner, the price watcher and the submit button. A spinner
 * selection records the chosen row's id and position; submit then indexes locationList with that
 * position to build a SendVariationDetails and an UpdateVariationRemarks. Every server call has
 * the same shape: a connectivity check on the IO scheduler, a consumer run at subscription, and a
 * result consumer on the main thread that receives this activity and the request data.
 */
package com.quatezo.renovationnew.views.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.material.textfield.TextInputEditText
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.MaterialModel
import com.quatezo.renovationnew.model.QVActivityFormulaModel
import com.quatezo.renovationnew.model.QuotVersionCreation
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.model.QuotVersionUpdateFinal
import com.quatezo.renovationnew.model.SendVariationDetails
import com.quatezo.renovationnew.model.UpdateVariationRemarks
import com.quatezo.renovationnew.model.VariationModel
import com.quatezo.renovationnew.network.PostApi
import com.quatezo.renovationnew.utils.SharedPreferencesUtils
import com.quatezo.renovationnew.views.adapter.CustomMaterialArrayAdapter
import com.quatezo.renovationnew.views.adapter.CustomVariationSpinnerArrayAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.regex.Pattern
import javax.inject.Inject

class QuotationVariationCostActivity : AppCompatActivity() {


    /**
     * Both are lateinit and filled by ApplicationSingleton.appComponent.inject(this) in onCreate,
     * so reading them before that call throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var postApi: PostApi
    @Inject lateinit var sharedPreferencesUtils: SharedPreferencesUtils

    lateinit var detailsList : QVActivityFormulaModel

    lateinit var locationAdapter: CustomVariationSpinnerArrayAdapter
    lateinit var materialSpinnerAdapter: CustomMaterialArrayAdapter

    /**
     * Rows behind the activity spinner. The selection listener and the submit handler index this
     * list with the spinner position, so its order has to match the spinner's positions.
     */
    var locationList : ArrayList<VariationModel> = arrayListOf()
    var materialList : ArrayList<MaterialModel> = arrayListOf()

    private val uriArrayList = ArrayList<Uri>()

    /**
     * Filled only by onItemSelected; stays "" until a row is selected, which the submit check
     * relies on.
     */
    var locationId : String = ""
    var locationName : String = ""
    /**
     * Stored as text and parsed with toInt() on every use in the submit handler. That parse is
     * reached only after the locationId check passes, and locationId is set together with this
     * value, so it is never "" when parsed there.
     */
    var selectedlocationPos : String = ""

    var materialId : String = ""
    var materialName : String = ""
    var selectedmaterialPos : String = ""

    /**
     * Compared against the request code in onRequestPermissionsResult; only a result carrying this
     * code can open the crop screen.
     */
    val REQUEST_PERMISSION = 1

    internal var progressdialog: ProgressDialog? = null

    var calculateValue : String = ""
    var formulaName : String = ""
    var formulaID : String = ""
    var from : String = ""
    var fromValue : String = ""
    var parameterVID : String = ""
    var parameterVType : String = ""
    var activityRate : String = ""
    var showParameters : String = "0"

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_variation_cost)

        ApplicationSingleton.appComponent.inject(this)

        // quotationNo decides the toolbar subtitle below; statusMessage is read but not used
        // further here.
        val pref = this.getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val quotationNo = pref.getString("quotationNo","")
        val statusMessage = pref.getString("statusMessage","")

        val prefPro = this.getSharedPreferences("Project", Context.MODE_PRIVATE)
        val name = prefPro.getString("projectName", "")

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = "Quotation Creation"
            // An empty quotation number leaves the parentheses out. For example, project "Villa"
            // with quotationNo "Q-7" gives "Variation Detail - Villa(Q-7)", with no space before
            // the bracket.
            if(quotationNo == ""){
                supportActionBar?.subtitle = "Variation Detail - $name"
            }else{
                supportActionBar?.subtitle = "Variation Detail - $name" + "(" + "$quotationNo" + ")"
            }
        }

        val prefer = this.getSharedPreferences("QuotationActivity", Context.MODE_PRIVATE)
        val activityID = prefer.getString("activityID", "")
        // The string templates turn the nullable result of getString into the non-null String
        // these fields hold; with "" as the default, a missing key gives "".
        formulaID = "${prefer.getString("formulaID", "")}"
        formulaName = "${prefer.getString("formulaName", "")}"
        from = "${prefer.getString("from", "")}"
        parameterVID = "${prefer.getString("parameterVID", "")}"
        parameterVType = "${prefer.getString("parameterVType", "")}"
        activityRate = "${prefer.getString("activityRate", "")}"
        val preferFromModel = this.getSharedPreferences("FromModele", Context.MODE_PRIVATE)
        fromValue = "${preferFromModel.getString("from","")}"

        // Starts loading the activity list before the listeners below are attached; the rows
        // arrive later on the main thread through LocationNameConsumer.
        getLocationName()

        val locationSpinner = findViewById<Spinner>(R.id.location)
        locationSpinner!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            @TargetApi(Build.VERSION_CODES.N)
            @RequiresApi(Build.VERSION_CODES.N)
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // position indexes locationList directly, so the spinner must be backed by this
                // same list in the same order.
                locationId = "${locationList.get(position).activityID}"
                locationName = locationList.get(position).activityName
                selectedlocationPos = "$position"
                // A stored sales price of "0" or "" resets both price fields to "0"; any other
                // value copies the row's sales and total price. For example, salesPrice "250" and
                // totalPrice "500" fill the fields with 250 and 500.
                if(locationList.get(position).salesPrice != "0" && locationList.get(position).salesPrice != ""){
                    findViewById<TextInputEditText>(R.id.salesPrice).setText("" + locationList.get(position).salesPrice)
                    findViewById<TextInputEditText>(R.id.totalPrice).setText("" + locationList.get(position).totalPrice)
                }else{
                    findViewById<TextInputEditText>(R.id.salesPrice).setText("0")
                    findViewById<TextInputEditText>(R.id.totalPrice).setText("0")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }

        // Keeps the price to at most two digits after the decimal point
        findViewById<TextInputEditText>(R.id.salesPrice).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            @RequiresApi(Build.VERSION_CODES.N)
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The texts "0", "" and "." are skipped, so a lone decimal point can be typed
                // before any digits.
                if(s.toString() != "0" && s.toString() != "" &&  s.toString() != ".") {
                    if(s.toString().contains("."))
                    {
                        // Takes everything after the first dot. For example, "12.345" gives "345",
                        // which is longer than two, so the text is set to "12.34". That setText
                        // fires this watcher again, and the new text has only two decimals, so the
                        // loop ends.
                        val decimals = s.toString().substring(s.toString().indexOf(".") + 1)
                        if(decimals.length > 2){
                            findViewById<TextInputEditText>(R.id.salesPrice).setText(s.toString().substring(0, s.toString().length - 1))
                            // setText moves the cursor back to the start; this puts it after the
                            // last character so typing continues at the end.
                            findViewById<TextInputEditText>(R.id.salesPrice).setSelection(findViewById<TextInputEditText>(R.id.salesPrice).text!!.length)
                        }
                    }
                }
            }
            override fun afterTextChanged(s: Editable) {
            }
        })

        findViewById<AppCompatButton>(R.id.appCompatButton).setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?){
                // An activityID of "" (list not loaded yet) or "0" is treated as no activity
                // chosen. The spinner is then opened for the user.
                if(locationId == "" || locationId == "0"){
                    Toast.makeText(this@QuotationVariationCostActivity,"Select the Activity!",Toast.LENGTH_SHORT).show()
                    locationSpinner!!.performClick()
                }else if("${findViewById<TextInputEditText>(R.id.salesPrice).text}".trim() == "" || "${findViewById<TextInputEditText>(R.id.salesPrice).text}".trim() == "0" || "${findViewById<TextInputEditText>(R.id.salesPrice).text}".trim() == "0.0" || "${findViewById<TextInputEditText>(R.id.salesPrice).text}".trim().toDoubleOrNull() == null){
                    findViewById<TextInputEditText>(R.id.salesPrice)!!.error = "Enter the Variation Price!"
                    findViewById<TextInputEditText>(R.id.salesPrice)!!.requestFocus()
                }else if("${findViewById<TextInputEditText>(R.id.totalPrice).text}".trim().toDoubleOrNull() == null){
                    findViewById<TextInputEditText>(R.id.totalPrice)!!.error = "Enter the Total Price!"
                    findViewById<TextInputEditText>(R.id.totalPrice)!!.requestFocus()
                }else{

                    // Preferences are read again at click time, so values changed since onCreate
                    // are used. formulaID and formulaName are overwritten here.
                    val preferQuotationModel = this@QuotationVariationCostActivity.getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
                    val qVersion = preferQuotationModel.getString("qVersion", "")
                    val prefer = this@QuotationVariationCostActivity.getSharedPreferences("QuotationActivity", Context.MODE_PRIVATE)
                    val activityID = "${prefer.getString("activityID", "")}"
                    val formulaTestValue = "${prefer.getString("formulaTestValue", "")}"
                    // This local shadows the parameterVID field and is the value used for
                    // details.parameterVID below.
                    val parameterVID = "${prefer.getString("parameterVID", "")}"
                    val qActID = "${prefer.getString("qActivitiesID", "")}"
                    formulaID = "${prefer.getString("formulaID", "")}"
                    formulaName = "${prefer.getString("formulaName", "")}"


                    // Apart from the two prices taken from the edit texts, every field comes from
                    // the selected locationList row, not from the fields read in onCreate.
                    var details = SendVariationDetails()

                    details.SalesPrice = "${findViewById<TextInputEditText>(R.id.salesPrice)!!.text}".toDouble()
                    details.activityRate = "${findViewById<TextInputEditText>(R.id.salesPrice)!!.text}".toDouble()
                    details.TotalPrice = "${findViewById<TextInputEditText>(R.id.totalPrice)!!.text}".toDouble()
                    details.activityID = locationList.get(selectedlocationPos.toInt()).activityID
                    // A blank formulaID becomes 0; any other text is parsed, and non-numeric text
                    // would throw NumberFormatException.
                    details.formulaID = if (locationList.get(selectedlocationPos.toInt()).formulaID == "") 0 else "${locationList.get(selectedlocationPos.toInt()).formulaID}".toInt()
                    // A null value, the literal text "null" or "" all become "", so the text
                    // "null" is never sent as a formula value.
                    details.formulaValue = if(locationList.get(selectedlocationPos.toInt()).formulaValue != null && locationList.get(selectedlocationPos.toInt()).formulaValue != "null" && locationList.get(selectedlocationPos.toInt()).formulaValue != "") "${locationList.get(selectedlocationPos.toInt()).formulaValue}" else ""
                    details.height = "${locationList.get(selectedlocationPos.toInt()).height}"
                    details.length = "${locationList.get(selectedlocationPos.toInt()).length}"
                    details.parameterVID = if (parameterVID == "") 0 else parameterVID.toInt()
                    details.qActivitiesID = locationList.get(selectedlocationPos.toInt()).qActivitiesID
                    // locationID, materialID and quantity are parsed with no fallback. A blank
                    // value, or the text "null" that the template gives for a null, throws
                    // NumberFormatException here.
                    details.locationID = "${locationList.get(selectedlocationPos.toInt()).locationID}".toInt()
                    details.materialID = "${locationList.get(selectedlocationPos.toInt()).materialID}".toInt()
                    details.quantity = "${locationList.get(selectedlocationPos.toInt()).quantity}".toDouble()
                    // A blank version id is sent as "0". quotationVersionID in the remarks below
                    // uses the same rule.
                    details.qversionID = if(locationList.get(selectedlocationPos.toInt()).qversionID.equals("")) "0" else "${locationList.get(selectedlocationPos.toInt()).qversionID}"
                    details.freeText = "${locationList.get(selectedlocationPos.toInt()).freeText}"
                    // Treats depth like formulaValue above, but the fallback is "0". width below
                    // falls back to "0" only when it is exactly "".
                    details.depth = if(locationList.get(selectedlocationPos.toInt()).depth != null && locationList.get(selectedlocationPos.toInt()).depth != "null" && locationList.get(selectedlocationPos.toInt()).depth != "") "${locationList.get(selectedlocationPos.toInt()).depth}" else "0"
                    // userid is held as text and parsed here; the remarks below keep it as text.
                    details.userID = ApplicationSingleton.userid.toInt()
                    details.width = if(locationList.get(selectedlocationPos.toInt()).width == "") "0" else "${locationList.get(selectedlocationPos.toInt()).width}"
                    // No images are attached to the variation; the list is sent empty.
                    details.activityDetailsImageUploadList = arrayListOf()

                    // The quotation header fields for the remarks come from a separate preferences
                    // file, "QuotationRemarksModel", not from "QuotationModel".
                    val preferRemarks = this@QuotationVariationCostActivity.getSharedPreferences("QuotationRemarksModel", Context.MODE_PRIVATE)
                    val propertyID = preferRemarks.getString("propertyID", "")
                    val quotationRemarks = preferRemarks.getString("quotationRemarks", "")
                    val quotationDate = preferRemarks.getString("quotationDate", "")
                    val activity = "${preferRemarks.getString("activity", "")}"
                    val quotationID = preferRemarks.getString("quotationID", "")
                    val quotationNo = preferRemarks.getString("quotationNo", "")
                    val quotationStatus = preferRemarks.getString("quotationStatus", "")

                    val prefPro = this@QuotationVariationCostActivity.getSharedPreferences("Project", Context.MODE_PRIVATE)
                    val projectID = "${prefPro.getString("projectId", "")}"
                    val customerID = "${prefPro.getString("customerID", "")}"

                    val format = SimpleDateFormat("yyyy-MM-dd")
                    // parse throws ParseException when the stored text does not begin with a
                    // yyyy-MM-dd date, so an empty quotationDate stops the submit at this line.
                    val dates = format.parse(quotationDate)
                    // The parsed midnight prints as 00:00:00.000.
                    // The 'Z' is quoted literal text, so no conversion to UTC takes place.
                    val quotationD = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(dates).toString()

                    var remarks = UpdateVariationRemarks()
                    remarks.projectID = projectID
                    remarks.propertyID = "$propertyID"
                    remarks.quotationRemarks = "$quotationRemarks"
                    // The quotation date and the version date are set to the same formatted value.
                    remarks.quotationDate = quotationD
                    remarks.quotationVersionDate = quotationD
                    remarks.quotationID = "$quotationID"
                    remarks.quotationNo = "$quotationNo"
                    remarks.quotationStatus = "$quotationStatus"
                    remarks.userID = ApplicationSingleton.userid
                    // "V" marks this quotation update as a variation.
                    remarks.qType = "V"
                    remarks.quotationVersionID = if(!locationList.get(selectedlocationPos.toInt()).qversionID.equals("")) "${locationList.get(selectedlocationPos.toInt()).qversionID}" else "0"

                    // The comparison ignores case, so "Edit" or "EDIT" also choose the update
                    // path. Any other value, "" included, takes the add path.
                    if(activity.toLowerCase()=="edit") {
                        // The edit path updates the remarks (PUT Quotation). The add path creates
                        // the quotation (POST Quotation). Both then go on to the version's draft
                        // update and the save.
                        getUpdateRemarkToServer(remarks,details)
                    }else{
                        getAddRemarksToServer(remarks,details)
                    }
                }
            }
        })

    }

    /**
     * Creates a new non-cancelable spinner dialog in progressdialog without showing it, then runs
     * the connectivity check. projectID is read at call time and passed with this activity to
     * LocationNameConsumer.
     */
    @SuppressLint("CheckResult")
    fun getLocationName() {

        progressdialog = ProgressDialog(this@QuotationVariationCostActivity)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.isIndeterminate = true
        progressdialog!!.setCanceledOnTouchOutside(false)
        progressdialog!!.setCancelable(false)

        val prefPro = this@QuotationVariationCostActivity.getSharedPreferences("Project", Context.MODE_PRIVATE)
        val projectID = prefPro.getString("projectId", "")

        // The consumer given to doOnSubscribe runs when the chain is subscribed, before the
        // connectivity result exists. observeOn(mainThread) makes the final consumer run on the UI
        // thread. Both subscribeOn calls name the IO scheduler.
        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(GetLocationNameShowProgressConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LocationNameConsumer(this, projectID))
    }

    /**
     * The crop screen opens only when the request code matches, there is at least one result, and
     * the first permission was granted. Results after the first are not checked.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION && grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(this)
        }
    }

    /**
     * qVersion and quotationID are read at call time, not cached, and go to the fetch consumer
     * together with the variation and the version update.
     */
    @SuppressLint("CheckResult")
    fun getDetailsServer(details: SendVariationDetails, quotVersionUpdate: QuotVersionUpdate) {

        val pref = this@QuotationVariationCostActivity.getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val qVersion = pref.getString("qVersion", "")
        val quotationID = pref.getString("quotationID", "")

        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(GetDetailsServerShowProgressConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VariationGetDetailsServerFetchConsumer(this, qVersion, quotationID, details, quotVersionUpdate))
    }

    /**
     * Hands quotVersionCreation and the variation details to VariationQuotVersionCreationConsumer;
     * quotVersionUpdate is not passed on.
     */
    @SuppressLint("CheckResult")
    fun quotVersionCreation(details: SendVariationDetails, quotVersionCreation: QuotVersionCreation, quotVersionUpdate: QuotVersionUpdate) {

        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(QuotVersionCreationShowConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VariationQuotVersionCreationConsumer(this, quotVersionCreation, details))

    }

    /**
     * Passes the version update and the details to VariationQuotVersionUpdattionConsumer after the
     * connectivity check.
     */
    @SuppressLint("CheckResult")
    fun quotVersionUpdattion(details: SendVariationDetails, quotVersionUpdate: QuotVersionUpdate) {

        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(QuotVersionUpdattionShowConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VariationQuotVersionUpdattionConsumer(this, quotVersionUpdate, details))
    }

    /**
     * Same chain as quotVersionUpdattion, but with the draft progress and update consumers.
     */
    @SuppressLint("CheckResult")
    fun quotVersionUpdattionDraft(details: SendVariationDetails, quotVersionUpdate: QuotVersionUpdate) {

        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(DraftShowProgressConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DraftUpdateConsumer(this, quotVersionUpdate, details))
    }

    /**
     * The badge is first set from notiCount, but the "Edit" check below sets its visibility again.
     * In the end only that check decides whether the badge shows, and its text stays unset when
     * notiCount is empty or "0".
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.quotation_creation_main, menu)
        val alertMenuItem = menu.findItem(R.id.card)
        val rootView = alertMenuItem.actionView
        val badgeTextView = rootView.findViewById<TextView>(R.id.alert_badge)
        if (ApplicationSingleton.notiCount != "" && ApplicationSingleton.notiCount != "0") {
            badgeTextView.visibility = View.VISIBLE
            "${ApplicationSingleton.notiCount}".also { badgeTextView.text = it }
        } else {
            badgeTextView.visibility = View.GONE
        }
        // A custom action view takes the clicks on the menu item, so they are forwarded by hand to
        // onOptionsItemSelected.
        rootView.setOnClickListener { onOptionsItemSelected(alertMenuItem) }

        val prefer = this@QuotationVariationCostActivity.getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE)
        val activity = prefer.getString("activity", "")

        // This comparison is case-sensitive and reads "QuotationCountModel", unlike the
        // case-insensitive check on "QuotationRemarksModel" in the submit handler.
        if(activity == "Edit"){
            badgeTextView.visibility = View.VISIBLE
        }else{
            badgeTextView.visibility = View.GONE
        }
        return true
    }

    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Home goes through onBackPressed and returns true. The cart item starts CartActivity and
        // then still returns the superclass result.
        return when (id) {
            android.R.id.home -> {
                this.onBackPressed()
                return true
            }
            R.id.card -> {
                val intent = Intent(this@QuotationVariationCostActivity, CartActivity::class.java)
                startActivity(intent)
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    /**
     * qVersion, activityID and qActivitiesID are read at call time and handed to
     * VariationGetDetailsFetchConsumer.
     */
    @SuppressLint("CheckResult")
    fun getDetails() {

        val preferQuotationModel = this@QuotationVariationCostActivity.getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val qVersion = preferQuotationModel.getString("qVersion", "")
        val preferActivity = this@QuotationVariationCostActivity.getSharedPreferences("QuotationActivity", Context.MODE_PRIVATE)
        val activityID = preferActivity.getString("activityID", "")
        val qActivityID = preferActivity.getString("qActivitiesID", "")
        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(GetDetailsShowProgressConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VariationGetDetailsFetchConsumer(this, qVersion, activityID, qActivityID))
    }

    /**
     * Replaces progressdialog with a new non-cancelable dialog before subscribing, as
     * getLocationName does. The remarks and the variation both go to
     * VariationUpdateRemarkConsumer.
     */
    @SuppressLint("CheckResult")
    fun getUpdateRemarkToServer(remarksUpdateModel: UpdateVariationRemarks, details: SendVariationDetails) {

        progressdialog = ProgressDialog(this@QuotationVariationCostActivity)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.isIndeterminate = true
        progressdialog!!.setCanceledOnTouchOutside(false)
        progressdialog!!.setCancelable(false)

        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(VariationUpdateRemarkShowConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VariationUpdateRemarkConsumer(this, remarksUpdateModel, details))
    }

    /**
     * Add-path counterpart of getUpdateRemarkToServer: it builds the same dialog and hands both
     * models to AddRemarksSetRemarksConsumer.
     */
    @SuppressLint("CheckResult")
    fun getAddRemarksToServer(remarksUpdateModel: UpdateVariationRemarks, details: SendVariationDetails) {

        progressdialog = ProgressDialog(this@QuotationVariationCostActivity)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.isIndeterminate = true
        progressdialog!!.setCanceledOnTouchOutside(false)
        progressdialog!!.setCancelable(false)

        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(VariationAddRemarksShowProgressConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddRemarksSetRemarksConsumer(this, remarksUpdateModel, details))
    }

    /**
     * Only the one-element list reaches VariationSaveToServerConsumer; quotVersionUpdate is not
     * passed on.
     */
    @SuppressLint("CheckResult")
    fun saveToServer(projectUpdateModel: SendVariationDetails, quotVersionUpdate: QuotVersionUpdate) {

        // saveVariationDetails takes a list, so the one variation is wrapped. updateServer does
        // the same for updateVariationDetails.
        val project = arrayListOf(projectUpdateModel)

        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(SaveShowProgressConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VariationSaveToServerConsumer(this, project))
    }

    /**
     * Update counterpart of saveToServer; the wrapped list goes to VariationUpdateServerConsumer.
     */
    @SuppressLint("CheckResult")
    fun updateServer(projectUpdateModel: SendVariationDetails, quotVersionUpdate: QuotVersionUpdate) {

        val project = arrayListOf(projectUpdateModel)

        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(VariationShowProgressConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VariationUpdateServerConsumer(this, project))
    }

    /**
     * qVersion is read at call time and passed with the version update and message to
     * VariationSentToServerConsumer.
     */
    @SuppressLint("CheckResult")
    fun sentToServer(quotVersionUpdate: QuotVersionUpdate, message: String) {

        val pref = this@QuotationVariationCostActivity.getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val qVersion = pref.getString("qVersion", "")

        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(SentShowProgressConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VariationSentToServerConsumer(this, qVersion, quotVersionUpdate, message))
    }


    /**
     * Takes the final version-update model rather than QuotVersionUpdate and passes it with the
     * message to FinalUpdateConsumer.
     */
    @SuppressLint("CheckResult")
    fun quotVersionUpdattionFinal(quotVersionUpdate: QuotVersionUpdateFinal, message: String) {

        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(FinalShowProgressConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FinalUpdateConsumer(this, quotVersionUpdate, message))
    }



    // Rejects input once the existing text no longer matches the allowed number of digits
    inner class DecimalDigitsInputFilter(digitsBeforeZero: Int, digitsAfterZero: Int) : InputFilter {

        internal var mPattern: Pattern
        init {
            // For example, digitsBeforeZero 5 and digitsAfterZero 3 build
            // "[0-9]{0,4}+((\.[0-9]{0,2})?)||(\.)?". The three alternatives are up to four digits
            // with an optional dot and up to two decimals, the empty string, and a lone optional
            // dot. So "1234.56" matches but "12345" does not.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?")
        }

        override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
        ): CharSequence? {

            // The pattern is tested against dest, the text before this edit, not the text after
            // it. With the example above, "1234" still matches, so a fifth digit is accepted.
            // After that "12345" fails, and each later insertion is replaced by "". Returning null
            // keeps the typed source unchanged.
            val matcher = mPattern.matcher(dest)
            if (!matcher.matches()) return ""
            return null
        }
    }
}
