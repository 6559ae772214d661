/*
 * Shows the saved activity lines of one quotation version as a list and moves the quotation
 * between statuses. onCreate reads quotation and project values from SharedPreferences, then shows
 * either the list or an empty-cart panel; it fetches lines through sentToServer only when the
 * "QuotationCountModel" preferences mark "Edit". Each of the three buttons builds a
 * NetSubmitFirstModel and NetSubmitSecondModel pair, picks a status from its own label, and hands
 * both to getRemarksDetails. Every method that calls ReactiveNetwork checks connectivity on the io
 * scheduler and passes the result, on the main thread, to a consumer built with this activity and
 * the method's arguments. The inner QuotationAdapter binds NetCartDetails rows, filters them by
 * activity name, and opens a draft line for editing.
 */
package com.quatezo.renovationnew.views.activity

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.icu.math.BigDecimal
import android.icu.text.NumberFormat
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.DeleteModel
import com.quatezo.renovationnew.model.NetCartDetails
import com.quatezo.renovationnew.model.NetSubmitFirstModel
import com.quatezo.renovationnew.model.NetSubmitSecondModel
import com.quatezo.renovationnew.model.QuotVersionCreation
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.network.PostApi
import com.quatezo.renovationnew.utils.AlertDialogUtils
import com.quatezo.renovationnew.utils.Constants
import com.quatezo.renovationnew.utils.SharedPreferencesUtils
import com.quatezo.renovationnew.utils.gone
import com.quatezo.renovationnew.utils.visible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject

class CartActivity : AppCompatActivity() {


