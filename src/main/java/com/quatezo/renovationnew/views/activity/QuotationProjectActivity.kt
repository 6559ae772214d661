/*
 * Shows and submits the address and quotation details of one project: onCreate reads the quotation
 * number, status and project name from shared preferences, builds the toolbar, installs listeners
 * for the country, city and property pickers, and starts loading property names. Country, city,
 * property, customer and remarks data live in this activity's fields, which the listeners,
 * showDetails and formValidation read, so those fields must be filled before the user picks items
 * or presses Next. Pressing Next runs formValidation, which builds a ProjectUpdateModel, saves
 * property, remarks, date and quotation identity into the "QuotationRemarksModel" preferences, and
 * then calls getUpdateToServer. Every network method uses the same chain: a ReactiveNetwork
 * connectivity check subscribed on Schedulers.io(), a doOnSubscribe consumer and a result
 * consumer, each given this activity, with results delivered on the main thread.
 */
package com.quatezo.renovationnew.views.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.DatePicker
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.material.textfield.TextInputEditText
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.CityModel
import com.quatezo.renovationnew.model.CountryModel
import com.quatezo.renovationnew.model.NetRemarks
import com.quatezo.renovationnew.model.ProjectAddModel
import com.quatezo.renovationnew.model.ProjectCustomerModel
import com.quatezo.renovationnew.model.ProjectUpdateModel
import com.quatezo.renovationnew.model.PropertyModel
import com.quatezo.renovationnew.model.UpdateRemarksDetails
import com.quatezo.renovationnew.network.PostApi
import com.quatezo.renovationnew.utils.checkDigit
import com.quatezo.renovationnew.utils.gone
import com.quatezo.renovationnew.utils.visible
import com.quatezo.renovationnew.utils.SharedPreferencesUtils
import com.quatezo.renovationnew.views.adapter.CustomPropertylArrayAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

class QuotationProjectActivity : AppCompatActivity() {
    /**
     * Injected by ApplicationSingleton.appComponent.inject(this) in onCreate; reading it before
     * that call throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var postApi: PostApi
    /**
     * Each method that builds a ProgressDialog overwrites this reference, so only the most
     * recently created dialog can be reached through it.
     */
    internal var progressdialog: ProgressDialog? = null
    /**
     * Declared lateinit, so any read before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var propertySpinnerAdapter: CustomPropertylArrayAdapter
    /**
     * Stays null until something assigns it; in both branches of formValidation, the "Edit" path
     * dereferences it with !!, so it must be set before Next is pressed in edit mode.
     */
    var remarkDetailsList: NetRemarks? = null
    private var buf_year = 0
    private var buf_month = 0
    private var buf_date = 0
    /**
     * Injected together with postApi in onCreate.
     */
    @Inject
    lateinit var sharedPreferencesUtils: SharedPreferencesUtils
    /**
     * Indexed by the Int tag on each dropdown row's lbl_name view, and also scanned by ID in the
     * city listeners and in showDetails.
     */
    var countryList: ArrayList<CountryModel> = java.util.ArrayList()
    /**
     * Both city dropdowns index into this one list, so the customer and project city pickers share
     * the same data.
     */
    var cityList: ArrayList<CityModel> = java.util.ArrayList()
    /**
     * Indexed directly by spinner position, so its order must match the order of the items the
     * property spinner shows.
     */
    var propertyList: ArrayList<PropertyModel> = java.util.ArrayList()
    /**
     * An empty string means no customer city has been chosen yet; the city listener and
     * showDetails are the only shown writers.
     */
    var selCityId: String = ""
    /**
     * Written either by a direct country pick or as a side effect of picking a customer city.
     */
    var selCountryId: String = ""
    /**
     * Same as selCountryId, but fed by the project country and project city pickers.
     */
    var selProjCountryId: String = ""
    var selProjCityId: String = ""
    var selCityName: String = ""
    /**
     * Appended into the customer address line by showDetails, so it must be set before that text
     * is built.
     */
    var selCountryName: String = ""
    /**
     * Appended into the project address line by showDetails.
     */
    var selProjCountryName: String = ""
    var selProjCityName: String = ""
    /**
     * formValidation treats "" and "0" as no property chosen in the draft flow.
     */
    var selPropertyId: String = ""
    var selPropertyType: String = ""
    /**
     * The spinner position kept as a String, for example "2" for the third entry.
     */
    var selectedPropertyPos: String = ""
    /**
     * Starts as a default-constructed model; formValidation copies almost every field of the
     * update request from this object.
     */
    var projDetailsList: ProjectCustomerModel = ProjectCustomerModel()
    /**
     * Holds the "from" intent extra; the value "Edit" selects the branch that reuses the existing
     * quotation's ID, number and status.
     */
    var fromActivity: String = ""
    /**
     * Compared case-insensitively with "finalized" and "draft" to choose which inputs are enabled
     * and whether Next validates.
     */
    var statusMessage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before anything reads postApi or sharedPreferencesUtils, so it
        // comes right after super.onCreate.
        ApplicationSingleton.appComponent.inject(this)
        setContentView(R.layout.activity_quotation_project)
        // Keeps the soft keyboard closed when the screen opens, even if an input field takes
        // focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val quotationPrefs: SharedPreferences =
            getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        // The "" default lets the subtitle check below tell a missing quotation number apart from
        // a real one.
        val quotationNo = quotationPrefs.getString("quotationNo", "")
        statusMessage = quotationPrefs.getString("statusMessage", "").toString()
        val projectPrefs: SharedPreferences = getSharedPreferences("Project", Context.MODE_PRIVATE)
        val projname = projectPrefs.getString("projectName", "")

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("" + projname)

