/*
 * Shows a list of quotation activities, decoded from a JSON intent extra, in a searchable
 * RecyclerView. On save, it turns each activity into a zero-priced request row and starts a server
 * call. The save handler reads quotation, remarks and project values from several
 * SharedPreferences files, builds an UpdateRemarksDetails, and picks the update or add path from
 * the stored activity mode. Every network method runs a ReactiveNetwork connectivity check on the
 * io scheduler, calls a start consumer when subscribed, and delivers the result on the main thread
 * to a consumer class; both consumers are given this activity, so they can reach fields such as
 * progressdialog. The nested adapter binds rows from tempList and hands filtering to a separate
 * filter class that the search action view drives.
 */
package com.quatezo.renovationnew.views.activity

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.signature.StringSignature
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.ActivityModel
import com.quatezo.renovationnew.model.QuotVersionCreation
import com.quatezo.renovationnew.model.QuotVersionUpdate
import com.quatezo.renovationnew.model.QuotVersionUpdateFinal
import com.quatezo.renovationnew.model.UpdateRemarksDetails
import com.quatezo.renovationnew.model.sendQVActivityFormulaModel
import com.quatezo.renovationnew.network.PostApi
import com.quatezo.renovationnew.utils.dpToPx
import com.quatezo.renovationnew.utils.gone
import com.quatezo.renovationnew.utils.visible
import com.quatezo.renovationnew.utils.SharedPreferencesUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class QuotationCatrgoryActhostActivity : AppCompatActivity() {
    /**
     * Holds the full decoded activity list for the lifetime of the screen. It is replaced once in
     * onCreate and read by the save handler to build one request row per entry.
     */
    var activityList = ArrayList<ActivityModel>()
    /**
     * Shared spinner dialog. It is built fresh by sentToServer(list, count),
     * getUpdateRemarkToServer and getAddRemarksToServer, and the other network methods leave it as
     * it is, so its value depends on which of those ran last.
     */
    internal var progressdialog: ProgressDialog? = null
    @Inject
    lateinit var sharedPreferencesUtils: SharedPreferencesUtils

    @Inject
    lateinit var postApi: PostApi
    var quotationAdapter: QuotationAdapter? = null
    /**
     * Reassigned to a new empty list on every save click before being filled, so rows from an
     * earlier click are never carried into the next request.
     */
    var sendList = ArrayList<sendQVActivityFormulaModel>()
    internal var searchView: SearchView? = null
    /**
     * Quotation version string read from the "QuotationModel" preferences at each save click.
     * Empty means no version yet and maps to 0 in the request rows.
     */
    var qVersion: String = ""
    /**
     * Set in onCreate from the "from" key of the "QuotationActivity" preferences. A missing key
     * gives an empty string.
     */
    var from = ""
    /**
     * Reset to 0 at the start of every save click.
     */
    var saveCount: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_host_list)
        // Dagger injection fills sharedPreferencesUtils and postApi here. This must happen before
        // any click handler or network consumer touches those lateinit fields, or they throw
        // UninitializedPropertyAccessException.
        ApplicationSingleton.appComponent.inject(this)
        val quotationData = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val quotationNo = quotationData.getString("quotationNo", "")
        val project = getSharedPreferences("Project", Context.MODE_PRIVATE)
        val projectName = project.getString("projectName", "")
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Quotation Creation"
        // This second assignment replaces the fixed title set on the line above, so the action bar
        // shows only the project name from the "Project" preferences.
        supportActionBar?.title = "" + projectName
        val quotation = getSharedPreferences("QuotationActivity", Context.MODE_PRIVATE)
        from = quotation.getString("from", "").toString()
        // The subtitle carries the quotation number only when one is stored: for example, "Q12"
        // gives "Activity Detail(Q12)", and a missing key gives plain "Activity Detail".
        if (quotationNo.equals("")) {
            supportActionBar?.subtitle = "Activity Detail"
        } else {
            supportActionBar?.subtitle = "Activity Detail($quotationNo)"
        }
        val recyclerView = findViewById<RecyclerView>(R.id.categorylist1)

        // The layout manager is built with the application context from ApplicationSingleton
        // rather than this activity.
        val manager = LinearLayoutManager(ApplicationSingleton.context)
        recyclerView.layoutManager = manager
        val activityListJson = intent.getStringExtra("activityList")
        val gson = Gson()
        val activityListType = object : TypeToken<ArrayList<ActivityModel>>() {

        }.type
        // The "activityList" extra must hold a JSON array of ActivityModel objects. The TypeToken
        // keeps the element type, so Gson yields ActivityModel entries rather than generic maps.
        activityList = gson.fromJson<ArrayList<ActivityModel>>(activityListJson, activityListType)

        // An empty list hides the RecyclerView and shows the no-result frame with a fixed message
        // instead. The save button still works and then sends an empty request list.
        if (activityList.isNotEmpty()) {
            // The same list instance is passed as both tempList and originalList. Filtering later
            // swaps tempList for a new list and leaves activityList unchanged, so the button handler still
            // sends every activity.
            quotationAdapter = QuotationAdapter(activityList, activityList, "", this)

            findViewById<RecyclerView>(R.id.categorylist1).adapter = quotationAdapter
            findViewById<FrameLayout>(R.id.no_res).gone()
            findViewById<RecyclerView>(R.id.categorylist1).visible()
        } else {
            findViewById<RecyclerView>(R.id.categorylist1).gone()
            findViewById<FrameLayout>(R.id.no_res).visible()
            findViewById<TextView>(R.id.status_pqueue).text = "Activity Cost not found"
        }








        val saveButton = findViewById<AppCompatButton>(R.id.appCompatButton)




        // Every save click rebuilds the request rows from preferences and the activity list. It
        // then starts exactly one of the two remark calls, which receive the rows.
        saveButton.setOnClickListener {
            saveCount = 0
            val quotationModel = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
            qVersion = quotationModel.getString("qVersion", "").toString()
            val qType = quotationModel.getString("qType", "").toString()
            sendList = ArrayList()
            // One request row is built per activity in activityList, in list order. Only the activity,
            // formula and parameter IDs and the rate are copied. Measurements, prices and quantity
            // start at zero.
            for (index in 0 until activityList.size) {
                sendList.add(sendQVActivityFormulaModel().apply {
                    SalesPrice = 0.00
                    activityRate = activityList[index].activityRate
                    TotalPrice = 0.00
                    this.activityID = activityList[index].activityID
                    this.formulaID = activityList[index].formulaID
                    formulaValue = activityList[index].formulaName
                    height = "0"
                    lPrice = "0"
                    length = "0"
                    parameterVID = activityList[index].parameterVID
                    qActivitiesID = 0
                    locationID = "0"
                    materialID = "0"
                    quantity = 0.00
                    // qVersion must be empty or a whole-number string. An empty string gives 0,
                    // "3" gives 3, and any other text makes toInt throw NumberFormatException
                    // inside the click handler.
                    qversionID = if (qVersion.equals("")) 0 else qVersion.toInt()
                    quotationVersionID = if (qVersion.equals("")) 0 else qVersion.toInt()
                    rate = "0"
                    freeText = ""
                    depth = "0"
                    showParameterStatus = 0
                    // The user ID comes from ApplicationSingleton, not from preferences, and the
                    // same value is written into the remarks model below.
                    userID = ApplicationSingleton.userid
                    width = "0"
                    activityDetailsImageUploadList = ArrayList()
                })
            }


            // These remark fields come from the "QuotationRemarksModel" preferences, so
            // quotationNo here can differ from the one read from "QuotationModel" for the subtitle
            // in onCreate.
            val remarksPrefs = getSharedPreferences("QuotationRemarksModel", Context.MODE_PRIVATE)
            val propertyID = remarksPrefs.getString("propertyID", "")
            val quotationRemarks = remarksPrefs.getString("quotationRemarks", "")
            val quotationDate = remarksPrefs.getString("quotationDate", "")
            val activity = remarksPrefs.getString("activity", "").toString()
            val quotationID = remarksPrefs.getString("quotationID", "")
            val quotationNo = remarksPrefs.getString("quotationNo", "")
            val quotationStatus = remarksPrefs.getString("quotationStatus", "")
            val projectData = getSharedPreferences("Project", Context.MODE_PRIVATE)
            // Project and customer IDs come from the "Project" preferences. A missing key becomes
            // an empty string through the default value.
            val projectID = projectData.getString("projectId", "").toString()
            val custID = projectData.getString("customerID", "").toString()
            val updateQuotation = UpdateRemarksDetails(
                    customerID = custID,
                    projectID = projectID,
                    propertyID = propertyID.toString(),
                    quotationRemarks = quotationRemarks.toString(),
                    quotationDate = quotationDate.toString(),
                    quotationID = quotationID.toString(),
                    quotationNo = quotationNo.toString(),
                    quotationStatus = quotationStatus.toString(),
                    userID = ApplicationSingleton.userid,
                    qType = "" + qType)
            // The mode is lower-cased first, so "Edit", "EDIT" and "edit" all take the update
            // path. Any other value, including an empty or missing one, takes the add path.
            if (activity.toLowerCase().equals("edit")) {
                getUpdateRemarkToServer(updateQuotation, sendList)
            } else {
                getAddRemarksToServer(updateQuotation, sendList)
            }


        }
        val quotprev = findViewById<AppCompatButton>(R.id.appCompatPrevButton)
        // The previous button only closes this screen, and nothing entered here is saved.
        quotprev.setOnClickListener {

            finish()
        }

    }


    /**
     * This overload builds a new spinner dialog that neither back presses nor outside touches can
     * cancel, and stores it in progressdialog. It then hands the rows and the count to the result
     * consumer. The dialog is not shown here.
     */
    @SuppressLint("CheckResult")
    fun sentToServer(sendList: ArrayList<sendQVActivityFormulaModel>, activityCount: Int) {

        progressdialog = ProgressDialog(this)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.isIndeterminate = true
        progressdialog!!.setCanceledOnTouchOutside(false)
        progressdialog!!.setCancelable(false)

        val subCategoryPrefs = getSharedPreferences("SubCategory", Context.MODE_PRIVATE)
        val subCategoryID = subCategoryPrefs.getString("SubCategoryId", "")
        // checkInternetConnectivity emits a single Boolean for reachability. The check runs on the
        // io scheduler, the start consumer runs when the subscription begins, and the result
        // reaches the consumer on the main thread.
        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(SentToServerStartConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActhostSentToServerConsumer(this, sendList, activityCount))
    }


    /**
     * Used for the edit path of the save button. It replaces progressdialog with a new
     * non-cancelable spinner before the check, so the consumers receive this dialog through the
     * activity.
     */
    @SuppressLint("CheckResult")
    fun getUpdateRemarkToServer(remarksUpdateModel: UpdateRemarksDetails, list: ArrayList<sendQVActivityFormulaModel>) {

        progressdialog = ProgressDialog(this)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.isIndeterminate = true
        progressdialog!!.setCanceledOnTouchOutside(false)
        progressdialog!!.setCancelable(false)


        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(UpdateRemarkDisposableConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UpdateRemarkConsumer(this, remarksUpdateModel, list))
    }

    /**
     * Used for the add path of the save button. Its dialog setup matches getUpdateRemarkToServer,
     * and only the consumer classes differ.
     */
    @SuppressLint("CheckResult")
    fun getAddRemarksToServer(remarksUpdateModel: UpdateRemarksDetails, list: ArrayList<sendQVActivityFormulaModel>) {

        progressdialog = ProgressDialog(this)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.isIndeterminate = true
        progressdialog!!.setCanceledOnTouchOutside(false)
        progressdialog!!.setCancelable(false)


        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(AddRemarksDisposableConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddRemarksSaveConsumer(this, remarksUpdateModel, list))
    }

    /**
     * This method does not create progressdialog. It reuses the one built by sentToServer(list,
     * count), getUpdateRemarkToServer or getAddRemarksToServer. If none of those ran first, the
     * `!!` in the progress runnable throws NullPointerException.
     */
    @SuppressLint("CheckResult")
    fun saveToServer(projectUpdateModel: sendQVActivityFormulaModel, quotVersionUpdate: QuotVersionUpdate) {
        // The single model is wrapped in a one-element list because the consumer takes a list of
        // rows.
        val list = ArrayList<sendQVActivityFormulaModel>()
        list.add(projectUpdateModel)

        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(SaveToServerStartConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveToServerConsumer(this, list))
    }

    /**
     * Wraps one row in a list like saveToServer, but routes it to the update consumers. Like
     * saveToServer, it builds no dialog of its own.
     */
    @SuppressLint("CheckResult")
    fun updateServer(projectUpdateModel: sendQVActivityFormulaModel, quotVersionUpdate: QuotVersionUpdate) {
        val list = ArrayList<sendQVActivityFormulaModel>()
        list.add(projectUpdateModel)

        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(UpdateServerShowConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UpdateServerGroupConsumer(this, list))
    }

    /**
     * This overload reads qVersion from preferences at call time rather than using the field. The
     * value can be null and is passed to the consumer as it is, together with the action string.
     */
    @SuppressLint("CheckResult")
    fun sentToServer(quotVersionUpdate: QuotVersionUpdate, action: String) {

        val quotationModel = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val qVersion = quotationModel.getString("qVersion", "")
        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(SentToServerStepStartConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SentToServerStep(this, qVersion, quotVersionUpdate, action))
    }

    /**
     * Passes the final update model and the action string straight to the consumer, with no
     * preference reads and no new dialog.
     */
    @SuppressLint("CheckResult")
    fun quotVersionUpdattionFinal(quotVersionUpdate: QuotVersionUpdateFinal, action: String) {


        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(QuotVersionUpdateStartConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActhostQuotVersionUpdateConsumer(this, quotVersionUpdate, action))
    }

    /**
     * Reads both the version and the quotation ID from "QuotationModel" when called, so values
     * stored by an earlier step are the ones the consumer receives.
     */
    @SuppressLint("CheckResult")
    fun getDetailsServer(list: ArrayList<sendQVActivityFormulaModel>, quotVersionUpdate: QuotVersionUpdate) {
        val quotationModel = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val qVersion = quotationModel.getString("qVersion", "")
        val quotationID = quotationModel.getString("quotationID", "")
        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(DetailsDisposableConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DetailsSaveConsumer(this, qVersion, quotationID, list, quotVersionUpdate))
    }

    /**
     * The creation model and the rows go to the consumer. The quotVersionUpdate argument is
     * accepted but not forwarded.
     */
    @SuppressLint("CheckResult")
    fun quotVersionCreation(list: ArrayList<sendQVActivityFormulaModel>, creation: QuotVersionCreation, quotVersionUpdate: QuotVersionUpdate) {

        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(QuotVersionCreationDisposableConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActhostQuotVersionCreationConsumer(this, creation, list))
    }


    /**
     * Hands the update model and rows to the consumer. It differs from quotVersionUpdattionDraft
     * only in which consumer classes receive them.
     */
    @SuppressLint("CheckResult")
    fun quotVersionUpdattion(list: ArrayList<sendQVActivityFormulaModel>, quotVersionUpdate: QuotVersionUpdate) {


        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(QuotVersionUpdattionDisposableConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QuotVersionUpdattionConsumer(this, quotVersionUpdate, list))
    }

    /**
     * Same flow as quotVersionUpdattion, with the draft consumer classes.
     */
    @SuppressLint("CheckResult")
    fun quotVersionUpdattionDraft(list: ArrayList<sendQVActivityFormulaModel>, quotVersionUpdate: QuotVersionUpdate) {

        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(QuotVersionUpdattionDraftDisposableConsumer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(QuotVersionUpdattionDraftConsumer(this, quotVersionUpdate, list))
    }


    /**
     * finish() marks the activity to close before the default back handling runs. The toolbar home
     * item calls this method too, so both exits behave the same.
     */
    override fun onBackPressed() {

        finish()
        super.onBackPressed()
    }

    /**
     * Inner class holding the views of one quot_act_cost_list_item row, looked up once when the
     * holder is created so binding does not search the layout again.
     */
    inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.quot_act_cost_list_item, parent, false)) {
        internal val card1: CardView = itemView.findViewById(R.id.cardView)

        internal val catName: TextView = itemView.findViewById(R.id.catName)

        internal val matName: TextView = itemView.findViewById(R.id.matName)
        internal val rate: TextView = itemView.findViewById(R.id.rate)
        internal val formula: TextView = itemView.findViewById(R.id.formula)
        internal val totalPrice: TextView = itemView.findViewById(R.id.totalPrice)
        internal val salesPrice: TextView = itemView.findViewById(R.id.salesPrice)
        internal val imageView2: ImageView = itemView.findViewById(R.id.imageView2)
    }

    /**
     * tempList is what the list shows and what getItemCount counts. originalList is the source
     * that filtering starts from. projectlist and context are kept only as properties of the
     * adapter.
     */
    inner class QuotationAdapter(
            var tempList: ArrayList<ActivityModel>,
            var originalList: ArrayList<ActivityModel>,
            var projectlist: String,
            var context: QuotationCatrgoryActhostActivity) : RecyclerView.Adapter<ViewHolder>(), Filterable {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context), parent)

        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {


            // Each text field gets a ": " prefix. The rate also gets a dollar sign, so a rate of
            // 120 shows as ": $120".
            holder.catName.text = ": " + tempList[position].activityName
            holder.matName.text = ": " + tempList[position].parameterVName
            holder.rate.text = ": $" + tempList[position].activityRate
            holder.formula.text = ": " + tempList[position].formulaName
            // Totals and sales prices are shown as fixed zeros. This matches the 0.00 values put
            // in each row by the save button handler.
            holder.totalPrice.text = ": $0.00"
            holder.salesPrice.text = ": $0.00"
            // The row's position is stored as the tag on the name view, so code holding only that
            // view can map it back to an index in tempList.
            holder.catName.tag = position


            // The image request uses the icon path as its cache signature, so a cached bitmap is
            // reused only for the same path. Corners are rounded with a 15 dp radius converted to
            // pixels and no margin, and a placeholder shows until the bitmap is delivered to the
            // holder's custom target.
            Glide.with(holder.imageView2.context)
                    .load(tempList[position].activityIconPath)
                    .asBitmap()
                    .signature(StringSignature(tempList[position].activityIconPath))
                    .placeholder(R.drawable.load_image)
                    .transform(RoundedCornersTransformation(holder.imageView2.context, dpToPx(15, holder.imageView2.context),
                            0))
                    .into(QuotationAdapterBindTarget(holder))

        }

        /**
         * The count follows tempList, so after a filter swaps that list the adapter reports the
         * filtered size.
         */
        override fun getItemCount(): Int = tempList.size


        /**
         * Each query filters originalList afresh, and the result replaces tempList.
         */
        override fun getFilter(): Filter = QuotationAdapterFilter(this)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId

        // Only the home and search branches return directly. The cart branch starts CartActivity
        // and then falls through to the superclass result.
        when (id) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.card -> {
                startActivity(Intent(this, CartActivity::class.java))
            }
            R.id.search -> {
                // The search item's action view is cast to the AppCompat SearchView, so the menu
                // must declare that class for this item or the cast throws ClassCastException.
                searchView = item.actionView as SearchView
                searchView!!.queryHint = "Search..."
                searchView?.let { search(it) }
                // Returning false leaves the item to normal processing, so the framework still
                // handles the action view after the listener is attached.
                return false
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Typed text is lower-cased before filtering, but a submitted query is passed as typed, so
     * "Paint" submitted and "Paint" typed reach the filter as different strings.
     */
    private fun search(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                quotationAdapter?.filter?.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                val userInput = newText.toLowerCase()
                quotationAdapter?.filter?.filter(userInput)
                // Returning true marks each text change as handled here.
                return true
            }

        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.quotation_main, menu)
        // The cart item uses a custom action view that contains the badge text view.
        val menuItem = menu.findItem(R.id.card)
        val actionView = menuItem.actionView
        val cartCountBadge = actionView.findViewById<TextView>(R.id.alert_badge)

        // A notification count of "" or "0" hides the badge. Any other value, such as "3", shows
        // it with that text.
        if (!ApplicationSingleton.notiCount.equals("") && !ApplicationSingleton.notiCount.equals("0")) {
            cartCountBadge.visibility = View.VISIBLE
            cartCountBadge.text = "" + ApplicationSingleton.notiCount
        } else {

            cartCountBadge.visibility = View.GONE
        }

        // Clicks on a custom action view do not reach onOptionsItemSelected on their own, so the
        // listener forwards them with the cart menu item.
        actionView.setOnClickListener { onOptionsItemSelected(menuItem) }


        val quotationCountModel = getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE)
        val quotationActivityType = quotationCountModel.getString("activity", "")
        // This check runs after the notification-count check above and sets the same badge again,
        // so the badge's final visibility depends only on whether the stored "activity" value
        // equals "Edit". The match is case-sensitive, unlike the "edit" check in the save
        // button handler.
        if (quotationActivityType.equals("Edit", false)) {
            cartCountBadge.visibility = View.VISIBLE
        } else {

            cartCountBadge.visibility = View.GONE
        }


        return true
    }
}