    /**
     * Both injected fields are lateinit and are filled by appComponent.inject in onCreate, so
     * reading them before that call throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var postApi: PostApi
    @Inject
    lateinit var sharedPreferencesUtils: SharedPreferencesUtils
    /**
     * getRemarksDetails, sentToServer and getDeleteToServer each replace this with a new spinner
     * dialog that cannot be cancelled by Back or an outside touch. The other network methods
     * create none, so it holds whichever dialog was made last, or null if none was. Nothing in
     * this class shows or dismisses it.
     */
    internal  var progressdialog:ProgressDialog? = null
    /**
     * statusMessage, status and qType are loaded once in onCreate from the "QuotationModel"
     * preferences, and qType is copied into every NetSubmitFirstModel. btnText holds the trimmed
     * label of the last button pressed. QuotationAdapter has its own statusMessage parameter,
     * which hides this field inside the adapter.
     */
    var statusMessage="";var status="";var qType="";var btnText=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart_list)
        // Injection must come before any use of the injected fields.
        ApplicationSingleton.appComponent.inject(this)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setBackgroundDrawable(resources.getDrawable(R.drawable.projects_header_bg))

        // The later click handlers capture these values as read here, so a qVersion or quotationID
        // written to preferences afterwards is not seen by those buttons.
        val sharedPref=getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val qVersion=sharedPref.getString("qVersion","")
        val quotationID=sharedPref.getString("quotationID","")
        val quotationNo=sharedPref.getString("quotationNo","")
        statusMessage=sharedPref.getString("statusMessage","").toString()
        status=sharedPref.getString("status","").toString()
        qType=sharedPref.getString("qType","").toString()
        val projectPrefs=getSharedPreferences("Project", Context.MODE_PRIVATE)
        val projectName=projectPrefs.getString("projectName","")


        // An empty qVersion, which is also the default when the key is missing, means there is no
        // version to show. In that case the list, totals card and the two main buttons are hidden
        // and the "Cart is Empty" panel is shown.
        if (qVersion.equals("")){
            gone(findViewById<RecyclerView>(R.id.list))
            gone(findViewById<ScrollView>(R.id.cardView))
            gone(findViewById<AppCompatButton>(R.id.appCompatButton))
            gone(findViewById<AppCompatButton>(R.id.appCompatPrevButton))
            visible(findViewById<FrameLayout>(R.id.no_res))
            findViewById<TextView>(R.id.status_pqueue).text="Cart is Empty"
        }else{
            gone(findViewById<FrameLayout>(R.id.no_res))
            visible(findViewById<RecyclerView>(R.id.list))
            visible(findViewById<AppCompatButton>(R.id.appCompatButton))
            visible(findViewById<AppCompatButton>(R.id.appCompatPrevButton))
            visible(findViewById<ScrollView>(R.id.cardView))
        }
        // The toolbar is set up a second time here so that the "Projects" title and the subtitle
        // below apply to it.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Projects"

        // For example, projectName "Villa" with quotationNo "Q12" gives "Confirmation -
        // Villa(Q12)", with no space before the bracket. An empty quotationNo drops the bracket
        // part.
        if (quotationNo.equals("")){
            supportActionBar?.subtitle = "Confirmation - "+projectName
        }else{
            supportActionBar?.subtitle = "Confirmation - "+projectName+"("+quotationNo+")"
        }

        val catViewList = findViewById<RecyclerView>(R.id.list)
        catViewList.layoutManager = LinearLayoutManager(ApplicationSingleton.context)

        // Only the value "Edit" starts the fetch. Any other value, including a missing key, hides
        // the list again and shows "Cart is Empty", even when qVersion was set and the branch
        // above had shown the list.
        val countPrefs=getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE)
        val activity=countPrefs.getString("activity","")
        if (activity.equals("Edit")){
           sentToServer()
        }else{
            gone(findViewById<RecyclerView>(R.id.list))
            gone(findViewById<ScrollView>(R.id.cardView))
            gone(findViewById<AppCompatButton>(R.id.appCompatButton))
            gone(findViewById<AppCompatButton>(R.id.appCompatPrevButton))
            visible(findViewById<FrameLayout>(R.id.no_res))
            findViewById<TextView>(R.id.status_pqueue).text="Cart is Empty"

        }



        // Label to status: "Submit for Approval" becomes Submitted, "Approve" becomes Approved and
        // "Finalize" becomes Finalized. Any other label leaves quotationStatus unset here. The
        // label is read afresh on each click, so changing the button text elsewhere changes which
        // status is sent.
        findViewById<AppCompatButton>(R.id.appCompatButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                btnText= findViewById<AppCompatButton>(R.id.appCompatButton).text.toString().trim()
                val submitFirstToServer= NetSubmitFirstModel()
                submitFirstToServer.quotationID=quotationID.toString()
                submitFirstToServer.qType=qType

                val submitSecondToServer= NetSubmitSecondModel()
                // toInt throws NumberFormatException unless the qVersion captured in onCreate is a
                // whole number. This includes the empty default.
                submitSecondToServer.qversionID=qVersion!!.toInt()

                if (findViewById<AppCompatButton>(R.id.appCompatButton).text.toString().trim().equals("Submit for Approval")){
                    submitFirstToServer.quotationStatus="Submitted"
                    submitSecondToServer.quotationStatus="Submitted"
                }else if (findViewById<AppCompatButton>(R.id.appCompatButton).text.toString().trim().equals("Approve")){
                    submitFirstToServer.quotationStatus="Approved"
                    submitSecondToServer.quotationStatus="Approved"
                }else if (findViewById<AppCompatButton>(R.id.appCompatButton).text.toString().trim().equals("Finalize")){
                    submitFirstToServer.quotationStatus="Finalized"
                    submitSecondToServer.quotationStatus="Finalized"
                }

                submitFirstToServer.userid=ApplicationSingleton.userid
                submitSecondToServer.userid=ApplicationSingleton.userid

                // The same trimmed label goes on as btntrim, alongside both models.
                getRemarksDetails(submitFirstToServer,submitSecondToServer,findViewById<AppCompatButton>(R.id.appCompatButton).text.toString().trim())


            }
        })

        // "Save as Draft" and "New Version" both map to Draft, and "Reject" maps to Rejected. The
        // two models always receive the same status.
        findViewById<AppCompatButton>(R.id.appCompatPrevButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                btnText= findViewById<AppCompatButton>(R.id.appCompatPrevButton).text.toString().trim()
                val submitFirstToServer= NetSubmitFirstModel()
                submitFirstToServer.quotationID=quotationID.toString()
                submitFirstToServer.qType=qType

                val submitSecondToServer= NetSubmitSecondModel()
                submitSecondToServer.qversionID=qVersion!!.toInt()

                if (findViewById<AppCompatButton>(R.id.appCompatPrevButton).text.toString().trim().equals("Save as Draft")){
                    submitFirstToServer.quotationStatus="Draft"
                    submitSecondToServer.quotationStatus="Draft"
                }else if (findViewById<AppCompatButton>(R.id.appCompatPrevButton).text.toString().trim().equals("Reject")){
                    submitFirstToServer.quotationStatus="Rejected"
                    submitSecondToServer.quotationStatus="Rejected"
                }else if (findViewById<AppCompatButton>(R.id.appCompatPrevButton).text.toString().trim().equals("New Version")){
                    submitFirstToServer.quotationStatus="Draft"
                    submitSecondToServer.quotationStatus="Draft"
                }

                submitFirstToServer.userid=ApplicationSingleton.userid
                submitSecondToServer.userid=ApplicationSingleton.userid


                getRemarksDetails(submitFirstToServer,submitSecondToServer,findViewById<AppCompatButton>(R.id.appCompatPrevButton).text.toString().trim())



            }
        })

        // This button sends Draft whatever its label says. Apart from the label passed as btntrim,
        // its models are built exactly like those of a "Save as Draft" press.
        findViewById<AppCompatButton>(R.id.appCompatNewButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                btnText= findViewById<AppCompatButton>(R.id.appCompatNewButton).text.toString().trim()
                val submitFirstToServer= NetSubmitFirstModel()
                submitFirstToServer.quotationID=quotationID.toString()
                submitFirstToServer.qType=qType

                val submitSecondToServer= NetSubmitSecondModel()
                // As with the other buttons, a qVersion that is not a whole number makes toInt
                // throw here. This button is never hidden in onCreate.
                submitSecondToServer.qversionID=qVersion!!.toInt()


                submitFirstToServer.quotationStatus="Draft"
                submitSecondToServer.quotationStatus="Draft"


                submitFirstToServer.userid=ApplicationSingleton.userid
                submitSecondToServer.userid=ApplicationSingleton.userid


                getRemarksDetails(submitFirstToServer,submitSecondToServer,findViewById<AppCompatButton>(R.id.appCompatNewButton).text.toString().trim())

            }
        })

    }

    /**
     * Both dialog and preference reads happen before the check starts. projectId and quotationID
     * are read again from preferences here rather than taken from the models, and all of them go
     * to RemarkDetailsConsumer. The Single from checkInternetConnectivity emits whether the
     * internet is reachable. observeOn delivers that result on the main thread. The Disposable
     * returned by subscribe is dropped, which is what the CheckResult suppression covers, so the
     * request is not cancelled when the activity closes.
     */
    @SuppressLint("CheckResult")
    fun getRemarksDetails(
        netSubmitFirstModel: NetSubmitFirstModel,
        netSubmitSecondModel: NetSubmitSecondModel,
        btntrim: String
    ) {
        progressdialog = ProgressDialog(this)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressdialog!!.setMessage("Please wait..");
        progressdialog!!.setIndeterminate(true);
        progressdialog!!.setCanceledOnTouchOutside(false);
        progressdialog!!.setCancelable(false);

        val projectPrefs=getSharedPreferences("Project", Context.MODE_PRIVATE)
        val projectId=projectPrefs.getString("projectId","").toString()
        val quotationPrefs=getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val quotationID=quotationPrefs.getString("quotationID","").toString()
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(RemarksProgressConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
            .subscribe(RemarkDetailsConsumer(this, quotationID, projectId, netSubmitFirstModel,netSubmitSecondModel,btntrim))
    }

    /**
     * Reads qVersion from preferences at call time, not from onCreate's copy, and passes it,
     * possibly empty, to SentToServerConsumer along with a freshly made dialog.
     */
    @SuppressLint("CheckResult")
    fun sentToServer() {
        progressdialog = ProgressDialog(this)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressdialog!!.setMessage("Please wait..");
        progressdialog!!.setIndeterminate(true);
        progressdialog!!.setCanceledOnTouchOutside(false);
        progressdialog!!.setCancelable(false);
        val sharedPref=getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val qVersion=sharedPref.getString("qVersion","")
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(SentToServerProgressConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
            .subscribe(SentToServerConsumer(this, qVersion))
    }

    /**
     * Uses the same connectivity pattern with qVersion read at call time, but creates no progress
     * dialog.
     */
    @SuppressLint("CheckResult")
    fun getCartCount() {
        val sharedPref=getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val qVersion=sharedPref.getString("qVersion","")
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(CartCountDisposableConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CartCountBooleanConsumer(this, qVersion))
    }

    /**
     * Sums totalPrice and salesPrice over every line. An empty list gives 0.0 for both. Each sum
     * goes through the Double's string form into BigDecimal, so float error comes along: lines of
     * 0.1 and 0.2 give "0.30000000000000004". The currency formatter then rounds that to the
     * currency's fraction digits. The android.icu classes need API 24, hence the RequiresApi
     * annotation.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun PriceCalculation(cartList: ArrayList<NetCartDetails>) {
        var priceSum: Double=0.0
        var salesPriceSum: Double=0.0
        for (index in cartList.indices){
            priceSum=priceSum+cartList[index].totalPrice
            salesPriceSum=salesPriceSum+cartList[index].salesPrice
        }

        val formatter = NumberFormat.getCurrencyInstance(Locale("en", "sg"))
        // This prints the formatted total to standard output, which Android sends to logcat. It
        // does not affect the screen.
        System.out.println(formatter.format(BigDecimal("" + priceSum)))

        val totalPriceText = formatter.format(BigDecimal("" + priceSum))
        val salesPriceText = formatter.format(BigDecimal("" + salesPriceSum))
        findViewById<TextView>(R.id.estimatepriceTextView).text = "" + totalPriceText
        findViewById<TextView>(R.id.estimatesalespriceTextView).text = "" + salesPriceText

    }

    /**
     * finish marks the activity to close, and super.onBackPressed then runs the default Back
     * handling as well.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    /**
     * The Up arrow is routed through onBackPressed, so it behaves exactly like Back and returns
     * true to mark the item handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    internal var searchView: SearchView? = null
    /**
     * search forwards queries only while this is non-null.
     */
    var quotationAdapter: QuotationAdapter? = null

    /**
     * Submit passes the raw query and returns false, so the SearchView still performs its default
     * submit action. Each text change is lowercased, filtered, and returns true. Because
     * performFiltering lowercases both sides anyway, matching is case-insensitive either way.
     */
    private fun search(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                if (quotationAdapter != null) {
                    quotationAdapter!!.filter.filter(query)
                }
                return false
            }
            override fun onQueryTextChange(newText: String): Boolean {
                val newText = newText.toLowerCase()
                if (quotationAdapter != null) {
                    quotationAdapter!!.filter.filter(newText)
                }
                return true
            }
        })
    }

    /**
     * The single DeleteModel is wrapped in a one-element list before being handed to
     * DeleteProcessConsumer.
     */
    @SuppressLint("CheckResult")
    fun getDeleteToServer(deleteModel: DeleteModel) {
        progressdialog = ProgressDialog(this)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressdialog!!.setMessage("Please wait..");
        progressdialog!!.setIndeterminate(true);
        progressdialog!!.setCanceledOnTouchOutside(false);
        progressdialog!!.setCancelable(false);
        val deleteList= ArrayList<DeleteModel>()
        deleteList.add(deleteModel)
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(DeleteProgressConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
            .subscribe(DeleteProcessConsumer(this, deleteList))
    }

    /**
     * Passes both status models to SubmitFirstConsumer. No dialog is created here, so the
     * consumers use the existing progressdialog, if any.
     */
    @SuppressLint("CheckResult")
    fun getsubmitFirstToServer(netSubmitFirstModel: NetSubmitFirstModel,netSubmitSecondModel: NetSubmitSecondModel) {
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(SubmitFirstProgressConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
            .subscribe(SubmitFirstConsumer(this, netSubmitFirstModel,netSubmitSecondModel))
    }

    /**
     * Unlike getsubmitFirstToServer, only the second model is passed on.
     */
    @SuppressLint("CheckResult")
    fun getsubmitSecondToServer(netSubmitSecondModel: NetSubmitSecondModel) {
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(SubmitSecondProgressConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
            .subscribe(SubmitSecondToServerConsumer(this, netSubmitSecondModel))
    }

    /**
     * Takes the same argument pair as setUpdateToServerFirst, but hands it to a different pair of
     * consumers.
     */
    @SuppressLint("CheckResult")
    fun setUpdateToServer(netSubmitFirstModel: NetSubmitFirstModel,quotVersionCreation: QuotVersionCreation) {
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(SetUpdateToServerProgressConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
            .subscribe(SetUpdateToServerConsumer(this, netSubmitFirstModel,quotVersionCreation))
    }

    /**
     * qVersion and quotationID are read again from preferences at call time. Note the argument
     * order for DetailsServerConsumer: second model, then btnName, then the first model last.
     */
    @SuppressLint("CheckResult")
    fun getDetailsServer(netSubmitFirstModel: NetSubmitFirstModel,netSubmitSecondModel: NetSubmitSecondModel,btnName: String) {
        val sharedPref=getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val qVersion=sharedPref.getString("qVersion","")
        val quotationID=sharedPref.getString("quotationID","")
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(DetailsProgressConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
            .subscribe(DetailsServerConsumer(this, qVersion,quotationID,netSubmitSecondModel,btnName,netSubmitFirstModel))
    }

    /**
     * Same arguments as setUpdateToServer, routed to the "First" consumers.
     */
    @SuppressLint("CheckResult")
    fun setUpdateToServerFirst(netSubmitFirstModel: NetSubmitFirstModel,quotVersionCreation: QuotVersionCreation) {
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(SetUpdateToServerFirstStartConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
            .subscribe(SetUpdateToServerFirstConsumer(this, netSubmitFirstModel,quotVersionCreation))
    }

    @SuppressLint("CheckResult")
    fun quotVersionCreation(quotVersionCreation: QuotVersionCreation) {
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(QuotVersionCreationProgressConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
            .subscribe(QuotVersionCreationConsumer(this, quotVersionCreation))
    }

    /**
     * Despite the update-style name, this takes a QuotVersionCreation, whereas
     * quotVersionNewUpdattion takes a QuotVersionUpdate.
     */
    @SuppressLint("CheckResult")
    fun quotVersionUpdattion(quotVersionUpdate: QuotVersionCreation) {
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(QuotVersionUpdateProgressConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
            .subscribe(QuotVersionUpdateConsumer(this, quotVersionUpdate))
    }

    @SuppressLint("CheckResult")
    fun quotVersionNewUpdattion(quotVersionUpdate: QuotVersionUpdate) {
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(QuotVersionNewUpdateProgressConsumer(this))
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
            .subscribe(QuotVersionNewUpdateConsumer(this, quotVersionUpdate))
    }

    /**
     * tempList is what the RecyclerView shows, and originalList is the source every filter pass
     * reads from. publishResults replaces only tempList, so clearing the query restores the full
     * list. plantitem is stored but not read in the shown code.
     */
    inner class QuotationAdapter(
        var tempList: ArrayList<NetCartDetails>, var originalList: ArrayList<NetCartDetails>,var statusMessage: String,var plantitem: String
    ) : RecyclerView.Adapter<ViewHolder>(), Filterable {
        val activity: CartActivity get() = this@CartActivity

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context), parent)
        }
        @SuppressLint("SetTextI18n")
        @RequiresApi(Build.VERSION_CODES.N)
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The click listeners read these tags at click time, so they act on the position from
            // the holder's latest bind, not the one captured when the listener was first set.
            holder.projTextView.tag = position
            // Position 2 with activityName "Tiling" shows "3.Tiling", numbering rows from 1.
            holder.projTextView.text="${position+1}"+"."+tempList[position].activityName
            holder.catName.text = "Category Name : " + tempList[position].catagoryName

            val formatter = NumberFormat.getCurrencyInstance(Locale("en", "sg"))
            System.out.println(formatter.format(BigDecimal("" + tempList[position].totalPrice.toString())))

            // The prices go through toString into BigDecimal, so the same float rounding as in
            // PriceCalculation applies per row.
            val totalPriceText = formatter.format(BigDecimal("" + tempList[position].totalPrice.toString()))
            val salesPriceText = formatter.format(BigDecimal("" + tempList[position].salesPrice.toString()))

            holder.proiceValue.text = "" + totalPriceText
            holder.salesValue.text = "" +salesPriceText
            holder.locationTextView.text = "Location : "

            // Zero values (a Double's text "0.0") are left out of the measurement line
            val activityrate=if (!tempList[position].activityRate.toString().equals("0")&&!tempList[position].activityRate.toString().equals("0.0")) "R - "+tempList[position].activityRate.toString()else ""
            // Zero fields become " " here, but a zero rate becomes "". The final replace of ", "
            // deletes each comma followed by a placeholder. With rate 0, quantity 2.0, height 0,
            // length 3.0, width 0 and depth 0, the string ",Q - 2.0, ,L - 3.0, , " becomes
            // "Measurement :,Q - 2.0,L - 3.0". When all fields are non-zero, no ", " occurs and
            // the list stays fully comma-separated.
            val quantity=if (!tempList[position].quantity.toString().equals("0")&&!tempList[position].quantity.toString().equals("0.0")) "Q - "+tempList[position].quantity.toString()else " "
            val height=if (!tempList[position].height.toString().equals("0")&&!tempList[position].height.toString().equals("0.0")) "H - "+tempList[position].height.toString()else " "
            val length=if (!tempList[position].length.toString().equals("0")&&!tempList[position].length.toString().equals("0.0")) "L - "+tempList[position].length.toString()else " "
            val width=if (!tempList[position].width.toString().equals("0")&&!tempList[position].width.toString().equals("0.0")) "W - "+tempList[position].width.toString()else " "
            val depth=if (!tempList[position].depth.toString().equals("0")&&!tempList[position].depth.toString().equals("0.0")) "D - "+tempList[position].depth.toString()else " "
            val measurement = "$activityrate,$quantity,$height,$length,$width,$depth"
            holder.measurementTextView.text = "Measurement :" + measurement.replace(", ","")

            // When approvalModule contains "Quotation", the action row with the delete button is
            // always hidden. Otherwise it shows only for a status of "draft" in any letter case,
            // and every other status, known or not, hides it.
            if (ApplicationSingleton.approvalModule.contains("Quotation")){
                gone(holder.linearLayout)
            }else{
                if (statusMessage.toLowerCase().equals("draft")){
                    visible(holder.linearLayout)
                }else if (statusMessage.toLowerCase().equals("submit")){
                    gone(holder.linearLayout)
                }else if (statusMessage.toLowerCase().equals("submitted")){
                    gone(holder.linearLayout)
                }else if (statusMessage.toLowerCase().equals("approved")){
                    gone(holder.linearLayout)
                }else if (statusMessage.toLowerCase().equals("rejected")){
                    gone(holder.linearLayout)
                }else if (statusMessage.toLowerCase().equals("finalized")){
                    gone(holder.linearLayout)
                }else{
                    gone(holder.linearLayout)
                }
            }



            holder.deleteBtn.tag = position
            // Builds a soft-delete request (isDeleted 1) for this line's qActivitiesID. It reaches
            // the server only when the dialog's listener receives clickEventReceived.
            holder.deleteBtn.setOnClickListener(View.OnClickListener {
                val position = holder.deleteBtn.tag as Int
                val delete=DeleteModel()
                delete.isDeleted=1
                delete.qActivitiesID=tempList[position].qActivitiesID
                delete.userid=ApplicationSingleton.userid

                AlertDialogUtils.alertDialog(this@CartActivity,object : AlertDialogUtils.AlertListener {
                    override fun clickEventReceived() {
                        getDeleteToServer(delete)
                    }
                })
            })

            holder.card1.tag = position
            // With the "Quotation" approval module, a tap just hides the action row and opens
            // nothing. Otherwise only draft lines react to a tap.
            holder.card1.setOnClickListener(View.OnClickListener {
                val position = holder.card1.tag as Int
                if (ApplicationSingleton.approvalModule.contains("Quotation")){
                    gone(holder.linearLayout)
                }else {
                    // Only a draft quotation can be opened for editing
                    if (statusMessage.toLowerCase().equals("draft")) {

                        // These values prefill the edit screen. Numbers are stored as their
                        // toString form, except ActId, which is stored as an int.
                        val editDataPrefs = getSharedPreferences(Constants.ACTIVITY_DATA_EDIT, Context.MODE_PRIVATE)
                        val editDataEditor = editDataPrefs.edit()
                        editDataEditor!!.putString("rate", tempList[position].activityRate.toString())
                        editDataEditor.putString("quantity", tempList[position].quantity.toString())
                        editDataEditor.putString("height", tempList[position].height.toString())
                        editDataEditor.putString("length", tempList[position].length.toString())
                        editDataEditor.putString("width", tempList[position].width.toString())
                        editDataEditor.putString("depth", tempList[position].depth.toString())
                        editDataEditor.putString("ActName",tempList[position].activityName)
                        editDataEditor.putInt("ActId",tempList[position].activityID)
                        editDataEditor.putString("CatName",tempList[position].catagoryName)
                        editDataEditor.putString("CatId",tempList[position].catagoryID.toString())

                        // apply queues the write in the background, and commit then writes
                        // synchronously and returns whether it succeeded. That result is not
                        // checked.
                        editDataEditor.apply()
                        editDataEditor.commit()

                        val galleryPrefs = getSharedPreferences("EditingGallery", Context.MODE_PRIVATE)
                        val galleryEditor = galleryPrefs.edit()
                        // The "Editable" marker in "EditingGallery" is written alongside the line
                        // data so that a later screen can tell it is editing.
                        galleryEditor!!.putString("editingGallery", "Editable")
                        galleryEditor.apply()
                        galleryEditor.commit()


                        val countPrefs = getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE)
                        val countEditor = countPrefs.edit()
                        // clear removes every other key in "QuotationCountModel", leaving only
                        // activity = "Edit". That value is what makes onCreate call sentToServer
                        // the next time this screen opens.
                        countEditor.clear()
                        countEditor.putString("activity", "Edit")
                        countEditor.apply()
                        countEditor.commit()


                        // The line screen is fed through the "QuotationActivity" preferences.
                        QuotationDetailsClickListener(this, holder).onClick(it)
                        // This screen closes after the listener's onClick returns.
                        finish()
                    }
                }
            })

        }

        /**
         * After filtering, this is the size of the filtered list, not of originalList.
         */
        override fun getItemCount(): Int {
            return tempList.size
        }

        /**
         * Each call returns a new Filter. Android runs performFiltering on a worker thread and
         * publishResults on the UI thread.
         */
        override fun getFilter(): Filter {
            return object : Filter() {
                override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                    val charString = charSequence.toString()
                    val filterResults = Filter.FilterResults()
                    // An empty query returns originalList itself, so tempList becomes the same
                    // list object as originalList, not a copy.
                    if (charString.isEmpty()) {
                        filterResults.count = originalList.size
                        filterResults.values = originalList
                    } else {
                        val filterList = ArrayList<NetCartDetails>()
                        for (row in originalList) {
                            // Matching is a case-insensitive substring test on activityName only.
                            // For example, "til" keeps both "Tiling" and "Wall Tiles".
                            if (row.activityName.toLowerCase().contains(charString.toLowerCase())) {
                                filterList.add(row)
                            }
                        }
                        filterResults.count = filterList.size
                        filterResults.values = filterList
                    }

                    return filterResults
                }

                override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                    // The cast is unchecked. The whole list is then redrawn, and any row positions
                    // saved in tags are refreshed by the rebinds.
                    tempList = filterResults.values as ArrayList<NetCartDetails>
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Inflates cat_list_item with attachToRoot false, because RecyclerView attaches the row
     * itself. Each view is looked up once per holder and then reused on every bind.
     */
    inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.cat_list_item, parent, false)) {
        internal val card1: CardView = itemView.findViewById(R.id.cardView1)
        internal val projTextView: TextView = itemView.findViewById(R.id.projTextView1)
        internal val catName: TextView = itemView.findViewById(R.id.catName)
        internal val locationTextView: TextView = itemView.findViewById(R.id.locationTextView)
        internal val measurementTextView: TextView = itemView.findViewById(R.id.measurementTextView)
        internal val proiceValue: TextView = itemView.findViewById(R.id.proiceValue)
        internal val salesValue: TextView = itemView.findViewById(R.id.salesValue)
        internal val deleteBtn: ImageView = itemView.findViewById(R.id.deleteBtn)
        internal val linearLayout: LinearLayout = itemView.findViewById(R.id.linearLayout)
    }
}