        // With a quotation number such as Q7, the subtitle reads "Project Address(Q7)"; when there
        // is none it reads "Project Address ".
        if (!quotationNo.equals("")) {
            supportActionBar?.setSubtitle("Project Address(" + quotationNo + ")")
        } else {
            supportActionBar?.setSubtitle("Project Address ")
        }

        // The !! makes the "from" extra mandatory: an intent without it throws
        // NullPointerException here, before any view setup finishes.
        fromActivity = intent.getStringExtra("from")!!

        // Stores the launch mode under "activity" in "QuotationCountModel"; apply() updates the
        // in-memory values at once and writes them to disk in the background.
        val prefs: SharedPreferences =
            getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("activity", fromActivity + "")
        editor.apply()

        // "finalized" hides Next and locks the inputs; "draft" shows Next and unlocks them; any
        // other status, including an empty one, shows Next but keeps the inputs locked, so
        // formValidation then skips its checks.
        if (statusMessage.toLowerCase().equals("finalized")) {
            findViewById<AppCompatButton>(R.id.nextButton).gone()
            findViewById<Spinner>(R.id.propertyType).isEnabled = false
            findViewById<TextInputEditText>(R.id.date).isEnabled = false
            findViewById<TextInputEditText>(R.id.remarks).isEnabled = false
        } else if (statusMessage.toLowerCase().equals("draft")) {
            findViewById<AppCompatButton>(R.id.nextButton).visible()
            findViewById<Spinner>(R.id.propertyType).isEnabled = true
            findViewById<TextInputEditText>(R.id.date).isEnabled = true
            findViewById<TextInputEditText>(R.id.remarks).isEnabled = true
        } else {
            findViewById<AppCompatButton>(R.id.nextButton).visible()
            findViewById<Spinner>(R.id.propertyType).isEnabled = false
            findViewById<TextInputEditText>(R.id.date).isEnabled = false
            findViewById<TextInputEditText>(R.id.remarks).isEnabled = false
        }

        // Its result comes back through observeOn(AndroidSchedulers.mainThread()), which cannot
        // run while onCreate still holds the main thread, so the listeners below are in place
        // before it arrives.
        getPropertyName()

