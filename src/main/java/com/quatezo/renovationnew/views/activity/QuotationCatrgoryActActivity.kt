/*
 * Shows the activities of a chosen subcategory while building a quotation, lets the user filter
 * them by name, and opens the next screen for the one picked. onCreate reads the quotation number,
 * status and project name from shared preferences to fill the toolbar, then sentToServer checks
 * connectivity and fetches the list through the injected PostApi, filling activityList and the
 * adapter. Tapping a card, or the main button, writes the choice into the "QuotationActivity"
 * preferences before starting the next screen. The menu's search view passes lowercased text to
 * the adapter's Filter, which swaps the rows shown while keeping the full list.
 */
package com.quatezo.renovationnew.views.activity

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.signature.StringSignature
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.gson.Gson
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.ActivityModel
import com.quatezo.renovationnew.network.PostApi
import com.quatezo.renovationnew.utils.SharedPreferencesUtils
import com.quatezo.renovationnew.utils.dpToPx
import com.quatezo.renovationnew.utils.gone
import com.quatezo.renovationnew.utils.visible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.activity_act_list.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import androidx.appcompat.app.AppCompatActivity

class QuotationCatrgoryActActivity : AppCompatActivity() {
    /**
     * Filled by the inject call in onCreate, so it must not be read before that call has run.
     */
    @Inject
    lateinit var postApi: PostApi

    /**
     * Built again on each sentToServer call; dismissed in both Retrofit callbacks.
     */
    internal var progressdialog: ProgressDialog? = null
    internal var searchView : SearchView? = null

    @Inject
    lateinit var sharedPreferencesUtils: SharedPreferencesUtils

