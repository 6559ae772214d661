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
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.ActivityDetailsImageUpload
import com.quatezo.renovationnew.model.LocationModel
import com.quatezo.renovationnew.model.MaterialModel
import com.quatezo.renovationnew.model.ProjectUpdateRes
import com.quatezo.renovationnew.model.ProjectUpdateResponse
import com.quatezo.renovationnew.model.QVActivityFormulaModel
import com.quatezo.renovationnew.model.QuotVersionCreation
import com.quatezo.renovationnew.model.QuotVersionCreationRes
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.model.QuotVersionUpdateFinal
import com.quatezo.renovationnew.model.QuotVersionUpdateRes
import com.quatezo.renovationnew.model.RemarksResData
import com.quatezo.renovationnew.model.UpdateRemarksDetails
import com.quatezo.renovationnew.model.UpdateRemarksResponse
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel
import com.quatezo.renovationnew.network.PostApi
import com.quatezo.renovationnew.utils.SharedPreferencesUtils
import com.quatezo.renovationnew.utils.UtilsRes
import com.quatezo.renovationnew.views.adapter.CustomMaterialArrayAdapter
import com.quatezo.renovationnew.views.adapter.CustomSpinnerArrayAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_free_text.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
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

    var formla = ""
    var formulaID = ""
    var from = ""
    var parameterVID = ""
    var parameterVType = ""

    var activityRate = ""
    /**
     * One field shared by every network method. Each call replaces it with a new dialog, so every
     * later dismiss() acts on the most recently created dialog.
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

        val prefsRemarks = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val quotationNo = prefsRemarks.getString("quotationNo", "");
        prefsRemarks.getString("statusMessage", "");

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

        // Decides where saveToServer navigates after a successful save.
        val prefs1 = getSharedPreferences("FromModele", Context.MODE_PRIVATE)
        fromValue = prefs1.getString("from", "").toString();


        val prefs = getSharedPreferences("QuotationActivity", Context.MODE_PRIVATE)

        prefs.getString("activityID", "")
        // These "QuotationActivity" values are read again when the line is sent, so the later
        // reads are the ones that count.
        formulaID =prefs.getString("formulaID", "").toString()
        formla = prefs.getString("formulaName", "").toString()
        from =prefs.getString("from", "").toString()
        parameterVID =prefs.getString("parameterVID", "").toString()
        parameterVType =prefs.getString("parameterVType", "").toString()
        activityRate =prefs.getString("activityRate", "").toString()
        imageView4.setOnClickListener {

            // An empty or blank field counts as 0, so the first tap gives "1". Any other text must
            // be a whole number for toInt().
            var value = if (rate.text.toString().trim().length <= 0) 0 else rate.text.toString().toInt()
            rate.setText("" +   ""+(value + 1))


        }



        // Decrement that never goes below zero. An empty field becomes "0", "0" and "0.0" are left
        // as they are, and "3" becomes "2".
        imageView5.setOnClickListener {

            if (rate.text.toString().trim().length <= 0)
            {
                rate.setText("0")
            }
            else
            {
                if ( rate.text.toString().trim() != "0" &&  rate.text.toString().trim() != "0.0")
                {
                    var value =   rate.text.toString().toInt()
                    rate.setText("" +   ""+(value - 1))

                }


            }

        }

        // A line is sent only with non-blank free text and a price that is not blank, "0" or
        // "0.0".
        appCompatButton.setOnClickListener {
            if (freeText.text.toString().trim().length <= 0)
            {
                freeText.setError("Enter the Free Text!");
                freeText.requestFocus()
            }
            else if (rate.text.toString().trim().length <= 0 || rate.text.toString().trim() == "0" || rate.text.toString().trim() == "0.0")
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

                val prefsQuotationID = getSharedPreferences("QuotationActivity", Context.MODE_PRIVATE)
                 prefsQuotationID.getString("activityID", "").toString()
                prefsQuotationID.getString("formulaTestValue", "").toString()
                prefsQuotationID.getString("parameterVID", "").toString()
                prefsQuotationID.getString("qActivitiesID", "").toString()
                formulaID =prefsQuotationID.getString("formulaID", "").toString()
                formla = prefsQuotationID.getString("formulaName", "").toString()


                // A free-text line carries only a price and its text. Every dimension, formula,
                // location, material and quantity field is sent as zero, and formulaValue is fixed
                // to "R".
                val details = sendQVActivityFormulaModel();
                // The same entered price goes into salesPrice, activityRate and totalPrice. For
                // example, "250" sends 250.0 in all three.
                details.salesPrice = rate.text.toString().trim().toDouble()
                details.activityRate = rate.text.toString().trim().toDouble()
                details.totalPrice = rate.text.toString().trim().toDouble()
                details.activityID = 0
                details.formulaID = 0
                details.formulaValue = "R"


                details.height =  "0"
                details.lPrice =  "0"
                details.length =  "0"
                details.parameterVID = 0
                details.qActivitiesID = 0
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
                val list = ArrayList<ActivityDetailsImageUpload>()

                details.activityDetailsImageUploadList = list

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

                val prefs= getSharedPreferences("Project", Context.MODE_PRIVATE)
                val projectId = prefs.getString("projectId", "").toString()
                val customerID = prefs.getString("customerID", "").toString()


                // Header sent to updateRemark or addProjectQuotation before the line itself is
                // saved.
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
                // Both paths then continue through getDetailsServer and saveToServer.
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
     * Confirms the quotation and version on the server with getProjectEditSave. Only when status
     * is true does it save the line through saveToServer and mark the quotation as edited. The
     * subscribe Disposable is discarded, which is why CheckResult is suppressed on this and the
     * other network methods.
     */
    @SuppressLint("CheckResult")
    fun getDetailsServer(
        details: sendQVActivityFormulaModel,
        quotVersionCreationDetails: QuotVersionUpdate,
    ) {


        val prefsQuotationModel = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val qVersion = prefsQuotationModel.getString("qVersion", "")
        val quotationID = prefsQuotationModel.getString("quotationID", "")



        // A connectivity probe runs first. When it reports false, no request is made: the dialog
        // is closed and a toast is shown.
        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                progressdialog = ProgressDialog(this)
                progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                progressdialog!!.setMessage("Please wait..")
                progressdialog!!.isIndeterminate = true
                progressdialog!!.setCanceledOnTouchOutside(false)
                progressdialog!!.setCancelable(false)
                progressdialog!!.show()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isConnectedToInternet ->
                    if (isConnectedToInternet) {
                        // quotationID and qVersion come from "QuotationModel", not from the
                        // remarks file. qVersion must already hold an integer string here.
                        postApi.getProjectEditSave( quotationID.toString(),"",qVersion.toString().toInt(), ApplicationSingleton.userid).enqueue(object : Callback<ProjectUpdateResponse>
                        {
                            override fun onResponse(
                                call: Call<ProjectUpdateResponse>,
                                response: Response<ProjectUpdateResponse>
                            ) {
                                progressdialog!!.dismiss()

                                // Retrofit gives a null body for non-2xx responses. The body is
                                // read here but only dereferenced inside the isSuccessful branch.
                                val res = response.body()
                                if (response != null)
                                {

                                    if (response.isSuccessful) {
                                        if (res!!.isStatus)
                                        {
                                            saveToServer(details,quotVersionCreationDetails)
                                            // Rewrites "count" with its own value, so a missing
                                            // key stays "". It also sets "activity" to "Edit",
                                            // which onCreateOptionsMenu uses to show the badge.
                                            val prefs =
                                                getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE)
                                            val count = prefs.getString("count", "")

                                            val editor = prefs.edit()
                                            editor.putString("count", "${count}")
                                            editor.putString("activity", "Edit")
                                            editor.apply()
                                        }
                                        else
                                        {
                                            UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,res.errorMessage,"message")
                                        }

                                    }
                                    else
                                    {
                                        UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")

                                    }
                                }
                                else
                                {
                                    UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")

                                }



                            }

                            override fun onFailure(
                                call: Call<ProjectUpdateResponse>,
                                t: Throwable
                            ) {
                                progressdialog!!.dismiss()
                                UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")
                                Log.e("error", t.message!!)

                            }

                        })


                    } else {
                        progressdialog!!.dismiss()
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.you_not_connected_to_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, { throwable ->
                    progressdialog!!.dismiss()
                    UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")

                })
    }


    /**
     * Creates a new quotation version and stores its id as "qVersion". On success it saves the
     * line and marks the quotation as edited. A failed connectivity probe only closes the dialog
     * and shows nothing.
     */
    @SuppressLint("CheckResult")
    fun quotVersionCreation(details: sendQVActivityFormulaModel,
                                    requestModel: QuotVersionCreation,
                                    quotVersionCreationDetails: QuotVersionUpdate,
    ) {

        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                progressdialog = ProgressDialog(this)
                progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                progressdialog!!.setMessage("Please wait..")
                progressdialog!!.isIndeterminate = true
                progressdialog!!.setCanceledOnTouchOutside(false)
                progressdialog!!.setCancelable(false)
                progressdialog!!.show()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isConnectedToInternet ->
                    if (isConnectedToInternet) {
                        postApi.quotVersionCreation(requestModel).enqueue(object : Callback<com.quatezo.renovationnew.model.Response<QuotVersionCreationRes>>
                        {
                            override fun onResponse(
                                call: Call<com.quatezo.renovationnew.model.Response<QuotVersionCreationRes>>,
                                response: Response<com.quatezo.renovationnew.model.Response<QuotVersionCreationRes>>
                            ) {

                                val res = response.body()!!
                                progressdialog!!.dismiss()

                                if (response != null)
                                {
                                    if (response.isSuccessful) {
                                        if (res.isStatus!!) {
                                            // data!! requires the server to return data whenever
                                            // status is true.
                                            val versionid = res.data!!.qVersion.toString()

                                            // Stored before saveToServer so later reads of
                                            // "qVersion" from "QuotationModel" see the new
                                            // version.
                                            val prefsQuotationModel = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
                                            val myEdit = prefsQuotationModel.edit()
                                            myEdit.putString("qVersion", "" + versionid)
                                            myEdit.apply()

                                            saveToServer(details,quotVersionCreationDetails)

                                            val prefs =
                                                getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE)
                                            val count = prefs.getString("count", "")

                                            val editor = prefs.edit()
                                            editor.putString("count", "${count}")
                                            editor.putString("activity", "Edit")
                                            editor.apply()

                                        } else {
                                            UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,res.errorMessage,"message")
                                        }
                                    }
                                    else
                                    {
                                        UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")
                                    }
                                }
                                else
                                {
                                    UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")
                                }




                            }

                            override fun onFailure(
                                call: Call<com.quatezo.renovationnew.model.Response<QuotVersionCreationRes>>,
                                t: Throwable
                            ) {
                                progressdialog!!.dismiss()
                                Log.e("error", t.message!!)
                                UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")


                            }

                        })
                    } else {
                        progressdialog!!.dismiss()
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.you_not_connected_to_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, { throwable ->
                    progressdialog!!.dismiss()

                })
    }


    /**
     * Updates the quotation version, then saves the line and marks the quotation as edited, the
     * same as the creation path.
     */
    @SuppressLint("CheckResult")
    fun quotVersionUpdattion(details: sendQVActivityFormulaModel, quotVersionUpdate: QuotVersionUpdate) {

        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                progressdialog = ProgressDialog(this)
                progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                progressdialog!!.setMessage("Please wait..")
                progressdialog!!.isIndeterminate = true
                progressdialog!!.setCanceledOnTouchOutside(false)
                progressdialog!!.setCancelable(false)
                progressdialog!!.show()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isConnectedToInternet ->
                    if (isConnectedToInternet) {
                        postApi.quotVersionUpdattion(quotVersionUpdate).enqueue(object : Callback<com.quatezo.renovationnew.model.Response<QuotVersionUpdateRes>>
                        {
                            override fun onResponse(
                                call: Call<com.quatezo.renovationnew.model.Response<QuotVersionUpdateRes>>,
                                response: Response<com.quatezo.renovationnew.model.Response<QuotVersionUpdateRes>>
                            ) {
                                progressdialog!!.dismiss()

                                val res = response.body()
                                if (response != null)
                                {
                                    if (response.isSuccessful) {
                                        if (res!!.isStatus!!) {
                                            saveToServer(details,quotVersionUpdate)
                                            val prefs =
                                                getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE)
                                            val count = prefs.getString("count", "")

                                            val editor = prefs.edit()
                                            editor.putString("count", "${count}")
                                            editor.putString("activity", "Edit")
                                            editor.apply()
                                        } else {
                                            UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,res.errorMessage,"message")
                                        }
                                    }
                                    else
                                    {
                                        UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")
                                    }
                                }
                                else
                                {
                                    UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")
                                }








                            }

                            override fun onFailure(
                                call: Call<com.quatezo.renovationnew.model.Response<QuotVersionUpdateRes>>,
                                t: Throwable
                            ) {
                                progressdialog!!.dismiss()
                                UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")
                                Log.e("error", t.message!!)

                            }

                        })
                    } else {
                        progressdialog!!.dismiss()
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.you_not_connected_to_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, { throwable ->
                    progressdialog!!.dismiss()

                })
    }

    /**
     * Same request as quotVersionUpdattion, but on success it only saves the line. It does not
     * touch "QuotationCountModel", so the badge state is left as it was.
     */
    @SuppressLint("CheckResult")
    fun quotVersionUpdattionDraft(details: sendQVActivityFormulaModel, quotVersionUpdate: QuotVersionUpdate) {

        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                progressdialog = ProgressDialog(this)
                progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                progressdialog!!.setMessage("Please wait..")
                progressdialog!!.isIndeterminate = true
                progressdialog!!.setCanceledOnTouchOutside(false)
                progressdialog!!.setCancelable(false)
                progressdialog!!.show()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isConnectedToInternet ->
                    if (isConnectedToInternet) {
                        postApi.quotVersionUpdattion(quotVersionUpdate).enqueue(object :
                            Callback<com.quatezo.renovationnew.model.Response<QuotVersionUpdateRes>> {
                            override fun onResponse(
                                call: Call<com.quatezo.renovationnew.model.Response<QuotVersionUpdateRes>>,
                                response: Response<com.quatezo.renovationnew.model.Response<QuotVersionUpdateRes>>
                            ) {
                                progressdialog!!.dismiss()

                                val res = response.body()
                                if (response != null)
                                {
                                    if (response.isSuccessful) {
                                        if (res!!.isStatus!!) {

                                            saveToServer(details,quotVersionUpdate)

                                        } else {
                                            UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,res!!.errorMessage,"message")

                                        }
                                    }
                                    else
                                    {
                                        UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")

                                    }
                                }
                                else
                                {
                                    UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")

                                }








                            }

                            override fun onFailure(
                                call: Call<com.quatezo.renovationnew.model.Response<QuotVersionUpdateRes>>,
                                t: Throwable
                            ) {
                                progressdialog!!.dismiss()
                                UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")
                                Log.e("error", t.message!!)

                            }

                        })
                    } else {
                        progressdialog!!.dismiss()
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.you_not_connected_to_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, { throwable ->
                    progressdialog!!.dismiss()

                })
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
     * Loads the saved free-text line for the stored version and activity, and fills the price and
     * text fields from it.
     */
    @SuppressLint("CheckResult")
    fun getDetails() {

        val prefs2 = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val qVersion = prefs2.getString("qVersion", "")

        val prefs = getSharedPreferences("QuotationActivity", Context.MODE_PRIVATE)
        val activityID = prefs.getString("activityID", "")
        val qActivitiesID = prefs.getString("qActivitiesID", "")


        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                progressdialog = ProgressDialog(this)
                progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                progressdialog!!.setMessage("Please wait..")
                progressdialog!!.isIndeterminate = true
                progressdialog!!.setCanceledOnTouchOutside(false)
                progressdialog!!.setCancelable(false)
                progressdialog!!.show()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isConnectedToInternet ->
                    if (isConnectedToInternet) {
                        // Values are sent as strings. With the "" defaults, missing keys go as
                        // empty strings.
                        postApi.getDetails(""+qVersion,""+activityID,""+qActivitiesID).enqueue(object : Callback<com.quatezo.renovationnew.model.Response<ArrayList<QVActivityFormulaModel>>>
                        {
                            override fun onResponse(
                                call: Call<com.quatezo.renovationnew.model.Response<ArrayList<QVActivityFormulaModel>>>,
                                response: Response<com.quatezo.renovationnew.model.Response<ArrayList<QVActivityFormulaModel>>>
                            ) {
                                progressdialog!!.dismiss()

                                val res = response.body()
                                if (response != null)
                                {
                                    if (response.isSuccessful) {

                                        if (res!!.isStatus!!) {

                                            // Only the first returned row is shown.
                                            detailsList = res.data!![0];

                                            rate.setText(""+detailsList.totalPrice.toString())
                                            freeText.setText(""+detailsList.freeText)


                                        } else {
                                            UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,res.errorMessage,"message")

                                        }
                                    }
                                    else
                                    {

                                        UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")

                                    }
                                }
                                else
                                {

                                    UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")
                                }



                            }

                            override fun onFailure(
                                call: Call<com.quatezo.renovationnew.model.Response<ArrayList<QVActivityFormulaModel>>>,
                                t: Throwable
                            ) {
                                progressdialog!!.dismiss()
                                Log.e("error", t.message!!)

                                UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")
                            }

                        })


                    } else {
                        progressdialog!!.dismiss()
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.you_not_connected_to_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, { throwable ->
                    progressdialog!!.dismiss()
                    UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")
                })

    }

    /**
     * Updates the existing quotation header, then continues through getDetailsServer. The dialog
     * is built before subscribing and only shown in doOnSubscribe.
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
            .doOnSubscribe {
                progressdialog!!.show()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isConnectedToInternet ->
                    if (isConnectedToInternet) {
                        postApi.updateRemark(remarksUpdateModel).enqueue(object : Callback<com.quatezo.renovationnew.model.Response<UpdateRemarksResponse>>
                        {
                            override fun onResponse(
                                call: Call<com.quatezo.renovationnew.model.Response<UpdateRemarksResponse>>,
                                response: Response<com.quatezo.renovationnew.model.Response<UpdateRemarksResponse>>
                            ) {

                                val res = response.body()
                                progressdialog!!.dismiss()

                                if (response.isSuccessful) {

                                    if (res!!.isStatus) {

                                        getDetailsServer(details, QuotVersionUpdate())


                                    }
                                    else
                                    {
                                        UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,res.errorMessage,"message")

                                    }


                                }
                                else
                                {
                                    UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")


                                }



                            }

                            override fun onFailure(
                                call: Call<com.quatezo.renovationnew.model.Response<UpdateRemarksResponse>>,
                                t: Throwable
                            ) {
                                progressdialog!!.dismiss()
                                Log.e("error", t.message!!)
                                UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")

                            }

                        })
                    }
                    else {
                        progressdialog!!.dismiss()
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.you_not_connected_to_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, { throwable ->
                    progressdialog!!.dismiss()

                })
    }
    /**
     * Creates the quotation header, stores the returned id and number, then continues through
     * getDetailsServer.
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
            .doOnSubscribe {
                progressdialog!!.show()

            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isConnectedToInternet ->
                    if (isConnectedToInternet) {
                        postApi.addProjectQuotation(remarksUpdateModel).enqueue(object : Callback<com.quatezo.renovationnew.model.Response<RemarksResData>>
                        {
                            override fun onResponse(
                                call: Call<com.quatezo.renovationnew.model.Response<RemarksResData>>,
                                response: Response<com.quatezo.renovationnew.model.Response<RemarksResData>>
                            ) {

                                val res = response.body()


                                if (response.isSuccessful) {

                                    if (res!!.isStatus)
                                    {

                                        val quotationVersionResData = res.data

                                        // getDetailsServer reads "quotationID" back from this same
                                        // "QuotationModel" file right after this. apply() updates
                                        // the in-memory preferences at once and writes to disk
                                        // later, so that read sees the new id.
                                        val prefsQuotationModel = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
                                        val myEdit = prefsQuotationModel.edit()
                                        myEdit.putString("quotationID", "" + quotationVersionResData!!.quotationID)
                                        myEdit.putString("quotationNo", "" + quotationVersionResData!!.quotationNo)
                                        myEdit.apply()

                                        // Both remark paths end here with an empty
                                        // QuotVersionUpdate. That object is only passed through to
                                        // saveToServer. The line that is actually stored is
                                        // details.
                                        getDetailsServer(details, QuotVersionUpdate())

                                    }
                                    else
                                    {
                                        progressdialog!!.dismiss()
                                        UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,res.errorMessage,"message")

                                    }



                                }
                                else
                                {
                                    progressdialog!!.dismiss()
                                    UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,res!!.errorMessage,"message")

                                }



                            }

                            override fun onFailure(
                                call: Call<com.quatezo.renovationnew.model.Response<RemarksResData>>,
                                t: Throwable
                            ) {
                                Log.e("error", t.message!!)
                                progressdialog!!.dismiss()
                                UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")


                            }

                        })
                    }
                    else {
                        progressdialog!!.dismiss()
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.you_not_connected_to_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, { throwable ->
                    progressdialog!!.dismiss()

                })
    }
    /**
     * Final step of every chain. It sends the single line and, when status is true, leaves this
     * screen.
     */
    @SuppressLint("CheckResult")
    fun saveToServer(projectUpdateModel: sendQVActivityFormulaModel,
                             quotVersionUpdate: QuotVersionUpdate,
    ) {


        // editSave takes a list, so the one line is wrapped as its only element.
        val list = ArrayList<sendQVActivityFormulaModel>()
        list.add(projectUpdateModel)
        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                progressdialog = ProgressDialog(this)
                progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                progressdialog!!.setMessage("Please wait..")
                progressdialog!!.isIndeterminate = true
                progressdialog!!.setCanceledOnTouchOutside(false)
                progressdialog!!.setCancelable(false)
                progressdialog!!.show()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isConnectedToInternet ->
                    if (isConnectedToInternet) {
                        postApi.editSave(list).enqueue(object : Callback<com.quatezo.renovationnew.model.Response<ArrayList<ProjectUpdateRes>>>
                        {
                            override fun onResponse(
                                call: Call<com.quatezo.renovationnew.model.Response<ArrayList<ProjectUpdateRes>>>,
                                response: Response<com.quatezo.renovationnew.model.Response<ArrayList<ProjectUpdateRes>>>
                            ) {

                                val res = response.body()


                                if (response != null)
                                {


                                    if (response.isSuccessful) {

                                        if (res!!.isStatus!!) {

                                            // fromValue is the "from" value read in onCreate from
                                            // "FromModele". "0" returns to
                                            // QuotationCreateActivity. Every other value,
                                            // including empty, goes to ProjectDetailsActivity.
                                            if (fromValue == "0")
                                            {
                                                startActivity(Intent(this@QuotationFirstTextActivity, QuotationCreateActivity::class.java))
                                            }
                                            else
                                            {
                                                val intent = Intent(this@QuotationFirstTextActivity, ProjectDetailsActivity::class.java)

                                                // CLEAR_TOP with SINGLE_TOP reuses an existing
                                                // ProjectDetailsActivity on the back stack and
                                                // removes the activities above it. That instance
                                                // receives onNewIntent instead of being recreated.
                                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

                                                startActivity(intent)
                                            }




                                            finish()


                                        } else {
                                            UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,res.errorMessage,"message")

                                        }
                                    }
                                    else
                                    {
                                        UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")

                                    }


                                }
                                else
                                {
                                    UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")

                                }








                            }

                            override fun onFailure(
                                call: Call<com.quatezo.renovationnew.model.Response<ArrayList<ProjectUpdateRes>>>,
                                t: Throwable
                            ) {
                                progressdialog!!.dismiss()
                                Log.e("error", t.message!!)

                                UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")

                            }

                        })
                    } else {
                        progressdialog!!.dismiss()
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.you_not_connected_to_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, { throwable ->
                    progressdialog!!.dismiss()

                })

    }

    /**
     * Sends the line with the same editSave request as saveToServer. On success it sets flags and
     * finishes instead of starting another screen.
     */
    @SuppressLint("CheckResult")
    fun updateServer(projectUpdateModel: sendQVActivityFormulaModel,
                             quotVersionUpdate: QuotVersionUpdate,
    ) {


        val list = ArrayList<sendQVActivityFormulaModel>()
        list.add(projectUpdateModel)
        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                progressdialog = ProgressDialog(this)
                progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                progressdialog!!.setMessage("Please wait..")
                progressdialog!!.isIndeterminate = true
                progressdialog!!.setCanceledOnTouchOutside(false)
                progressdialog!!.setCancelable(false)
                progressdialog!!.show()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isConnectedToInternet ->
                    if (isConnectedToInternet) {
                        postApi.editSave(list).enqueue(object : Callback<com.quatezo.renovationnew.model.Response<ArrayList<ProjectUpdateRes>>>
                        {
                            override fun onResponse(
                                call: Call<com.quatezo.renovationnew.model.Response<ArrayList<ProjectUpdateRes>>>,
                                response: Response<com.quatezo.renovationnew.model.Response<ArrayList<ProjectUpdateRes>>>
                            ) {

                                val res = response.body()


                                if (response != null)
                                {


                                    if (response.isSuccessful) {

                                        if (res!!.isStatus) {

                                            // Sets "update" to "Yes" in both
                                            // "QuotationUpdateModel" and "AddRemarksModel". This
                                            // class only writes these flags and never reads them.
                                            val pref = getSharedPreferences("QuotationUpdateModel", Context.MODE_PRIVATE)
                                            val myEdit = pref.edit()
                                            myEdit.putString("update", "Yes")
                                            myEdit.apply()

                                            val pref1 = getSharedPreferences("AddRemarksModel", Context.MODE_PRIVATE)
                                            val myEdit1 = pref1.edit()
                                            myEdit1.putString("update", "Yes")
                                            myEdit1.apply()
                                            finish()

                                        } else {
                                            UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,res.errorMessage,"message")

                                        }
                                    }
                                    else
                                    {
                                        UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")

                                    }


                                }
                                else
                                {
                                    UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")

                                }








                            }

                            override fun onFailure(
                                call: Call<com.quatezo.renovationnew.model.Response<ArrayList<ProjectUpdateRes>>>,
                                t: Throwable
                            ) {
                                progressdialog!!.dismiss()
                                Log.e("error", t.message!!)

                                UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")

                            }

                        })
                    } else {
                        progressdialog!!.dismiss()
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.you_not_connected_to_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, { throwable ->
                    progressdialog!!.dismiss()

                })

    }


    /**
     * Confirms the version with an empty quotation id. from "0" continues to the final version
     * update, and any other value just closes the screen.
     */
    @SuppressLint("CheckResult")
    fun sentToServer(quotVersionUpdate: QuotVersionUpdate, from: String) {

        val prefs1 = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val qVersion = prefs1.getString("qVersion", "")


        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                progressdialog = ProgressDialog(this)
                progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                progressdialog!!.setMessage("Please wait..")
                progressdialog!!.isIndeterminate = true
                progressdialog!!.setCanceledOnTouchOutside(false)
                progressdialog!!.setCancelable(false)
                progressdialog!!.show()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isConnectedToInternet ->
                    if (isConnectedToInternet) {
                        // qVersion must be a stored integer string, and userid must be non-null.
                        postApi.getProjectEditSave("", "",qVersion!!.toInt(), ApplicationSingleton.userid!!).enqueue(object : Callback<ProjectUpdateResponse>
                        {
                            override fun onResponse(
                                call: Call<ProjectUpdateResponse>,
                                response: Response<ProjectUpdateResponse>
                            ) {
                                progressdialog!!.dismiss()

                                val res = response.body()
                                if (response != null)
                                {

                                    if (response.isSuccessful) {
                                        if (res!!.isStatus)
                                        {
                                            val prefs = getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE)
                                            val count = prefs.getString("count", "")

                                            val editor = prefs.edit()
                                            editor.putString("count", "${count}")
                                            editor.putString("activity", "Edit")
                                            editor.apply()

                                            if (from == "0")
                                            {
                                                quotVersionUpdattionFinal(quotVersionUpdate,"");
                                            }
                                            else
                                            {
                                                finish()
                                            }

                                        }
                                        else
                                        {
                                            UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,res!!.errorMessage,"message")
                                        }
                                    }
                                    else
                                    {
                                        UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")

                                    }
                                }
                                else
                                {
                                    UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")
                                }




                            }

                            override fun onFailure(
                                call: Call<ProjectUpdateResponse>,
                                t: Throwable
                            ) {
                                UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")

                                progressdialog!!.dismiss()

                                Log.e("error", t.message!!)

                            }

                        })


                    } else {
                        progressdialog!!.dismiss()
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.you_not_connected_to_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, { throwable ->
                    progressdialog!!.dismiss()
                    UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")

                })

    }


    /**
     * Final version update. On success it returns to QuotationCreateActivity and marks
     * "QuotationUpdateModel" as updated.
     */
    @SuppressLint("CheckResult")
    fun quotVersionUpdattionFinal(quotVersionUpdate: QuotVersionUpdateFinal, str: String) {



        ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                progressdialog = ProgressDialog(this)
                progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                progressdialog!!.setMessage("Please wait..")
                progressdialog!!.isIndeterminate = true
                progressdialog!!.setCanceledOnTouchOutside(false)
                progressdialog!!.setCancelable(false)
                progressdialog!!.show()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isConnectedToInternet ->
                    if (isConnectedToInternet) {
                        postApi.quotVersionUpdattionFinal(quotVersionUpdate).enqueue(object : Callback<com.quatezo.renovationnew.model.Response<QuotVersionUpdateRes>>
                        {
                            override fun onResponse(
                                call: Call<com.quatezo.renovationnew.model.Response<QuotVersionUpdateRes>>,
                                response: Response<com.quatezo.renovationnew.model.Response<QuotVersionUpdateRes>>
                            ) {
                                progressdialog!!.dismiss()

                                val res = response.body()
                                if (response != null)
                                {
                                    if (response.isSuccessful) {
                                        if (res!!.isStatus!!) {


                                            startActivity(Intent(this@QuotationFirstTextActivity, QuotationCreateActivity::class.java))
                                            finish()
                                            // finish() only schedules the close, so this flag
                                            // write after it still runs.
                                            val pref = getSharedPreferences("QuotationUpdateModel", Context.MODE_PRIVATE)
                                            var myEdit = pref.edit()
                                            myEdit.putString("update", "Yes")
                                            myEdit.apply()




                                        } else {
                                            UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,res!!.errorMessage,"message")
                                        }
                                    }
                                    else
                                    {
                                        UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")
                                    }
                                }
                                else
                                {
                                    UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")
                                }





                            }

                            override fun onFailure(
                                call: Call<com.quatezo.renovationnew.model.Response<QuotVersionUpdateRes>>,
                                t: Throwable
                            ) {
                                progressdialog!!.dismiss()
                                UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")
                                Log.e("error", t.message!!)

                            }

                        })
                    } else {
                        progressdialog!!.dismiss()
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.you_not_connected_to_internet),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, { throwable ->
                    progressdialog!!.dismiss()
                    UtilsRes.showMessageDialog(this@QuotationFirstTextActivity,"Failed","message")

                })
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