        // The index comes from the Int tag on the clicked row's lbl_name view, not from position;
        // for example, tag 3 copies countryList[3]'s name into the field and its ID and name into
        // selCountryId and selCountryName. A tag that is not an Int throws ClassCastException.
        var countryitemSelectedListener: AdapterView.OnItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(p0: AdapterView<*>?, v: View, position: Int, id: Long) {
                    var text = v.findViewById<TextView>(R.id.lbl_name)
                    findViewById<AutoCompleteTextView>(R.id.country).setText(countryList?.get(text.tag as Int)?.countryName)
                    selCountryId = countryList?.get(v.findViewById<TextView>(R.id.lbl_name).tag as Int)?.countryID.toString()
                    selCountryName =
                        countryList?.get(v.findViewById<TextView>(R.id.lbl_name).tag as Int)?.countryName.toString()
                }
            }

        // Same tag-to-index lookup as the customer country listener, but it fills the
        // projectcountry field and the selProj* country values.
        var projcountryitemSelectedListener: AdapterView.OnItemClickListener =
                object : AdapterView.OnItemClickListener {
                    override fun onItemClick(p0: AdapterView<*>?, v: View, position: Int, id: Long) {
                        var text = v.findViewById<TextView>(R.id.lbl_name)
                        findViewById<AutoCompleteTextView>(R.id.projectcountry).setText(countryList?.get(text.tag as Int)?.countryName)
                        selProjCountryId = countryList?.get(v.findViewById<TextView>(R.id.lbl_name).tag as Int)?.countryID.toString()
                        selProjCountryName =
                            countryList?.get(v.findViewById<TextView>(R.id.lbl_name).tag as Int)?.countryName.toString()
                    }
                }

        // Listeners are attached only after both objects exist; AutoCompleteTextView calls them
        // when the user picks a suggestion.
        findViewById<AutoCompleteTextView>(R.id.country).onItemClickListener =
            countryitemSelectedListener
        findViewById<AutoCompleteTextView>(R.id.projectcountry).onItemClickListener =
                projcountryitemSelectedListener

        // Picks a customer city through the row tag, then scans countryList for the country whose
        // ID matches the city's countryID. Picking a city therefore overwrites any earlier country
        // choice.
        val cityitemSelectedListener: AdapterView.OnItemClickListener =
            object : AdapterView.OnItemClickListener {

                override fun onItemClick(p0: AdapterView<*>?, v: View, position: Int, id: Long) {
                    var text = v.findViewById<TextView>(R.id.lbl_name)
                    findViewById<AutoCompleteTextView>(R.id.city).setText(cityList?.get(text.tag as Int)?.cityName)
                    selCityId = cityList?.get(v.findViewById<TextView>(R.id.lbl_name).tag as Int)?.cityID.toString()
                    selCityName =
                        cityList?.get(v.findViewById<TextView>(R.id.lbl_name).tag as Int)?.cityName.toString()

                    // Select the country the chosen city belongs to
                    for (coun in countryList!!) {
                        // IDs are compared as Strings, so an Int 5 on one side and "5" on the
                        // other still match; the loop does not break, so if several countries
                        // match, the last one wins.
                        if (cityList?.get(v.findViewById<TextView>(R.id.lbl_name).tag as Int)?.countryID.toString().equals("" + coun.countryID.toString())) {
                            findViewById<AutoCompleteTextView>(R.id.country).setText(coun.countryName)
                            selCountryId = coun.countryID.toString()
                            selCountryName = coun.countryName.toString()
                        }
                    }
                }
            }


        // Mirrors the customer city listener for the project address: it sets projectCity and the
        // selProjCity values, then fills projectcountry from the matching country.
        val projectcityitemSelectedListener: AdapterView.OnItemClickListener =
            object : AdapterView.OnItemClickListener {

                override fun onItemClick(p0: AdapterView<*>?, v: View, position: Int, id: Long) {
                    var text = v.findViewById<TextView>(R.id.lbl_name)
                    findViewById<AutoCompleteTextView>(R.id.projectCity).setText(cityList?.get(text.tag as Int)?.cityName)
                    selProjCityId = cityList?.get(v.findViewById<TextView>(R.id.lbl_name).tag as Int)?.cityID.toString()
                    selProjCityName =
                        cityList?.get(v.findViewById<TextView>(R.id.lbl_name).tag as Int)?.cityName.toString()

                    // Select the country the chosen city belongs to
                    for (coun in countryList!!) {
                        // Same String-based ID match as the customer city listener, last match
                        // wins.
                        if (cityList?.get(v.findViewById<TextView>(R.id.lbl_name).tag as Int)?.countryID.toString().equals("" + coun.countryID.toString())) {
                            findViewById<AutoCompleteTextView>(R.id.projectcountry).setText(coun.countryName)
                            selProjCountryId = coun.countryID.toString()
                            selProjCountryName = coun.countryName.toString()
                        }
                    }
                }
            }

        findViewById<AutoCompleteTextView>(R.id.city).onItemClickListener =
            cityitemSelectedListener
        findViewById<AutoCompleteTextView>(R.id.projectCity).onItemClickListener =
                projectcityitemSelectedListener

        // Position maps straight into propertyList; a position beyond its size throws
        // IndexOutOfBoundsException, and a null element throws at the !!.
        findViewById<Spinner>(R.id.propertyType).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                selPropertyId = propertyList?.get(position)!!.propertyID
                selPropertyType = propertyList?.get(position)!!.propertyName
                // The "" prefix turns the Int position into a String, for example 0 becomes "0".
                selectedPropertyPos = "" + position
            }

            // Left empty, so a cleared selection keeps the previous selPropertyId and
            // selPropertyType.
            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
        // Next is the only trigger for validation and submission.
        findViewById<AppCompatButton>(R.id.nextButton).setOnClickListener {
            formValidation()
        }
    }

    /**
     * Does nothing when there is no activity or no focused view, because the focused view's window
     * token is needed to close the keyboard.
     */
    private fun hideKeyboard(activity: Activity?) {
        if (activity != null && activity.currentFocus != null) {
            val imm =
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
    }

    /**
     * Takes a View parameter, the form Android needs for a method named in a layout's onClick
     * attribute; v itself is not read.
     */
    fun showDatePickerDialog(v: View) {
        val newFragment = DatePickerFragment()
        // The host reference is set before show(), so onCreateDialog can read the current date
        // field through it.
        newFragment.aCMSActivity = this
        newFragment.show(supportFragmentManager, "datePicker")
    }

    /**
     * Opens a DatePickerDialog on the date already typed in the date field, or on today when that
     * text does not parse, and writes the picked date back through showDate.
     */
    class DatePickerFragment : DialogFragment(),
        DatePickerDialog.OnDateSetListener {
        /**
         * Set by showDatePickerDialog before show(). A fragment that the system recreates (after a
         * rotation) takes its new host activity in onCreateDialog.
         */
        var aCMSActivity: QuotationProjectActivity? = null
        /**
         * If no host was set, it falls back to casting the attached activity, which throws
         * ClassCastException when the host is a different activity.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            aCMSActivity = aCMSActivity ?: activity as QuotationProjectActivity
            var fromCalander: Calendar
            // Reads the date field through getDateString and getDateFromString; an empty or
            // unparseable field gives null, which selects today.
            val date = aCMSActivity!!.getDateFromString("dd/MM/yyyy", aCMSActivity!!.getDateString())
            val year: Int
            val month: Int
            val day: Int
            // Both branches yield Calendar months counted from zero, which is also what
            // DatePickerDialog expects, so no adjustment is needed here.
            if (date == null) {
                val calendar = Calendar.getInstance()
                year = calendar.get(Calendar.YEAR)
                month = calendar.get(Calendar.MONTH)
                day = calendar.get(Calendar.DAY_OF_MONTH)
            } else {
                val cal = Calendar.getInstance()
                cal.time = date
                year = cal.get(Calendar.YEAR)
                month = cal.get(Calendar.MONTH)
                day = cal.get(Calendar.DAY_OF_MONTH)
            }
            // Uses the fragment's activity as the context; activity!! throws if the fragment is no
            // longer attached.
            val fromdatepickerdialog = DatePickerDialog(
                activity!!, this, year, month,
                day
            )
            val fromDate = fromdatepickerdialog.datePicker
            fromCalander = Calendar.getInstance()
            fromCalander.set(Calendar.HOUR_OF_DAY, 0)
            fromCalander.timeInMillis
            return fromdatepickerdialog
        }

        /**
         * DatePicker reports months from zero, so 1 is added first; for example, a picked month
         * index of 10 is passed to showDate as 11.
         */
        override fun onDateSet(
            view: DatePicker, year: Int, month: Int,
            day: Int
        ) {
            // checkDigit returns a String that toInt() turns back into an Int; a result that does
            // not parse as a number would throw NumberFormatException here.
            aCMSActivity!!.showDate(year, checkDigit(month + 1).toInt(), checkDigit(day).toInt())
        }
    }

    /**
     * Uses the default locale and lenient parsing, so an out-of-range day rolls into the next
     * month instead of failing. A ParseException is swallowed and reported as null, which the date
     * picker treats as "use today".
     */
    private fun getDateFromString(Format: String, dateString: String): Date? {
        val dateFormat = SimpleDateFormat(Format)
        var date: Date? = null
        try {
            date = dateFormat.parse(dateString)
        } catch (e: ParseException) {

        }
        return date
    }

    /**
     * Returns the raw, untrimmed text; the date picker parses it as-is, while formValidation trims
     * it first.
     */
    private fun getDateString(): String {
        return findViewById<TextInputEditText>(R.id.date).text.toString()
    }

    /**
     * Writes the date without zero padding, for example day 7 and month 3 become "7/3/" followed
     * by the year; dd/MM/yyyy still parses that because single digits are accepted when parsing.
     */
    private fun showDate(year: Int, month: Int, day: Int) {
        findViewById<TextInputEditText>(R.id.date).setText(
            StringBuilder().append(day).append("/")
                .append(month).append("/").append(year)
        )
    }


    /**
     * In draft status it checks, in order, the property, then a non-empty date, then a non-empty
     * customer name, and stops at the first failure. Any other status goes straight to building
     * the request. Both paths build the same ProjectUpdateModel, save the same preference keys and
     * call getUpdateToServer.
     */
    private fun formValidation() {
        if (statusMessage.toLowerCase().equals("draft")) {
            // "" means the spinner never reported a selection, and "0" is treated the same way as
            // no property.
            if (selPropertyId.equals("") || selPropertyId.equals("0")) {
                val toast =
                    Toast.makeText(this@QuotationProjectActivity, "Select Property Type!", Toast.LENGTH_SHORT)
                toast.show()
                // Opens the spinner's dropdown so the user can pick right away.
                findViewById<Spinner>(R.id.propertyType).performClick()
            } else {
                // This check runs before the date is parsed further down, so in the draft path
                // parse always receives non-empty text.
                if (findViewById<TextInputEditText>(R.id.date).text.toString().trim()
                        .isEmpty()) {
                    // Setting error shows the message on the field, and requestFocus moves the
                    // cursor there; nothing is saved or sent.
                    findViewById<TextInputEditText>(R.id.date).error = "Please select the Date"
                    findViewById<TextInputEditText>(R.id.date).requestFocus()
                } else if (findViewById<TextInputEditText>(R.id.saluationName).text.toString()
                        .trim()
                        .isEmpty()) {
                    findViewById<TextInputEditText>(R.id.saluationName).error =
                        "Enter the Customer Name"
                    findViewById<TextInputEditText>(R.id.saluationName).requestFocus()
                } else {
                    // All address data comes from projDetailsList, not from the on-screen address
                    // fields or the sel* city and country values; only the customer name is read
                    // from the form, and customerInActive is forced to "".
                    val updateProjectDetails = ProjectUpdateModel()
                    updateProjectDetails.userID =
                        ApplicationSingleton.userid
                    updateProjectDetails.customer.custPhonePrefix =
                        projDetailsList.customer.custPhonePrefix
                    updateProjectDetails.projectID = projDetailsList.projectID.toString()
                    updateProjectDetails.projectManager = projDetailsList.projectManager
                    updateProjectDetails.projectName = projDetailsList.projectName
                    updateProjectDetails.customer.customerDOB =
                        projDetailsList.customer.customerDOB.trim()
                    updateProjectDetails.customer.customerID =
                        projDetailsList.customer.customerID.toString()
                    updateProjectDetails.customer.customerInActive = ""
                    updateProjectDetails.customer.customerName =
                        findViewById<TextInputEditText>(R.id.saluationName).text.toString()
                            .trim()
                    updateProjectDetails.customer.emailID =
                        projDetailsList.customer.emailID.toString()
                    updateProjectDetails.customer.gender =
                        projDetailsList.customer.gender.toString()
                    updateProjectDetails.customer.handPhone =
                        projDetailsList.customer.handPhone.toString()
                    updateProjectDetails.customer.homeNumber =
                        projDetailsList.customer.homeNumber.toString()
                    updateProjectDetails.customer.salutation =
                        projDetailsList.customer.salutation
                    updateProjectDetails.customer.spouseEmailID =
                        projDetailsList.customer.spouseEmailID
                    updateProjectDetails.customer.spouseHandPhone =
                        projDetailsList.customer.spouseHandPhone
                    updateProjectDetails.customer.spouseName =
                        projDetailsList.customer.spouseName
                    updateProjectDetails.customer.spousePhonePrefix =
                        projDetailsList.customer.spousePhonePrefix
                    updateProjectDetails.customer.spouseSalutation =
                        projDetailsList.customer.spouseSalutation
                    updateProjectDetails.customer.customerAddress.blockNo =
                        projDetailsList.customer.customerAddress.blockNo
                    updateProjectDetails.customer.customerAddress.streetName =
                        projDetailsList.customer.customerAddress.streetName
                    updateProjectDetails.customer.customerAddress.floorNo =
                        projDetailsList.customer.customerAddress.floorNo
                    updateProjectDetails.customer.customerAddress.unitNo =
                        projDetailsList.customer.customerAddress.unitNo
                    updateProjectDetails.customer.customerAddress.buildingName =
                        projDetailsList.customer.customerAddress.buildingName
                    updateProjectDetails.customer.customerAddress.postalCode =
                        projDetailsList.customer.customerAddress.postalCode
                    updateProjectDetails.customer.customerAddress.cityID =
                        projDetailsList.customer.customerAddress.cityID
                    updateProjectDetails.customer.customerAddress.countryID =
                        projDetailsList.customer.customerAddress.countryID
                    updateProjectDetails.projectAddress.blockNo =
                        projDetailsList.projectAddress.blockNo
                    updateProjectDetails.projectAddress.streetName =
                        projDetailsList.projectAddress.streetName
                    updateProjectDetails.projectAddress.floorNo =
                        projDetailsList.projectAddress.floorNo
                    updateProjectDetails.projectAddress.unitNo =
                        projDetailsList.projectAddress.unitNo
                    updateProjectDetails.projectAddress.buildingName =
                        projDetailsList.projectAddress.buildingName
                    updateProjectDetails.projectAddress.postalCode =
                        projDetailsList.projectAddress.postalCode
                    updateProjectDetails.projectAddress.cityID =
                        projDetailsList.projectAddress.cityID
                    updateProjectDetails.projectAddress.countryID =
                        projDetailsList.projectAddress.countryID
                    // Converts the form's day/month/year into yyyy-MM-dd; for example, "7/3/"
                    // followed by a year becomes that year followed by "-03-07".
                    var inputDateFormat = SimpleDateFormat("dd/MM/yyyy")
                    val parsedDate = inputDateFormat.parse(
                        findViewById<TextInputEditText>(R.id.date).text.toString().trim()
                    )
                    var outputDateFormat = SimpleDateFormat("yyyy-MM-dd")

                    var quotationDate = outputDateFormat.format(parsedDate)
                    // In edit mode the quotation's ID, number and status come from
                    // remarkDetailsList; otherwise the saved values mark a new quotation with ID
                    // "0", number "0" and status "Draft".
                    if (fromActivity.equals("Edit")) {
                        var updateRemarks = UpdateRemarksDetails()
                        val prefs: SharedPreferences = this.getSharedPreferences(
                            "QuotationRemarksModel",
                            Context.MODE_PRIVATE
                        )
                        val editor = prefs.edit()
                        // Appending "" turns the values into Strings before they are stored.
                        editor.putString("propertyID", selPropertyId + "")
                        editor.putString(
                            "quotationRemarks",
                            findViewById<TextInputEditText>(R.id.remarks).text.toString()
                                .trim() + ""
                        )
                        editor.putString("quotationDate", quotationDate + "")
                        editor.putString("activity", "" + fromActivity)
                        editor.putString("quotationID", "" + remarkDetailsList!!.quotationID.toString())
                        editor.putString("quotationNo", "" + remarkDetailsList!!.quotationNo.toString())
                        editor.putString("quotationStatus", "" + remarkDetailsList!!.quotationStatus.toString())
                        // apply() updates the in-memory preferences before it returns, so code in
                        // this process that reads "QuotationRemarksModel" after the server call
                        // sees these values.
                        editor.apply()
                        // The request goes out only after the preferences have been written.
                        getUpdateToServer(updateProjectDetails, updateRemarks)
                    } else {
                        // Values for a new quotation: "0" for both ID and number and "Draft" as
                        // the status.
                        var updateRemarks = UpdateRemarksDetails()
                        val prefs: SharedPreferences = this.getSharedPreferences(
                            "QuotationRemarksModel",
                            Context.MODE_PRIVATE
                        )
                        val editor = prefs.edit()
                        editor.putString("propertyID", selPropertyId + "")
                        editor.putString(
                            "quotationRemarks",
                            findViewById<TextInputEditText>(R.id.remarks).text.toString()
                                .trim() + ""
                        )
                        editor.putString("quotationDate", quotationDate + "")
                        editor.putString("activity", "" + fromActivity)
                        editor.putString("quotationID", "0")
                        editor.putString("quotationNo", "0")
                        editor.putString("quotationStatus", "Draft")
                        editor.apply()
                        getUpdateToServer(updateProjectDetails, updateRemarks)
                    }
                }
            }
        } else {
            // Same request and preference writes as the draft branch, but without the property,
            // date and name checks; the date field is parsed directly.
            val updateProjectDetails = ProjectUpdateModel()
            updateProjectDetails.userID = ApplicationSingleton.userid
            updateProjectDetails.customer.custPhonePrefix =
                projDetailsList.customer.custPhonePrefix
            updateProjectDetails.projectID = projDetailsList.projectID.toString()
            updateProjectDetails.projectManager = projDetailsList.projectManager
            updateProjectDetails.projectName = projDetailsList.projectName
            updateProjectDetails.customer.customerDOB =
                projDetailsList.customer.customerDOB.trim()
            updateProjectDetails.customer.customerID =
                projDetailsList.customer.customerID.toString()
            updateProjectDetails.customer.customerInActive = ""
            updateProjectDetails.customer.customerName =
                findViewById<TextInputEditText>(R.id.saluationName).text.toString()
                    .trim()
            updateProjectDetails.customer.emailID = projDetailsList.customer.emailID.toString()
            updateProjectDetails.customer.gender = projDetailsList.customer.gender.toString()
            updateProjectDetails.customer.handPhone =
                projDetailsList.customer.handPhone.toString()
            updateProjectDetails.customer.homeNumber =
                projDetailsList.customer.homeNumber.toString()
            updateProjectDetails.customer.salutation = projDetailsList.customer.salutation
            updateProjectDetails.customer.spouseEmailID =
                projDetailsList.customer.spouseEmailID
            updateProjectDetails.customer.spouseHandPhone =
                projDetailsList.customer.spouseHandPhone
            updateProjectDetails.customer.spouseName =
                projDetailsList.customer.spouseName
            updateProjectDetails.customer.spousePhonePrefix =
                projDetailsList.customer.spousePhonePrefix
            updateProjectDetails.customer.spouseSalutation =
                projDetailsList.customer.spouseSalutation
            updateProjectDetails.customer.customerAddress.blockNo =
                projDetailsList.customer.customerAddress.blockNo
            updateProjectDetails.customer.customerAddress.streetName =
                projDetailsList.customer.customerAddress.streetName
            updateProjectDetails.customer.customerAddress.floorNo =
                projDetailsList.customer.customerAddress.floorNo
            updateProjectDetails.customer.customerAddress.unitNo =
                projDetailsList.customer.customerAddress.unitNo
            updateProjectDetails.customer.customerAddress.buildingName =
                projDetailsList.customer.customerAddress.buildingName
            updateProjectDetails.customer.customerAddress.postalCode =
                projDetailsList.customer.customerAddress.postalCode
            updateProjectDetails.customer.customerAddress.cityID =
                projDetailsList.customer.customerAddress.cityID
            updateProjectDetails.customer.customerAddress.countryID =
                projDetailsList.customer.customerAddress.countryID
            updateProjectDetails.projectAddress.blockNo =
                projDetailsList.projectAddress.blockNo
            updateProjectDetails.projectAddress.streetName =
                projDetailsList.projectAddress.streetName
            updateProjectDetails.projectAddress.floorNo =
                projDetailsList.projectAddress.floorNo
            updateProjectDetails.projectAddress.unitNo =
                projDetailsList.projectAddress.unitNo
            updateProjectDetails.projectAddress.buildingName =
                projDetailsList.projectAddress.buildingName
            updateProjectDetails.projectAddress.postalCode =
                projDetailsList.projectAddress.postalCode
            updateProjectDetails.projectAddress.cityID =
                projDetailsList.projectAddress.cityID
            updateProjectDetails.projectAddress.countryID =
                projDetailsList.projectAddress.countryID
            var inputDateFormat = SimpleDateFormat("dd/MM/yyyy")
            val parsedDate =
                inputDateFormat.parse(findViewById<TextInputEditText>(R.id.date).text.toString().trim())
            var outputDateFormat = SimpleDateFormat("yyyy-MM-dd")

            var quotationDate = outputDateFormat.format(parsedDate)
            // The same "Edit" split as in the draft branch: the existing quotation values come
            // from remarkDetailsList, whose !! dereferences require it to be loaded.
            if (fromActivity.equals("Edit")) {

                var updateRemarks = UpdateRemarksDetails()

                val prefs: SharedPreferences =
                    this.getSharedPreferences("QuotationRemarksModel", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putString("propertyID", selPropertyId + "")
                editor.putString(
                    "quotationRemarks",
                    findViewById<TextInputEditText>(R.id.remarks).text.toString()
                        .trim() + ""
                )
                editor.putString("quotationDate", quotationDate + "")
                editor.putString("activity", "" + fromActivity)
                editor.putString("quotationID", "" + remarkDetailsList!!.quotationID.toString())
                editor.putString("quotationNo", "" + remarkDetailsList!!.quotationNo.toString())
                editor.putString("quotationStatus", "" + remarkDetailsList!!.quotationStatus.toString())
                editor.apply()
                getUpdateToServer(updateProjectDetails, updateRemarks)
            } else {
                // A new quotation again gets ID "0", number "0" and status "Draft".
                var updateRemarks = UpdateRemarksDetails()
                val prefs: SharedPreferences =
                    this.getSharedPreferences("QuotationRemarksModel", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putString("propertyID", selPropertyId + "")
                editor.putString(
                    "quotationRemarks",
                    findViewById<TextInputEditText>(R.id.remarks).text.toString()
                        .trim() + ""
                )
                editor.putString("quotationDate", quotationDate + "")
                editor.putString("activity", "" + fromActivity)
                editor.putString("quotationID", "0")
                editor.putString("quotationNo", "0")
                editor.putString("quotationStatus", "Draft")
                editor.apply()
                getUpdateToServer(updateProjectDetails, updateRemarks)
            }
        }
    }

    /**
     * Builds the cart menu item with a badge view taken from its action view.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.cart_main, menu)
        val alertMenuItem = menu.findItem(R.id.cart)

        val rootView = alertMenuItem.getActionView()
        val badgeTextView =
            rootView.findViewById<TextView>(R.id.alert_badge)

        // A count of "" or "0" hides the badge; otherwise the badge shows the count as text.
        if (ApplicationSingleton.notiCount.equals("") || ApplicationSingleton.notiCount.equals("0")) {
            badgeTextView.visibility = View.GONE
        } else {
            badgeTextView.visibility = View.VISIBLE
            badgeTextView.text = "" + ApplicationSingleton.notiCount
        }

        // A custom action view takes its own clicks, so the click is sent on to
        // onOptionsItemSelected by hand to keep the cart item working.
        rootView.setOnClickListener { onOptionsItemSelected(alertMenuItem) }


        // Runs after the count check and overrides its visibility: the badge ends up visible only
        // when fromActivity is "Edit", so the count check only decides whether the text is set.
        if (fromActivity.equals("Edit")) {
            badgeTextView.visibility = View.VISIBLE
        } else {
            badgeTextView.visibility = View.GONE
        }

        return true
    }

    /**
     * finish() marks the activity as finishing before the default back handling runs.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    /**
     * The cart item and the toolbar's up arrow are the only items handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            // Opens CartActivity and then still returns the superclass result instead of true.
            R.id.cart -> {
                startActivity(Intent(this, CartActivity::class.java))
                super.onOptionsItemSelected(item)
            }
            // Up navigation goes through the same path as the back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Creates a spinner-style, non-cancelable ProgressDialog, then checks connectivity and hands
     * this activity to PropertyNameShowConsumer on subscription and to PropertyNameConsumer for
     * the result. The result runs on the main thread; the doOnSubscribe consumer may run off it
     * because subscription goes through subscribeOn(Schedulers.io()). The Disposable returned by
     * subscribe is dropped, which is what the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    fun getPropertyName() {
        progressdialog = ProgressDialog(this)
        progressdialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog?.setMessage("Please wait..")
        progressdialog?.setIndeterminate(true)
        progressdialog?.setCanceledOnTouchOutside(false)
        progressdialog?.setCancelable(false)

        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(
                PropertyNameShowConsumer(
                    this
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PropertyNameConsumer(
                    this
                )
            )
    }

    @SuppressLint("CheckResult")
    fun getCityList_2() {
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(
                CityListShowProgressConsumer(
                    this
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CityListSubmitConsumer(
                    this
                )
            )
    }

    @SuppressLint("CheckResult")
    fun getCountryList_2() {
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(
                CountryListShowProgressConsumer(
                    this
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CountryListConsumer(
                    this
                )
            )
    }

    @SuppressLint("CheckResult")
    fun getProjectCustomerDetails() {
        val prefs: SharedPreferences = getSharedPreferences("Project", Context.MODE_PRIVATE)
        val projectid = prefs.getString("projectId", "")

        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(
                ProjectCustomerDetailsShowConsumer(
                    this
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ProjectCustomerDetailsConsumer(
                    this, projectid
                )
            )
    }

    @SuppressLint("CheckResult")
    fun getRemarksDetails() {
        val prefs_proj: SharedPreferences = getSharedPreferences("Project", Context.MODE_PRIVATE)
        val projectid = prefs_proj.getString("projectId", "")

        val prefs: SharedPreferences =
            getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val qID = prefs.getString("quotationID", "")

        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(
                RemarksDetailsShowConsumer(
                    this
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RemarksDetailsConsumer(
                    this, qID, projectid
                )
            )
    }

    @SuppressLint("CheckResult")
    fun getCartCount() {
        val prefs: SharedPreferences =
            getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val qVersion = prefs.getString("qVersion", "")

        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(
                CartCountShowProgressConsumer(
                    this
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CartCountSubmitConsumer(
                    this, qVersion
                )
            )
    }

    /**
     * The parameter shadows the field of the same name, and this method never assigns that field,
     * so formValidation reads the field's own value, not the one passed in here.
     */
    fun showDetails(projDetailsList: ProjectCustomerModel) {
        findViewById<TextInputEditText>(R.id.saluationName).setText(projDetailsList.customer.customerName)
        findViewById<TextInputEditText>(R.id.buildName).setText(projDetailsList.customer.customerAddress.blockNo)
        findViewById<TextInputEditText>(R.id.streetName).setText(projDetailsList.customer.customerAddress.streetName)
        findViewById<TextInputEditText>(R.id.floorNo).setText(projDetailsList.customer.customerAddress.floorNo)
        findViewById<TextInputEditText>(R.id.UnitNo).setText(projDetailsList.customer.customerAddress.unitNo)
        findViewById<TextInputEditText>(R.id.buildingName).setText(projDetailsList.customer.customerAddress.buildingName)
        findViewById<TextInputEditText>(R.id.postalCode).setText(projDetailsList.customer.customerAddress.postalCode)

        findViewById<TextInputEditText>(R.id.projectbuildName).setText(projDetailsList.projectAddress.blockNo)
        findViewById<TextInputEditText>(R.id.projectstreetName).setText(projDetailsList.projectAddress.streetName)
        findViewById<TextInputEditText>(R.id.projectfloorNo).setText(projDetailsList.projectAddress.floorNo)
        findViewById<TextInputEditText>(R.id.projectUnitNo).setText(projDetailsList.projectAddress.unitNo)
        findViewById<TextInputEditText>(R.id.projectbuildingName).setText(projDetailsList.projectAddress.buildingName)
        findViewById<TextInputEditText>(R.id.projectpostalCode).setText(projDetailsList.projectAddress.postalCode)

        // Countries are matched before the address lines are built, because those lines include
        // selCountryName and selProjCountryName. If countryList is still empty, the country fields
        // stay blank and the earlier names are used.
        for (list in countryList!!) {
            if (projDetailsList.customer.customerAddress.countryID.equals(list.countryID.toString())) {
                findViewById<AutoCompleteTextView>(R.id.country).setText(list.countryName)
                selCountryId = list.countryID.toString()
                selCountryName = list.countryName.toString()
            }
            if (projDetailsList.projectAddress.countryID.equals(list.countryID.toString())) {
                findViewById<AutoCompleteTextView>(R.id.projectcountry).setText(list.countryName)
                selProjCountryId = list.countryID.toString()
                selProjCountryName = list.countryName.toString()
            }
        }

        // One pass fills both city fields; IDs are compared as Strings, and the last match wins.
        for (list in cityList!!) {
            if (projDetailsList.customer.customerAddress.cityID.equals(list.cityID.toString())) {
                findViewById<AutoCompleteTextView>(R.id.city).setText(list.cityName)
                selCityId = list.cityID.toString()
                selCityName = list.cityName.toString()
            }
            if (projDetailsList.projectAddress.cityID.equals(list.cityID.toString())) {
                findViewById<AutoCompleteTextView>(R.id.projectCity).setText(list.cityName)
                selProjCityId = list.cityID.toString()
                selProjCityName = list.cityName.toString()
            }
        }

        // Four cases for the customer line: every key part empty gives "Not available"; no block
        // gives "street,\ncountry postal"; a block without a building gives "BLK block
        // street,\n#floor-unit,\ncountry postal"; otherwise the building name is added after the
        // unit.
        var address1: String
        if (projDetailsList.customer.customerAddress.blockNo
                .equals("") && projDetailsList.customer.customerAddress.buildingName.equals(
                ""
            ) && projDetailsList.customer.customerAddress.streetName.equals(
                ""
            ) && projDetailsList.customer.customerAddress.postalCode.equals("")
        ) {
            // Floor and unit are not part of this emptiness check, so an address with only those
            // two filled in still shows "Not available".
            address1 = "Not available"
        } else if (projDetailsList.customer.customerAddress.blockNo
                .equals("")
        ) {
            address1 =
                projDetailsList.customer.customerAddress.streetName + ",\n" + "" + selCountryName + " " + projDetailsList.customer.customerAddress.postalCode
        } else if (projDetailsList.customer.customerAddress.buildingName
                .equals("")
        ) {
            // Example: block B, street S, floor F, unit U, country C and postal code P give "BLK B
            // S,\n#F-U,\nC P".
            address1 = "BLK " + projDetailsList.customer.customerAddress.blockNo + " " +
                    projDetailsList.customer.customerAddress.streetName + ",\n#" + projDetailsList.customer.customerAddress.floorNo + "-" + projDetailsList.customer.customerAddress.unitNo + ",\n" + selCountryName + " " + projDetailsList.customer.customerAddress.postalCode
        } else {
            address1 = "BLK " + projDetailsList.customer.customerAddress.blockNo + " " +
                    projDetailsList.customer.customerAddress.streetName + ",\n#" + projDetailsList.customer.customerAddress.floorNo + "-" +
                    projDetailsList.customer.customerAddress.unitNo + " " +
                    projDetailsList.customer.customerAddress.buildingName + ",\n" + selCountryName + " " + projDetailsList.customer.customerAddress.postalCode
        }

        // Built with the same four cases as address1, but from projectAddress and
        // selProjCountryName.
        var address2: String
        if (projDetailsList.projectAddress.blockNo
                .equals("") && projDetailsList.projectAddress.buildingName.equals(
                ""
            ) && projDetailsList.projectAddress.streetName.equals(
                ""
            ) && projDetailsList.projectAddress.postalCode.equals("")
        ) {
            address2 = "Not available"
        } else if (projDetailsList.projectAddress.blockNo
                .equals("")
        ) {
            address2 =
                projDetailsList.projectAddress.streetName + ",\n" + "" + selProjCountryName + " " + projDetailsList.projectAddress.postalCode
        } else if (projDetailsList.projectAddress.buildingName
                .equals("")
        ) {
            address2 = "BLK " + projDetailsList.projectAddress.blockNo + " " +
                    projDetailsList.projectAddress.streetName + ",\n#" + projDetailsList.projectAddress.floorNo + "-" + projDetailsList.projectAddress.unitNo + ",\n" + selProjCountryName + " " + projDetailsList.projectAddress.postalCode
        } else {
            address2 = "BLK " + projDetailsList.projectAddress.blockNo + " " +
                    projDetailsList.projectAddress.streetName + ",\n#" + projDetailsList.projectAddress.floorNo + "-" +
                    projDetailsList.projectAddress.unitNo + " " +
                    projDetailsList.projectAddress.buildingName + ",\n" + selProjCountryName + " " + projDetailsList.projectAddress.postalCode
        }

        // Html.fromHtml treats the \n characters as ordinary whitespace, so the address wraps
        // where the TextView wraps it rather than at those breaks.
        findViewById<TextView>(R.id.addressTextView).setText(
            Html.fromHtml("<font color=#000000> Customer Address : </font>\n " + address1)
        )

        findViewById<TextView>(R.id.projectaddressTextView).setText(
                Html.fromHtml("<font color=#000000> Project Address : </font>\n " + address2)
        )
    }

    /**
     * Makes a fresh non-cancelable ProgressDialog, then runs the connectivity chain with
     * ShowProgressConsumer on subscription and UpdateProjectConsumer receiving the project model;
     * remarksUpdateModel is not passed to either consumer.
     */
    @SuppressLint("CheckResult")
    fun getUpdateToServer(
        projectUpdateModel: ProjectUpdateModel,
        remarksUpdateModel: UpdateRemarksDetails
    ) {
        progressdialog = ProgressDialog(this)
        progressdialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog?.setMessage("Please wait..")
        progressdialog?.setIndeterminate(true)
        progressdialog?.setCanceledOnTouchOutside(false)
        progressdialog?.setCancelable(false)
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(
                ShowProgressConsumer(
                    this
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                UpdateProjectConsumer(
                    this, projectUpdateModel
                )
            )
    }

    /**
     * Same pattern as getUpdateToServer, except the remarks model goes to
     * ProjectUpdateRemarkConsumer.
     */
    @SuppressLint("CheckResult")
    fun getUpdateRemarkToServer(remarksUpdateModel: UpdateRemarksDetails) {

        progressdialog = ProgressDialog(this)
        progressdialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog?.setMessage("Please wait..")
        progressdialog?.setIndeterminate(true)
        progressdialog?.setCanceledOnTouchOutside(false)
        progressdialog?.setCancelable(false)

        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(
                UpdateRemarkShowConsumer(
                    this
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ProjectUpdateRemarkConsumer(
                    this,remarksUpdateModel
                )
            )
    }

    /**
     * Same pattern, handing a ProjectAddModel to AddToServerSubmitConsumer; like
     * getUpdateToServer, only the project model reaches the consumer.
     */
    @SuppressLint("CheckResult")
    fun getAddToServer(projectUpdateModel: ProjectAddModel, remarksUpdateModel: UpdateRemarksDetails) {
        progressdialog = ProgressDialog(this)
        progressdialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog?.setMessage("Please wait..")
        progressdialog?.setIndeterminate(true)
        progressdialog?.setCanceledOnTouchOutside(false)
        progressdialog?.setCancelable(false)
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(
                AddToServerShowProgressConsumer(
                    this
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AddToServerSubmitConsumer(
                    this, projectUpdateModel
                )
            )
    }

    /**
     * Same pattern again, giving the remarks model to AddRemarksSubmitConsumer after
     * AddRemarksShowProgressConsumer has run on subscription.
     */
    @SuppressLint("CheckResult")
    fun getAddRemarksToServer(remarksUpdateModel: UpdateRemarksDetails) {
        progressdialog = ProgressDialog(this)
        progressdialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog?.setMessage("Please wait..")
        progressdialog?.setIndeterminate(true)
        progressdialog?.setCanceledOnTouchOutside(false)
        progressdialog?.setCancelable(false)

        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(
                        AddRemarksShowProgressConsumer(
                        this
                )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        AddRemarksSubmitConsumer(
                        this,remarksUpdateModel
                )
                )
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