    /**
     * Stays null until a non-empty response arrives, which is why both search callbacks check it
     * before filtering.
     */
    var quotationAdapter: QuotationAdapter? = null
    /**
     * Replaced by each response body. It is serialized when the main button is pressed, so a press
     * before any response sends an empty JSON array.
     */
    var activityList = arrayListOf<ActivityModel>()
    /**
     * An empty value or "Draft" shows the main button. Any other status hides it, both here and
     * after the list loads.
     */
    var statusMessage:String=""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_list)
        // Must come before sentToServer below: postApi is lateinit, and reading it before
        // injection throws.
        ApplicationSingleton.appComponent!!.inject(this)
        var sharedPref = getSharedPreferences(
            "QuotationModel",
            Context.MODE_PRIVATE
        )
        val quotationNoValue = sharedPref.getString("quotationNo", "")
         statusMessage = sharedPref.getString("statusMessage", "").toString()

        val project = getSharedPreferences(
            "Project",
            Context.MODE_PRIVATE
        )
        val projectname = project.getString("projectName","")

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Quotation Creation"
        supportActionBar?.title = ""+projectname
        // A missing quotation number gives just "Activity". A value such as "Q12" gives
        // "Activity(Q12)".
        if (quotationNoValue == "") {
            supportActionBar?.subtitle =   "Activity"
        }
        else
        {
            supportActionBar?.subtitle =   "Activity("+quotationNoValue+")"
        }

        val recyclerView = findViewById<RecyclerView>(R.id.categorylist1)
        // The layout manager is set now, but the adapter is attached only when a non-empty
        // response arrives.
        recyclerView.layoutManager = LinearLayoutManager(ApplicationSingleton.context)

        sentToServer()

        // Writes the same qActivitiesID and from values that a card tap writes, but no activity
        // fields. The whole current list goes to the host screen as a JSON extra instead.
        appCompatButton.setOnClickListener {
            val sharedPref = ApplicationSingleton.context!!.getSharedPreferences(
                "QuotationActivity",
                Context.MODE_PRIVATE
            )
            val editor = sharedPref.edit()
            editor.putString("qActivitiesID", "0")
            editor.putString("from", "Activity")
            editor.apply()
            val gson = Gson()
            val activityListJson = gson.toJson(activityList)
            val intent = Intent(this, QuotationCatrgoryActhostActivity::class.java)
            intent.putExtra("activityList",activityListJson)
            startActivity(intent)
        }

        appCompatPrevButton.setOnClickListener {
            finish()
        }

        // Sets the button's visibility at start. The response handler applies the same rule again,
        // because an empty result hides the button.
        if(statusMessage == "" || statusMessage == "Draft"){
            appCompatButton.visible()
        }else {
            appCompatButton.gone()
        }
    }

    /**
     * Shows a spinner that cannot be cancelled, then starts the connectivity check. Once the check
     * emits, the activity request is enqueued, whatever value it emitted.
     */
    @SuppressLint("CheckResult")
    fun sentToServer(){
        //progress dialog setup
        progressdialog = ProgressDialog(this)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.setIndeterminate(true)
        progressdialog!!.setCanceledOnTouchOutside(false)
        progressdialog!!.setCancelable(false)
        val sharedPref = getSharedPreferences(
            "SubCategory",
            Context.MODE_PRIVATE
        )
        // A missing key yields "", which is still sent as the subcategory id.
        val subCategoryId = (sharedPref.getString("SubCategoryId", ""))
        ReactiveNetwork.checkInternetConnectivity()
            .subscribeOn(Schedulers.io()) // "work" on io thread
            .doOnSubscribe {
                // With subscribeOn(io) applied after it, this hook runs on an io thread, so
                // showing the dialog has to be posted to the UI thread.
                runOnUiThread {
                    progressdialog!!.show()
                }
            }
            .subscribeOn(Schedulers.io()) // "work" on io thread
            .observeOn(AndroidSchedulers.mainThread()) // "listen"
            .subscribe { b ->
                val call: Call<List<ActivityModel>> =
                        postApi.getActivityList(subCategoryId.toString(), ApplicationSingleton.compIdValue)
                // Retrofit on Android delivers these callbacks on the main thread, which is why
                // the views below can be touched directly.
                call.enqueue(object : Callback<List<ActivityModel>> {

                    override fun onResponse(
                            call: Call<List<ActivityModel>>,
                            response: Response<List<ActivityModel>>
                    ) {
                        // Dismissed first, so the spinner goes away whether the list turns out
                        // empty or not.
                        progressdialog!!.dismiss()
                        response.let {
                            // A null body, as with an unsuccessful response, becomes an empty
                            // list. That case then shows "Activity not found".
                            val data = response.body() as ArrayList<ActivityModel>? ?: ArrayList()
                            // activityList and the adapter share this same list object.
                            activityList = data
                            if (data.isEmpty()) {
                                categorylist1.gone()
                                appCompatButton.gone()
                                no_res.visible()
                                status_pqueue.text = "Activity not found"
                            }else {
                                // The same list is passed as both the shown list and the original.
                                // Filtering builds new lists, so the original is not changed by a
                                // search.
                                quotationAdapter =
                                        QuotationAdapter(
                                                data,
                                                data,
                                                "",
                                                this@QuotationCatrgoryActActivity
                                        )
                                categorylist1.adapter = quotationAdapter
                                no_res.gone()
                                categorylist1.visible()
                                if(statusMessage == "" || statusMessage == "Draft"){
                                    appCompatButton.visible()
                                }else {
                                    appCompatButton.gone()
                                }
                            }

                        }
                    }
                    // Only the spinner is removed. Views and activityList keep whatever they held
                    // before, and no message is shown.
                    override fun onFailure(
                            call: Call<List<ActivityModel>>,
                            t: Throwable
                    ) {
                        progressdialog!!.dismiss()

                    }

                })
            }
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
            // The search view is the item's action view. A listener is attached to it on each
            // selection, and returning false leaves the item's default handling to run.
            R.id.search -> {
                searchView = item.actionView as SearchView
                searchView!!.queryHint = "Search..."
                searchView?.let { search(it) }
                return false
            }
            // No return here, so this branch falls through to the superclass result after starting
            // the cart screen.
            R.id.card -> {
                startActivity(Intent(this, CartActivity::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * tempList holds the rows currently shown, and originalList is the full set every filter
     * starts from. context is the owning activity, used for preferences and for starting screens.
     */
    inner class QuotationAdapter(var tempList: java.util.ArrayList<ActivityModel>, var originalList: java.util.ArrayList<ActivityModel>, var projectlist: String, var context: QuotationCatrgoryActActivity) : RecyclerView.Adapter<ViewHolder>(), Filterable {
        override fun getItemCount(): Int {
            return tempList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuotationCatrgoryActActivity.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ViewHolder(inflater,parent)
        }
        override fun onBindViewHolder(holder: QuotationCatrgoryActActivity.ViewHolder, position: Int) {
            holder.catName.text = tempList[position].activityName
            holder.descTextView.text = tempList[position].activityRemarks
            holder.catName.tag = position

            // Using the icon path as the signature keys the cache on that path. The corner radius
            // is 15 passed through dpToPx.
            Glide.with(holder.imageView2.context).load(tempList[position].activityIconPath).asBitmap()
                .signature(StringSignature(tempList[position].activityIconPath))
                .placeholder(R.drawable.load_image)
                .transform(
                    RoundedCornersTransformation(
                        holder.imageView2.context,
                        dpToPx(15, holder.imageView2.context),
                        0
                    )
                )
                .into(object : BitmapImageViewTarget(holder.imageView2) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        glideAnimation: GlideAnimation<in Bitmap>
                    ) {
                        // Replaces the default bitmap handling and scales every loaded icon to 110
                        // by 110 pixels before showing it.
                        holder.imageView2.setImageBitmap(Bitmap.createScaledBitmap(resource, 110, 110, true));

                    }
                })

            holder.card1.tag = position

            // The row is read through adapterPosition when the tap happens, so it matches what is
            // on screen even after a filter has changed the list.
            holder.card1.setOnClickListener {
                val sharedPref = context!!.getSharedPreferences(
                    "QuotationActivity",
                    Context.MODE_PRIVATE
                )
                val editor = sharedPref.edit()
                // Each value is stored as its string form, built by concatenating it with "".
                editor.putString("activityID", ""+tempList[holder.adapterPosition].activityID)
                editor.putString("activityName", ""+tempList[holder.adapterPosition].activityName)
                editor.putString("formulaID", ""+tempList[holder.adapterPosition].formulaID)
                editor.putString("formulaName", ""+tempList[holder.adapterPosition].formulaName)
                editor.putString(
                    "formulaTestValue",
                    "" + tempList[holder.adapterPosition].formulaTestValue
                )
                editor.putString("parameterVID", ""+tempList[holder.adapterPosition].parameterVID)
                editor.putString("parameterVType", ""+tempList[holder.adapterPosition].parameterVType)
                editor.putString("activityRate", ""+tempList[holder.adapterPosition].activityRate)
                // These two values are the same ones the main button writes.
                // QuotationDetailsActivity is then started with no extras, so it must get its data
                // from these preferences.
                editor.putString("qActivitiesID", "0")
                editor.putString("from", "Activity")
                editor.apply()

                val intent = Intent(context, QuotationDetailsActivity::class.java)
                context.startActivity(intent)
            }

        }

        override fun getFilter(): Filter {
            return object : Filter() {

                /**
                 * Android's Filter calls this on a worker thread and calls publishResults on the
                 * UI thread.
                 */
                override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
                    // A local list: the adapter's own is replaced only in publishResults, on the UI thread.
                    var tempList: java.util.ArrayList<ActivityModel>
                    // An empty query restores the full original list. For example, the query "pai"
                    // keeps a row named "Painting", because "painting" contains "pai".
                    if (constraint.toString().isEmpty()) {
                        tempList = originalList
                    } else {
                        tempList = originalList
                        val filteredList = ArrayList<ActivityModel>()
                        for (row in tempList) {

                            // Both search callbacks lowercase the query, the name is lowercased here.
                            if (row.activityName.toLowerCase()
                                            .contains(constraint.toString())
                            ) {

                                filteredList.add(row)
                            }
                        }
                        tempList = filteredList
                    }

                    val filterResults = Filter.FilterResults()
                    filterResults.values = tempList
                    return filterResults
                }

                @Suppress("UNCHECKED_CAST")
                override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
                    // Swaps in the filtered list and redraws all rows.
                    tempList = results.values as java.util.ArrayList<ActivityModel>
                    notifyDataSetChanged()
                }
            }
        }

    }
    /**
     * Both callbacks lowercase the text and filter only once an adapter exists. Submit returns
     * false and text change returns true.
     */
    private fun search(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {


                if (quotationAdapter != null) {
                    quotationAdapter!!.filter.filter(query.toLowerCase())
                }
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                val userInput = newText.toLowerCase()



                if (quotationAdapter != null) {
                    quotationAdapter!!.filter.filter(userInput)

                }
                return true
            }
        })
    }


    /**
     * The badge is first set from notiCount. The later check of the "activity" preference then
     * decides its visibility, while the text still comes from notiCount.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.quotation_main, menu)
        val alertMenuItem = menu.findItem(R.id.card)
        val rootView = alertMenuItem.actionView
        val badgeTextView = rootView.findViewById<TextView>(R.id.alert_badge)
        if(ApplicationSingleton.notiCount == "" || ApplicationSingleton.notiCount == "0"){
            badgeTextView.visibility = View.GONE

        }
        else
        {
            badgeTextView.visibility = View.VISIBLE
            badgeTextView.text = ""+ApplicationSingleton.notiCount

        }

        // A custom action view does not trigger menu selection itself, so its clicks are forwarded
        // here to open the cart.
        rootView.setOnClickListener {
            onOptionsItemSelected(alertMenuItem)
        }
        var sharedPreference = getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE)
        var flowType = sharedPreference!!.getString("activity", "")
        if (flowType == "Edit")
        {
            badgeTextView.visibility = View.VISIBLE
        }
        else
        {
            badgeTextView.visibility = View.GONE

        }

        return true
    }
    /**
     * Inflates each row with attachToRoot set to false, since RecyclerView attaches the view
     * itself.
     */
    inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.quot_creation_category_list_item, parent, false)) {
        internal val card1: CardView = itemView.findViewById(R.id.cardView)
        internal val catName: TextView = itemView.findViewById<TextView>(R.id.catName)
        internal val descTextView: TextView = itemView.findViewById<TextView>(R.id.descTextView)
        internal val imageView2: ImageView = itemView.findViewById<ImageView>(R.id.imageView2)
    }
}
