package com.quatezo.renovationnew.views.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.icu.math.BigDecimal
import android.icu.text.NumberFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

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
import com.quatezo.renovationnew.utils.gone
import com.quatezo.renovationnew.utils.visible
import com.quatezo.renovationnew.utils.SharedPreferencesUtils
import com.quatezo.renovationnew.views.adapter.CustomMaterialArrayAdapter
import com.quatezo.renovationnew.views.adapter.CustomSpinnerArrayAdapter
import com.quatezo.renovationnew.views.adapter.FilePreviewAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_quotation_details_project.*

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern

import javax.inject.Inject

class QuotationDetailsActivity : AppCompatActivity() {

    /**
     * Filled by the ApplicationSingleton.appComponent.inject call in onCreate, together with
     * sharedPreferencesUtils; neither may be read before that call.
     */
    @Inject
    lateinit var postApi: PostApi
    /**
     * Null until getLocationName_2 builds it during onCreate; getUpdateRemarkToServer and
     * getAddRemarksToServer each replace it with a new non-cancellable dialog, so later steps of a
     * save work with whichever dialog was built last.
     */
    internal var progressdialog: ProgressDialog?=null
    /**
     * The location spinner's listener indexes this list by the selected position, and showDetails
     * searches it for the saved locationID, so its order must match the spinner's items.
     */
    var locationList: ArrayList<LocationModel> = ArrayList()
    /**
     * Read the same way as locationList, by the material spinner's listener and by showDetails.
     */
    var materialList: ArrayList<MaterialModel> = ArrayList()
    lateinit var locationAdapter: CustomSpinnerArrayAdapter
    lateinit var materialSpinnerAdapter: CustomMaterialArrayAdapter
    @Inject
    lateinit var sharedPreferencesUtils: SharedPreferencesUtils
    /**
     * Image sources for the preview grid and the upload. Picker results, cropper results and the
     * saved record's image paths are appended here, and formValidation turns each entry into one
     * ActivityDetailsImageUpload.
     */
    private val uriArrayList = ArrayList<Uri>()
    /**
     * Stays "" until the location spinner reports a selection; formValidation treats "" and "0"
     * alike as no location chosen.
     */
    var locationId =""
    var locationName =""
    var selectedlocationPos =""
    /**
     * Same rule as locationId: "" or "0" stops formValidation at the material check.
     */
    var materialId =""
    var materialName =""
    var selectedmaterialPos = ""
    /**
     * Request code for the storage permission prompt, matched in onRequestPermissionsResult.
     */
    val REQUEST_PERMISSION = 1
    /**
     * Raw Double text of the last evaluation, or "" when formulaName is empty.
     */
    var calculateValue =""
    /**
     * Formula text whose letters H, L, W, Q, R and D name the dimension fields to show and
     * substitute. It is set from preferences in onCreate, replaced by showDetails from a loaded
     * record, and reloaded from preferences by formValidation.
     */
    var formulaName =""
    var formulaID =""
    /**
     * When it is "Activity", onCreate lays out the fields from the preferences formula and, per
     * getMaterial's description, the saved record is not loaded; the version update step also uses
     * it to choose between saveToServer and updateServer.
     */
    var from =""
    var parameterVID =""
    var parameterVType =""
    /**
     * Defaults to "0" when the preference is missing, and becomes the rate field's starting text.
     */
    var activityRate =""
    /**
     * Set by the getDetails callback. Reading it before that completes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailsList: QVActivityFormulaModel
    /**
     * Kept as "0" or "1" by the switch listener, including when showDetails sets the switch;
     * formValidation sends it through toInt().
     */
    var showParameters = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quotation_details_project)
        // Injects postApi and sharedPreferencesUtils before anything else in onCreate can reach
        // them.
        ApplicationSingleton.appComponent.inject(this)

        // A missing quotationNo reads as "", which selects the subtitle without a number in
        // brackets.
        val quotationPrefs = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val quotationNo = quotationPrefs.getString("quotationNo","")
        val qStatus = quotationPrefs.getString("statusMessage","")
        val projectPrefs = getSharedPreferences("Project", Context.MODE_PRIVATE)
        val projectName = projectPrefs.getString("projectName", "")
        val fromModelPrefs = getSharedPreferences("QuotationFromModel", Context.MODE_PRIVATE)
        val moduleFlow = fromModelPrefs.getString("moduleFlow","")
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.setTitle("Quotation Creation")
        if(quotationNo == ""){
            supportActionBar?.setSubtitle("Details - "+ projectName)
        }else {
            supportActionBar?.setSubtitle("Details - " + projectName +"("+ quotationNo +")")

        }
        val appCompatBtn = findViewById<AppCompatButton>(R.id.appCompatButton)

        // Only a blank status or "Draft" keeps the submit button. Any other status hides it, so
        // formValidation cannot be reached from this screen.
        if(qStatus != "" && qStatus != "Draft"){
            appCompatBtn.gone()
        }else{
            appCompatBtn.visible()
        }


        val activityPrefs = getSharedPreferences("QuotationActivity", Context.MODE_PRIVATE)
        val activityID = activityPrefs.getString("activityID","").toString()
         formulaID = activityPrefs.getString("formulaID","").toString()
         formulaName = activityPrefs.getString("formulaName","").toString()
        from = activityPrefs.getString("from","").toString()
        parameterVID = activityPrefs.getString("parameterVID","").toString()
        parameterVType = activityPrefs.getString("parameterVType","").toString()
         // The rate field gets this value before its watcher is attached below, so this setText
         // does not run formCalculation.
         activityRate = activityPrefs.getString("activityRate","0").toString()

        rate!!.setText(activityRate+"")

        // Submit: formValidation checks the fields and, when all of them pass, starts the server
        // chain.
        appCompatButton!!.setOnClickListener {

            formValidation()

        }


        // Image previews are laid out three per row; showImagesView sets the adapter.
        fileRV!!.layoutManager = GridLayoutManager(this, 3)

        // Starts the load chain. It also builds progressdialog, which the submit path later
        // replaces.
        getLocationName_2()

        // The switch state becomes showParameters, which formValidation sends as
        // showParameterStatus.
        switch2.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {
                switch2!!.text ="ON"
                showParameters = "1"
            } else {
                switch2!!.text ="OFF"
                showParameters = "0"



            }
        }

        location.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?, position: Int,
                id: Long
            ) {
                locationId = locationList[position].locationID
                locationName = locationList[position].locationName
                selectedlocationPos = position.toString()

            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        material.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?, position: Int,
                id: Long
            ) {
                // materialID is turned into text here, while showDetails compares it as stored.
                materialId = materialList[position].materialID.toString()
                materialName = materialList[position].materialName
                selectedmaterialPos = position.toString()

            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }


        imageView3.setOnClickListener(View.OnClickListener {

            // The prompt appears only when neither storage permission is granted. Holding either
            // one opens the cropper at once; after a prompt, onRequestPermissionsResult opens it.
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    REQUEST_PERMISSION
                )
            } else

                CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(this)

        })


        // Width edits: text that is exactly "0", "" or "." is ignored and leaves the prices as
        // they are. Text with more than two decimals loses its last character, and the setText
        // re-enters this watcher, so a pasted 1.23456 is cut to 1.2345, then 1.234, then 1.23.
        width!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            @RequiresApi(Build.VERSION_CODES.N)
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (s.toString() == "0" || s.toString() == ""|| s.toString() == ".") {
                } else {
                    if (s.toString().contains(".")) {
                        val decimals = s.toString().substring(s.toString().indexOf(".", 0, false) + 1)
                        if (decimals.length > 2) {
                            // Because setText re-enters this watcher, formCalculation can run both
                            // in the nested call and again when the outer call continues.
                            width!!.setText(s.toString().substring(0, s.toString().length - 1))
                            width!!.setSelection(width!!.text!!.length)
                        }
                    }
                    // Recalculates on every accepted change. formulaName decides which fields are read.
                    formCalculation(formulaName)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Depth follows the width watcher's rules: the same ignored values, the two-decimal trim
        // and a recalculation.
        depth!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            @RequiresApi(Build.VERSION_CODES.N)
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (s.toString() == "0" || s.toString() == ""|| s.toString() == ".") {
                } else {
                    if (s.toString().contains(".")) {
                        val decimals = s.toString().substring(s.toString().indexOf(".", 0, false) + 1)
                        if (decimals.length > 2) {
                            depth!!.setText(s.toString().substring(0, s.toString().length - 1))
                            depth!!.setSelection(depth!!.text!!.length)
                        }
                    }
                    formCalculation(formulaName)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })


        // Height: the same ignored values, trim and recalculation as width.
        height!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            @RequiresApi(Build.VERSION_CODES.N)
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (s.toString() == "0" || s.toString() == ""|| s.toString() == ".") {
                } else {
                    if (s.toString().contains(".")) {
                        val decimals = s.toString().substring(s.toString().indexOf(".", 0, false) + 1)
                        if (decimals.length > 2) {
                            height!!.setText(s.toString().substring(0, s.toString().length - 1))
                            height!!.setSelection(height!!.text!!.length)
                        }
                    }
                    formCalculation(formulaName)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Rate: the same rules; this field feeds the R letter in formCalculation.
        rate!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            @RequiresApi(Build.VERSION_CODES.N)
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (s.toString() == "0" || s.toString() == ""|| s.toString() == ".") {
                } else {
                    if (s.toString().contains(".")) {
                        val decimals = s.toString().substring(s.toString().indexOf(".", 0, false) + 1)
                        if (decimals.length > 2) {
                            rate!!.setText(s.toString().substring(0, s.toString().length - 1))
                            rate!!.setSelection(rate!!.text!!.length)
                        }
                    }
                    formCalculation(formulaName)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Quantity: the same rules, feeding the Q letter.
        quantity!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            @RequiresApi(Build.VERSION_CODES.N)
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (s.toString() == "0" || s.toString() == ""|| s.toString() == ".") {
                } else {
                    if (s.toString().contains(".")) {
                        val decimals = s.toString().substring(s.toString().indexOf(".", 0, false) + 1)
                        if (decimals.length > 2) {
                            quantity!!.setText(s.toString().substring(0, s.toString().length - 1))
                            quantity!!.setSelection(quantity!!.text!!.length)
                        }
                    }
                    formCalculation(formulaName)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Length: the same rules, feeding the L letter.
        length!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            @RequiresApi(Build.VERSION_CODES.N)
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (s.toString() == "0" || s.toString() == ""|| s.toString() == ".") {
                } else {
                    if (s.toString().contains(".")) {
                        val decimals = s.toString().substring(s.toString().indexOf(".", 0, false) + 1)
                        if (decimals.length > 2) {
                            length!!.setText(s.toString().substring(0, s.toString().length - 1))
                            length!!.setSelection(length!!.text!!.length)
                        }
                    }
                    formCalculation(formulaName)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Sales price keeps only the two-decimal trim and does not recalculate; formCalculation
        // overwrites it whenever a dimension or the rate changes.
        salesPrice!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            @RequiresApi(Build.VERSION_CODES.N)
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (s.toString() == "0" || s.toString() == ""|| s.toString() == ".") {
                } else {
                    if (s.toString().contains(".")) {
                        val decimals = s.toString().substring(s.toString().indexOf(".", 0, false) + 1)
                        if (decimals.length > 2) {
                            salesPrice!!.setText(s.toString().substring(0, s.toString().length - 1))
                            salesPrice!!.setSelection(salesPrice!!.text!!.length)
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // For a new line the fields follow the letters of the preferences formula. Each letter
        // present shows its field, cleared for entry; each absent one is hidden and set to "0" so
        // that formValidation's emptiness checks pass. Neither "" nor "0" gets past the watchers'
        // guard, so this block does not recalculate.
        if(from == "Activity") {
            formula!!.setText("" + formulaName)

            if(formulaName.toUpperCase().contains("H")) {
                heightLa!!.visible()
                height!!.setText("")
            }else{
                height!!.setText("0")
                heightLa!!.gone()
            }
            if(formulaName.toUpperCase().contains("L")) {
                lengthLa!!.visible()
                length!!.setText("")
            }else{
                length!!.setText("0")
                lengthLa!!.gone()
            }
            if(formulaName.toUpperCase().contains("W")) {
                widthLa!!.visible()
                width!!.setText("")
            }else{
                width!!.setText("0")
                widthLa!!.gone()
            }
            if(formulaName.toUpperCase().contains("Q")) {
                quantityLa!!.visible()
                quantity!!.setText("")
            }else{
                quantity!!.setText("0")
                quantityLa!!.gone()
            }
            // When R is present, the rate field is not cleared and keeps activityRate.
            if(formulaName.toUpperCase().contains("R")) {
                rateLa!!.visible()
            }else{
                rate!!.setText("0")
                rateLa!!.gone()
            }
            if(formulaName.toUpperCase().contains("D")) {
                depthLa!!.visible()
                depth!!.setText("")
            }else{
                depth!!.setText("0")
                depthLa!!.gone()
            }



        }


        // Both buttons only open another screen; nothing on this one is saved first.
        addFreeText!!.setOnClickListener{
            val intent= Intent(this, QuotationFirstTextActivity::class.java)
            startActivity(intent)
        }
        draftButton!!.setOnClickListener {
            val intent= Intent(this, QuotationVariationCostActivity::class.java)
            startActivity(intent)
        }



        // Runs once with the initial field values. With an empty formulaName this only clears
        // calculateValue.
        formCalculation(formulaName)

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE given the order of the
        // request. A denial leaves the cropper closed with no message.
        if (requestCode==REQUEST_PERMISSION){
            if (grantResults.isNotEmpty() && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(this)
            }
        }
    }

    /**
     * Needs API 24 for the android.icu NumberFormat and BigDecimal used below. The method reads
     * the six fields itself, so the formulaName argument decides only which letters are replaced.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun formCalculation(formulaName:String) {

        if(formulaName == ""){
            calculateValue =""

        }else{
            // Substitute each dimension letter with its field value, then evaluate the expression
            var currentString = formulaName+""




            // Letters are replaced in the order H, L, W, Q, R, D, and a blank field counts as "0".
            // With L*W*R, length 2.5, width 4 and rate 10, the text becomes 2.5*4*10, which
            // evaluates to 100.0.
            if (currentString.toUpperCase().contains("H")){
                val height = if(height!!.text.toString().trim().equals("")) "0" else height!!.text.toString().trim()
                // With ignoreCase false only capital letters are replaced, and every occurrence is
                // replaced, so H*H with height 3 becomes 3*3.
                currentString = currentString.replace("H", height, false)
            }


            if (currentString.toUpperCase().contains("L")){
                val length = if(length!!.text.toString().trim().equals("")) "0" else length!!.text.toString().trim()
                currentString= currentString.replace("L",length,false)
            }
            if(currentString.toUpperCase().contains("W")){
                val width = if(width!!.text.toString().trim().equals("")) "0" else width!!.text.toString().trim()
                currentString = currentString.replace("W",width,false)

            }
            if (currentString.toUpperCase().contains("Q")){
                val quantity = if(quantity!!.text.toString().trim().equals("")) "0" else quantity!!.text.toString().trim()
                currentString = currentString.replace("Q",quantity,false)

            }
            if(currentString.toUpperCase().contains("R")){
                val rate = if(rate!!.text.toString().trim().equals("")) "0" else rate!!.text.toString().trim()
                currentString = currentString.replace("R",rate,false)

            }
            if(currentString.toUpperCase().contains("D")){
                val depth = if(depth!!.text.toString().trim().equals("")) "0" else depth!!.text.toString().trim()
                currentString = currentString.replace("D",depth,false)

            }


            // evaluateArithmetic throws IllegalArgumentException when the substituted text is not
            // a valid expression, for example when a field holds only "." or a number with two
            // points.
            var currentValue = evaluateArithmetic(currentString)

            // calculateValue keeps the raw Double text, such as "100.0", not the formatted price.
            calculateValue = ""+currentValue
            println("----"+currentString+"---"+calculateValue)


            val result = "%.2f".format(currentValue.toString().toDouble())
            println("-----test"+result)


            // A division by a blank or zero field gives Infinity or NaN, which no price can show:
            // it counts as 0.
            val resultNumber = currentValue.toString().toDouble().let { if (it.isNaN() || it.isInfinite()) 0.0 else it }
            // Currency format for the en/sg locale. formValidation strips "$" and "," from these
            // texts before parsing them back to numbers.
            val curFormat1 = NumberFormat.getCurrencyInstance(Locale("en", "sg"))
            println(curFormat1.format(BigDecimal(""+resultNumber)))
            // Setting salesPrice runs its watcher, which only trims decimals; totalPrice gets the
            // same text.
            salesPrice!!.setText("" + curFormat1.format(BigDecimal(""+resultNumber)))
            totalPrice!!.setText("" + curFormat1.format(BigDecimal(""+resultNumber)))

        }


    }

    /**
     * Recursive-descent evaluator over numbers, + - * / %, unary signs and brackets. * / % bind
     * tighter than + -, and operators of one level apply left to right: 2+3*4 is 14, 8/2/2 is 2,
     * -2*3 is -6. Whitespace is skipped, and arithmetic is Double, so dividing by zero yields
     * Infinity or NaN rather than throwing.
     */
    private fun evaluateArithmetic(expression: String): Double {
        // Shared cursor for the nested functions; each one advances it past what it consumes.
        var pos = 0
        // Skips whitespace and returns the next character without consuming it, or null at the end
        // of the text.
        fun peek(): Char? {
            while (pos < expression.length && expression[pos].isWhitespace()) pos++
            return if (pos < expression.length) expression[pos] else null
        }
        // Parses one sum of terms. parseFactor calls back into it for a bracketed group, which is
        // how nesting such as (2+(3*4)) is handled.
        fun parseExpression(): Double {
            fun parseFactor(): Double {
                val c = peek()
                // A leading sign applies to the next factor alone, so -3+5 is 2 and --3 is 3.
                if (c == '+' || c == '-') {
                    pos++
                    val v = parseFactor()
                    return if (c == '-') -v else v
                }
                if (c == '(') {
                    pos++
                    val v = parseExpression()
                    // An unclosed bracket, as in (2+3, is rejected here.
                    if (peek() != ')') throw IllegalArgumentException("Invalid formula: $expression")
                    pos++
                    return v
                }
                val start = pos
                while (pos < expression.length && (expression[pos].isDigit() || expression[pos] == '.')) pos++
                if (start == pos) throw IllegalArgumentException("Invalid formula: $expression")
                return expression.substring(start, pos).toDouble()
            }
            // Multiplies, divides and takes remainders left to right. The remainder is Kotlin's
            // rem on Double, so 7%3 is 1.0 and -7%3 is -1.0.
            fun parseTerm(): Double {
                var v = parseFactor()
                while (true) {
                    when (peek()) {
                        '*' -> { pos++; v *= parseFactor() }
                        '/' -> { pos++; v /= parseFactor() }
                        '%' -> { pos++; v %= parseFactor() }
                        else -> return v
                    }
                }
            }
            var v = parseTerm()
            while (true) {
                when (peek()) {
                    '+' -> { pos++; v += parseTerm() }
                    '-' -> { pos++; v -= parseTerm() }
                    else -> return v
                }
            }
        }
        val result = parseExpression()
        // Anything left after a complete expression, such as the second number in "2 3" or a stray
        // letter, is rejected rather than ignored. An empty string fails earlier, because no
        // number is found.
        if (peek() != null) throw IllegalArgumentException("Invalid formula: $expression")
        return result
    }

    /**
     * Checks run in a fixed order and stop at the first failure: location, material, then formula,
     * rate, quantity, height, length, width, depth, sales price and total price must each be
     * non-empty. Hidden dimension fields hold "0", so only visible ones can fail, and the failing
     * field takes focus.
     */
    private fun formValidation() {
        if(locationId == "" || locationId == "0")
        {
            Toast.makeText(this, "Select the Location!", Toast.LENGTH_SHORT).show()
            // performClick opens the spinner so the user can choose straight away.
            location.performClick()
        }
        else
        if(materialId == "" || materialId == "0")
        {
            Toast.makeText(this, "Select the Material!", Toast.LENGTH_SHORT).show()
            material.performClick()

        }
        else if(formula!!.text.toString()=="")
        {
            formula!!.error = "Enter the Formula!"
            formula!!.requestFocus()
        }
        else
        if(rate!!.text.toString()=="")
        {
            rate!!.error = "Enter the rate!"
            rate!!.requestFocus()
        }
        else

        if(quantity!!.text.toString()=="")
        {
            quantity!!.error = "Enter the Quantity!"
            quantity!!.requestFocus()
        }
        else
        if(height!!.text.toString()=="")
        {
            height!!.error = "Enter the Height!"
            height!!.requestFocus()
        }
        else
        if(length!!.text.toString()=="")
        {
            length!!.error = "Enter the Length!"
            length!!.requestFocus()
        }
        else
        if(width!!.text.toString()=="")
        {
            width!!.error = "Enter the Width!"
            width!!.requestFocus()
        }
        else
        if(depth!!.text.toString()=="")
        {
            depth!!.error = "Enter the Depth!"
            depth!!.requestFocus()
        }
        else
        if(salesPrice!!.text.toString()=="")
        {
            salesPrice!!.error = "Enter the Sales Price!"
            salesPrice!!.requestFocus()
        }
        else
        if(totalPrice!!.text.toString()=="")
        {
            totalPrice!!.error = "Enter the Total Price!"
            totalPrice!!.requestFocus()
        }


        else {
            // All checks passed: the payload is assembled from preferences, the fields and the
            // spinner selections.
            val quotationPrefs = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
            val qVersion = quotationPrefs.getString("qVersion", "")
            val qType = quotationPrefs.getString("qType", "")
            val activityPrefs = getSharedPreferences("QuotationActivity", Context.MODE_PRIVATE)
            val activityID = activityPrefs.getString("activityID", "").toString()
            val formulaTestValue = activityPrefs.getString("formulaTestValue", "").toString()
            val parameterVID = activityPrefs.getString("parameterVID", "").toString()
            val qActivitiesID = activityPrefs.getString("qActivitiesID", "").toString()
             // formulaID and formulaName are reloaded from preferences, replacing any formula
             // showDetails took from the server.
             formulaID =
                activityPrefs.getString("formulaID", "").toString()
             formulaName =
                activityPrefs.getString("formulaName", "").toString()
            // Undoes the currency formatting from formCalculation before parsing: $1,234.50
            // becomes 1234.50, which parses to 1234.5.
            var salesPrice = if(salesPrice!!.text.toString().contains("$"))  salesPrice!!.text.toString().replace("$","",false) else salesPrice!!.text.toString()
            salesPrice = if(salesPrice.contains(",")) salesPrice.replace(",","",false) else salesPrice
            var totalPrice = if(totalPrice!!.text.toString().contains("$"))  totalPrice!!.text.toString().replace("$","",false) else totalPrice!!.text.toString()
            totalPrice = if(totalPrice.contains(",")) totalPrice.replace(",","",false) else totalPrice


            val sendQVActivityFormulaModel = sendQVActivityFormulaModel()
            sendQVActivityFormulaModel.SalesPrice = salesPrice.toDouble()
            sendQVActivityFormulaModel.TotalPrice = totalPrice.toDouble()
            // These toInt calls need numeric preference values; a blank activityID, formulaID,
            // parameterVID or qActivitiesID throws NumberFormatException.
            sendQVActivityFormulaModel.activityID = activityID.toInt()
            sendQVActivityFormulaModel.formulaID = formulaID.toInt()
            // A blank formulaTestValue is sent as "0".
            sendQVActivityFormulaModel.formulaValue = "" + formulaTestValue.let { if(it=="") "0" else it }
            sendQVActivityFormulaModel.height = "" + height!!.text.toString()
            sendQVActivityFormulaModel.lPrice = "" + rate!!.text.toString()
            sendQVActivityFormulaModel.length = "" + length!!.text.toString()
            sendQVActivityFormulaModel.depth = "" + depth!!.text.toString()
            sendQVActivityFormulaModel.parameterVID = parameterVID.toInt()
            sendQVActivityFormulaModel.qActivitiesID = qActivitiesID.toInt()
            sendQVActivityFormulaModel.locationID = "" + locationId
            sendQVActivityFormulaModel.materialID =  materialId
            sendQVActivityFormulaModel.quantity =  quantity!!.text.toString().toDouble()
            // qVersion must be non-null here; a blank value maps to version 0 for both version
            // fields.
            sendQVActivityFormulaModel.qversionID =  qVersion!!.let { if(it=="") 0 else it.toInt()}
            sendQVActivityFormulaModel.quotationVersionID =qVersion.let { if(it=="") 0 else it.toInt()}
            sendQVActivityFormulaModel.rate =  rate!!.text.toString()
            sendQVActivityFormulaModel.showParameterStatus = showParameters.toInt()
            sendQVActivityFormulaModel.userID = ApplicationSingleton.userid
            sendQVActivityFormulaModel.width = width!!.text.toString()

            val imageUploadList = ArrayList<ActivityDetailsImageUpload>()

            for (i in uriArrayList.indices) {
                val activityDetails = ActivityDetailsImageUpload()
                // ImageID is 0 for every entry and the name comes from the list index, so the
                // second image is Image1.
                activityDetails.ImageID = 0
                // Images already stored on the server are sent by path, local ones as base64
                if (uriArrayList[i].toString().contains("acmeportal")) {


                    activityDetails.ImageString = uriArrayList[i].toString()
                    activityDetails.ImageID = 0

                    activityDetails.ImageName = "Image$i"


                } else {

                    // A failed decode is only logged; resize and createScaledBitmap below need a
                    // non-null bitmap.
                    var bitmap: Bitmap? = null
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(
                            this.contentResolver, uriArrayList[i]
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }


                    // The image is scaled to fit within 1200 x 1600 and then compressed as JPEG at
                    // quality 90.
                    val dimensions = resize(bitmap)

                    val scaled = Bitmap.createScaledBitmap(bitmap!!, dimensions[0], dimensions[1], true)


                    val os = ByteArrayOutputStream()
                    scaled!!.compress(Bitmap.CompressFormat.JPEG, 90, os)

                    val ba = os.toByteArray()


                    // Base64.DEFAULT keeps line breaks in the encoded text.
                    val jpegImageDataBase64 = Base64.encodeToString(ba, Base64.DEFAULT)
                    activityDetails.ImageString = jpegImageDataBase64
                    activityDetails.ImageID = 0

                    activityDetails.ImageName = "Image$i"

                }



                imageUploadList.add(activityDetails)
            }

            sendQVActivityFormulaModel.activityDetailsImageUploadList = imageUploadList



            // Remark and project values come from their own preference files and are copied as
            // text; a missing key gives "".
            val remarksPrefs = getSharedPreferences("QuotationRemarksModel", Context.MODE_PRIVATE)
            val propertyID = remarksPrefs.getString("propertyID", "")
            val quotationRemarks = remarksPrefs.getString("quotationRemarks", "")
            val quotationDate = remarksPrefs.getString("quotationDate", "")
            val activity = remarksPrefs.getString("activity", "").toString()
            val quotationId = remarksPrefs.getString("quotationID", "")
            val quotationNo = remarksPrefs.getString("quotationNo", "")
            val quotationStatus = remarksPrefs.getString("quotationStatus", "")


            val projectPrefs = getSharedPreferences("Project", Context.MODE_PRIVATE)
            val projectId = projectPrefs.getString("projectId", "").toString()
            val customerId = projectPrefs.getString("customerID", "").toString()

            val updateRemarksDetails = UpdateRemarksDetails()

            updateRemarksDetails.customerID = customerId
            updateRemarksDetails.projectID = projectId
            updateRemarksDetails.propertyID = propertyID.toString()
            updateRemarksDetails.quotationRemarks = quotationRemarks.toString()
            updateRemarksDetails.quotationDate = quotationDate.toString()
            updateRemarksDetails.quotationID = quotationId.toString()
            updateRemarksDetails.quotationNo = quotationNo.toString()
            updateRemarksDetails.quotationStatus = quotationStatus.toString()
            updateRemarksDetails.userID = ApplicationSingleton.userid

            updateRemarksDetails.qType = qType.toString()




            // The activity preference, compared case-insensitively, chooses between updating the
            // existing remarks and adding a new quotation; per their descriptions, both continue
            // into quotVersionUpdattionDraft.
            if (activity.toLowerCase() == "edit") {
                getUpdateRemarkToServer(updateRemarksDetails!!,sendQVActivityFormulaModel )
            } else {
                getAddRemarksToServer(updateRemarksDetails!!,sendQVActivityFormulaModel )
            }





        }

    }

    /**
     * Reads the version named by qversionID and quotationID from preferences, not from the passed
     * model. A Draft or blank version goes on to saveToServer or updateServer; any other status
     * creates a new version first. quotVersionUpdate is forwarded unchanged.
     */
    @SuppressLint("CheckResult")
    fun getDetailsServer(sendQVActivityFormulaModel: sendQVActivityFormulaModel, quotVersionUpdate: QuotVersionUpdate) {
        // qversionID and quotationID are read from preferences when this step runs, so IDs stored
        // by getAddRemarksToServer earlier in the chain are the ones used.
        val quotationPrefs = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        var qversionID = quotationPrefs.getString("qVersion", "")
        var quotationID = quotationPrefs.getString("quotationID", "")

        // checkInternetConnectivity emits one Boolean. observeOn delivers it to the consumer on
        // the main thread so the consumer can touch views, and of the two subscribeOn calls only
        // the one nearest the source picks the thread. The doOnSubscribe consumer receives the
        // Disposable when the check starts.
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(DetailsServerDisposableConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DetailsServerBooleanConsumer(this, qversionID, quotationID, sendQVActivityFormulaModel, quotVersionUpdate))




    }

    /**
     * After the version is created, its callback builds the QuotVersionUpdate for the new version
     * from quotVersionCreation and goes on to quotVersionUpdattion; the one passed in is not used.
     */
    @SuppressLint("CheckResult")
    fun quotVersionCreation(sendQVActivityFormulaModel: sendQVActivityFormulaModel , quotVersionCreation: QuotVersionCreation , quotVersionUpdate: QuotVersionUpdate) {

        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(QuotVersionDisposableConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DetailsQuotVersionCreationConsumer(this, quotVersionCreation, sendQVActivityFormulaModel))
    }

    /**
     * After the version update succeeds, saves the formula record through saveToServer when from is
     * "Activity", otherwise updates it through updateServer, with the same quotVersionUpdate.
     */
    @SuppressLint("CheckResult")
    fun quotVersionUpdattion(sendQVActivityFormulaModel: sendQVActivityFormulaModel, quotVersionUpdate: QuotVersionUpdate) {
        // Same connectivity pattern, with quotVersionUpdate passed on so that the later save uses
        // the same values.
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(QuotVersionUpdattionProgressConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DetailsQuotVersionUpdattionConsumer(this, quotVersionUpdate, sendQVActivityFormulaModel))






    }

    /**
     * Same version update, but it follows with the version check in getDetailsServer. On success
     * the dialog is left for the next step to dismiss.
     */
    @SuppressLint("CheckResult")
    fun quotVersionUpdattionDraft(sendQVActivityFormulaModel: sendQVActivityFormulaModel, quotVersionUpdate: QuotVersionUpdate) {
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(QuotVersionUpdattionDraftProgressConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DetailsQuotVersionUpdattionDraftConsumer(this, quotVersionUpdate, sendQVActivityFormulaModel))





    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.quotation_creation_main, menu)
        // The card item uses a custom action view that holds the alert_badge count.
        val menuItem = menu.findItem(R.id.card)
        val rootView = menuItem.actionView
        val textView = rootView.findViewById<TextView>(R.id.alert_badge)



        // A notiCount of "" or "0" hides the badge; otherwise the badge shows the count.
        if(ApplicationSingleton.notiCount == ""  || ApplicationSingleton.notiCount == "0" ) {
            textView.visibility = View.GONE

        }
        else {
            textView.visibility = View.VISIBLE
            textView.text = ApplicationSingleton.notiCount.toString()
        }

        // A custom action view does not send its clicks to onOptionsItemSelected, so the root view
        // forwards them.
        rootView.setOnClickListener { onOptionsItemSelected(menuItem) }
        val countPrefs = getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE)
        val activity = countPrefs.getString("activity","")


        // This check runs last and decides the badge's final visibility. Outside "Edit", compared
        // case-sensitively, the badge is hidden even with a count, so a notiCount of 3 with a
        // blank activity shows nothing.
        if(activity == "Edit") {
            textView.visibility = View.VISIBLE

        }
        else {
            textView.visibility = View.GONE

        }




        // Returning true shows the menu.
        return true
    }
    override fun onBackPressed() {

        // finish() is called first; the superclass's default back handling then runs on an
        // activity that is already finishing.
        finish()
        super.onBackPressed()

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            // The toolbar's up arrow behaves like Back.
            android.R.id.home -> {
                onBackPressed()

                true
            }
            // Opens the cart, then returns whatever the superclass reports for the item.
            R.id.card ->{


                val intent = Intent(this,CartActivity::class.java)

                startActivity(intent)


                super.onOptionsItemSelected(item)
            }


            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds the shared progress dialog, which cannot be cancelled, loads locations, and moves on
     * to getMaterial, on failure too.
     */
    @SuppressLint("CheckResult")
    fun getLocationName_2() {
        // The dialog is built but not shown here; the submit path later replaces this same field
        // with a new dialog.
        progressdialog = ProgressDialog(this)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.isIndeterminate = true
        progressdialog!!.setCanceledOnTouchOutside(false)
        progressdialog!!.setCancelable(false)

        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(LocationNameDisposableConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LocationNameListConsumer(this))

    }

    /**
     * Same flow as getLocationName_2, for materials. It preselects parameterVID, then continues to
     * getDetails unless from is "Activity".
     */
    @SuppressLint("CheckResult")
    fun getMaterial() {
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(MaterialDisposableConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MaterialListConsumer(this))

    }

    /**
     * Loads the saved formula record for this quotation activity, the one whose qActivitiesID
     * matches. The second query argument comes from the activityID preference.
     */
    @SuppressLint("CheckResult")
    fun getDetails() {
        // qVersion, activityID and qActivitiesID are read now and handed to the consumer as they
        // are; blank values are passed through as blank.
        val quotationPrefs = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        var qversionID = quotationPrefs.getString("qVersion","")
        val activityPrefs = getSharedPreferences("QuotationActivity", Context.MODE_PRIVATE)
        var activityID = activityPrefs.getString("activityID","")
        var qActivitiesID = activityPrefs.getString("qActivitiesID","")
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(DetailsDetailsDisposableConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DetailsBooleanConsumer(this, qversionID, activityID, qActivitiesID))


    }

    /**
     * Fills every field from the saved record. These setText calls run before formulaName is replaced,
     * so the watchers evaluate with the previous formula. The formCalculation call after the
     * switch recomputes with the loaded one and overwrites the salesPrice and totalPrice just set.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.N)
    fun showDetails(detailsList: QVActivityFormulaModel) {
        salesPrice!!.setText(""+detailsList.salesPrice)
        totalPrice!!.setText(""+detailsList.totalPrice)
        height!!.setText(""+detailsList.height)
        depth!!.setText(""+detailsList.depth)
        length!!.setText(""+detailsList.length)
        quantity!!.setText(""+detailsList.quantity)
        rate!!.setText(""+detailsList.activityRate)
        width!!.setText(""+detailsList.width)
        // formulaMaster must be present in the record, and the letters of its formulaName drive
        // the field layout below.
        formula!!.setText(""+detailsList.formulaMaster!!.formulaName)
        formulaName =""+detailsList.formulaMaster!!.formulaName
        // Any status other than exactly "False" or "false" turns the switch on. Setting isChecked
        // fires the listener only when the state changes, and the listener keeps showParameters in
        // step.
        if (detailsList.showParameterStatus != "False" && detailsList.showParameterStatus !="false") {
            switch2!!.isChecked =true
            switch2!!.text ="ON"
        }else{
            switch2!!.text ="OFF"
            switch2!!.isChecked =false
        }
        formCalculation(formulaName)



        // Saved images are appended to uriArrayList as parsed ImagePath text, after any entries
        // already there; activityDetailsImageList must be non-null.
        val size1 = detailsList.activityDetailsImageList!!.size
        for (i in 0..size1 - 1) {
            uriArrayList.add(Uri.parse( detailsList.activityDetailsImageList!![i].ImagePath))
        }


        // A locationID of 0 means none was saved. Otherwise the first locationList entry whose
        // locationID parses to that number is selected, which runs the spinner listener and sets
        // locationId; locationList must already be loaded, as the load order getLocationName_2,
        // getMaterial, getDetails provides.
        if(detailsList!!.locationID != 0) {
            val size = locationList!!.size
            for (i in 0..size - 1) {
                if (detailsList!!.locationID == locationList.get(i).locationID.toInt()) {
                    location.setSelection(i)
                    break
                }
            }
        }

        // Same matching for materials, comparing materialID without conversion.
        if(detailsList!!.materialID != 0) {

            val size = materialList!!.size
            for (i in 0..size - 1) {
                if (detailsList!!.materialID == materialList.get(i).materialID) {
                    material.setSelection(i)
                    break
                }
            }
        }




        // Same layout rule as onCreate uses for a new line, except that visible fields keep their
        // loaded values; hidden ones become "0", which their watchers ignore.
        if(formulaName.toUpperCase().contains("H")) {
            heightLa!!.visible()

        }else{
            height!!.setText("0")
            heightLa!!.gone()
        }
        if(formulaName.toUpperCase().contains("L")) {
            lengthLa!!.visible()

        }else{
            length!!.setText("0")
            lengthLa!!.gone()
        }
        if(formulaName.toUpperCase().contains("W")) {
            widthLa!!.visible()

        }else{
            width!!.setText("0")
            widthLa!!.gone()
        }
        if(formulaName.toUpperCase().contains("Q")) {
            quantityLa!!.visible()

        }else{
            quantity!!.setText("0")
            quantityLa!!.gone()
        }
        if(formulaName.toUpperCase().contains("R")) {
            rateLa!!.visible()

        }else{
            rate!!.setText("0")
            rateLa!!.gone()
        }
        if(formulaName.toUpperCase().contains("D")) {
            depthLa!!.visible()

        }else{
            depth!!.setText("0")
            depthLa!!.gone()
        }




        // Rebuilds the preview grid so the saved images appear.
        showImagesView()
    }

    /**
     * Sets a new FilePreviewAdapter over the same list each time, so the grid shows the list as it
     * stands now.
     */
    fun showImagesView() {
        val adapter = FilePreviewAdapter(uriArrayList, this)
        fileRV!!.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request code 1 with RESULT_OK is a picker result: one image arrives as data, several
        // arrive as clipData, which must then be present.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (intent?.data != null) {
                uriArrayList.add(intent.data!!)
                showImagesView()
            } else {
                val count = intent?.clipData!!.itemCount

                for (i in 0 until count) {
                    val imageUri = intent!!.clipData?.getItemAt(i)!!.uri
                    println("image$i=$imageUri")
                    uriArrayList.add(imageUri)

                }
                showImagesView()
            }
        }else
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // A crop result: success appends the cropped image's URI, while a crop error is logged
            // and the grid is refreshed unchanged. A cancelled crop does nothing.
            val result = CropImage.getActivityResult(intent)
            if (resultCode == RESULT_OK) {
                val resultUri = result.uri
                uriArrayList.add(resultUri)
                showImagesView()

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result.error
                error.printStackTrace()
                showImagesView()
            }
        }
    }

    /**
     * Input filter that allows an edit only while the field's current text matches a
     * digits-and-decimals pattern.
     */
    internal inner class DecimalDigitsInputFilter(digitsBeforeZero: Int, digitsAfterZero: Int) :
        InputFilter {
        internal var mPattern: Pattern

        init {
            // Each count is reduced by one in the pattern. Counts of 5 and 3 give
            // [0-9]{0,4}+((\.[0-9]{0,2})?)||(\.)?, whose empty middle alternative also matches
            // blank text.
            mPattern = Pattern.compile(
                "[0-9]{0," + (digitsBeforeZero - 1)
                        + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?"
            )
        }

        override fun filter(
            source: CharSequence,
            start: Int, end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // The pattern is tested against dest, the text before this edit, not the text the edit
            // would produce. A mismatch returns "" to drop the inserted characters, and null keeps
            // them.
            val matcher = mPattern.matcher(dest)
            return if (!matcher.matches()) "" else null
        }

    }

    // Target size for upload, bounded by 1200 x 1600
    fun resize(img: Bitmap?): IntArray {

        val listxy = IntArray(2)
        // img must be non-null; a null bitmap throws here.
        val height = img!!.height
        val width = img.width
        var maxWidth = 1200
        var maxHeight = 1600
        // When both sides exceed the bounds the image is scaled to fit inside them with its shape
        // kept (the else below), so 3000 x 4000 gives 1200 x 1600 and 4000 x 3000 gives 1200 x 900.
        if (width <= 1200 || height <= 1600) {
            // Only the width is over the bound: the width becomes 1200 and the height follows in
            // proportion, so 2000 x 1000 gives 1200 x 600. Integer division rounds down.
            if (width >= 1200 && height <= 1600) {
                val scaledHeight = height * 1200 / width
                if (scaledHeight >= 1600) {
                    maxWidth = width * 1600 / height
                } else {
                    maxHeight = scaledHeight
                }
            } else if (width <= 1200 && height >= 1600) {
                // Only the height is over the bound: the height becomes 1600 and the width follows
                // in proportion, so 1000 x 2000 gives 800 x 1600.
                val scaledWidth = width * 1600 / height
                if (scaledWidth < 1200) {
                    maxWidth = scaledWidth
                } else {
                    maxHeight = height * 1200 / width
                }
            } else if (width >= 1200 || height >= 1600) {
                maxWidth = 0
                maxHeight = 0
            } else {
                // An image within both bounds, such as 800 x 600, keeps its size.
                maxWidth = width
                maxHeight = height
            }
        } else {
            // For 2000 x 5000, scaledHeight is 3000, so the width becomes 2000*1600/5000 = 640 and
            // the result is 640 x 1600.
            val scaledHeight = height * 1200 / width
            if (scaledHeight >= 1600) maxWidth = width * 1600 / height else maxHeight = scaledHeight
        }
        listxy[0] = maxWidth
        listxy[1] = maxHeight
        return listxy
    }




    /**
     * Recreates progressdialog and sends the remark update. It then hands off to
     * quotVersionUpdattionDraft with a QuotVersionUpdate built from the remarks and the prices.
     */
    @SuppressLint("CheckResult")
    fun getUpdateRemarkToServer(remarksUpdateModel: UpdateRemarksDetails, sendQVActivityFormulaModel: sendQVActivityFormulaModel) {
        // A new dialog replaces the field for each submission, and the later steps of the chain
        // work with it.
        progressdialog = ProgressDialog(this)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.isIndeterminate = true
        progressdialog!!.setCanceledOnTouchOutside(false)
        progressdialog!!.setCancelable(false)

        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(RemarkDisposableConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RemarkUpdateConsumer(this, remarksUpdateModel, sendQVActivityFormulaModel))

    }

    /**
     * Same as getUpdateRemarkToServer, but it adds a new quotation and stores its IDs before
     * handing off to quotVersionUpdattionDraft with a Draft QuotVersionUpdate.
     */
    @SuppressLint("CheckResult")
    fun getAddRemarksToServer(
        remarksUpdateModel: UpdateRemarksDetails,
        sendQVActivityFormulaModel: sendQVActivityFormulaModel
    ) {
        progressdialog = ProgressDialog(this)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.isIndeterminate = true
        progressdialog!!.setCanceledOnTouchOutside(false)
        progressdialog!!.setCancelable(false)

        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(DetailsAddRemarksDisposableConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AddRemarksBooleanConsumer(this, remarksUpdateModel, sendQVActivityFormulaModel))
    }

    /**
     * The endpoint takes a list, so the single model is wrapped in one. On success sentToServer
     * receives quotVersionUpdate and "saved".
     */
    @SuppressLint("CheckResult")
    fun saveToServer(
        projectUpdateModel: sendQVActivityFormulaModel,
        quotVersionUpdate: QuotVersionUpdate
    ) {

        var projectList = ArrayList<sendQVActivityFormulaModel>()
        projectList.add(projectUpdateModel)


        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(SaveToServerShowConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveDetailsConsumer(this, projectList, quotVersionUpdate))
    }

    /**
     * Same shape as saveToServer, but it calls the update endpoint and passes "updated".
     */
    @SuppressLint("CheckResult")
    fun updateServer(
        projectUpdateModel: sendQVActivityFormulaModel,
        quotVersionUpdate: QuotVersionUpdate
    ) {

        var projectList = ArrayList<sendQVActivityFormulaModel>()
        projectList.add(projectUpdateModel)


        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(DetailsUpdateServerShowConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateDetailsConsumer(this, projectList, quotVersionUpdate))
    }



    /**
     * Sums the cart lines of the version the line was saved into (quotVersionUpdate's, which after
     * the version check is the new version, not the one held in preferences) into the version
     * totals, then passes them and action to quotVersionUpdattionFinal.
     */
    @SuppressLint("CheckResult")
    fun sentToServer(quotVersionUpdate: QuotVersionUpdate, action: String) {
        val qVersion = "" + quotVersionUpdate.qversionID

        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(SentToServerShowConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CartListConsumer(this, qVersion, quotVersionUpdate, action))
    }



    /**
     * Posts the final version payload. On success action picks the Saved or Updated message, whose OK
     * opens the category screen.
     */
    @SuppressLint("CheckResult")
    fun quotVersionUpdattionFinal(quotVersionUpdate: QuotVersionUpdateFinal, action: String) {
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(QuotVersionUpdattionFinalProgressConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(QuotVersionUpdattionFinalConsumer(this, quotVersionUpdate, action))

    }



}
