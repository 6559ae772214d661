/*
 * Lists the sub-categories of the category saved in shared preferences, loads them from the
 * server, lets the user filter them by name, and moves on to the next quotation screen. onCreate
 * sets the toolbar from the stored project name and quotation number, then calls sentToServer.
 * sentToServer shows a blocking spinner, runs a connectivity check, and then asks postApi for the
 * list. A non-empty reply builds a QuotationAdapter, and anything else shows the no-result view.
 * Tapping a card saves the chosen sub-category to the "SubCategory" preferences before
 * QuotationCatrgoryActActivity starts, and the search menu item sends lowercased queries to the
 * adapter's Filter.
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

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.signature.StringSignature
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.SubCategoryMasterModel
import com.quatezo.renovationnew.network.PostApi
import com.quatezo.renovationnew.utils.SharedPreferencesUtils
import com.quatezo.renovationnew.utils.dpToPx
import com.quatezo.renovationnew.utils.gone
import com.quatezo.renovationnew.utils.visible

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlinx.android.synthetic.main.activity_proj_category.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The injected fields stay uninitialised until appComponent.inject runs in onCreate, so nothing
 * may touch postApi before that call.
 */
class QuotationSubCatrgoryActivity : AppCompatActivity() {
    @Inject
    lateinit var sharedPreferencesUtils: SharedPreferencesUtils
    @Inject
    lateinit var postApi: PostApi
    /**
     * Stays null until the first non-empty response, so search queries typed before then are
     * ignored by the null checks in search.
     */
    var quotationAdapter: QuotationAdapter? = null
    /**
     * A new dialog is built on every sentToServer call, and the Retrofit callbacks dismiss
     * whichever one is current.
     */
    internal var progressdialog: ProgressDialog? = null
    internal var searchView: SearchView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_proj_category)
        // Injection has to come before sentToServer below, because a lateinit postApi read earlier
        // throws UninitializedPropertyAccessException.
        ApplicationSingleton.appComponent.inject(this)

        val quotationSharedPreferences = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val quotationNo = quotationSharedPreferences.getString("quotationNo", "")

        val myPreferences = getSharedPreferences("Project", Context.MODE_PRIVATE)
        val projectName = myPreferences.getString("projectName", "")

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("" + projectName)
        // A missing key reads as the "" default and gives plain "Sub Category", while a stored
        // "Q12" gives "Sub Category(Q12)".
        if (quotationNo == "") {
            supportActionBar?.setSubtitle("Sub Category")
        } else {
            supportActionBar?.setSubtitle("Sub Category(" + quotationNo + ")")
        }
        categorylist1.layoutManager = LinearLayoutManager(ApplicationSingleton.context)
        sentToServer()
        // The next button writes no SubCategory preferences, so the next screen reads whatever
        // selection was saved last.
        appCompatButton.setOnClickListener {
            val intent = Intent(this, QuotationCatrgoryActActivity::class.java)
            startActivity(intent)
        }

        appCompatPrevButton.setOnClickListener {
            finish()
        }

    }

    @SuppressLint("CheckResult")
    fun sentToServer() {
        progressdialog = ProgressDialog(this)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.isIndeterminate = true
        progressdialog!!.setCanceledOnTouchOutside(false)
        progressdialog!!.setCancelable(false)
        val categoryPrefs = getSharedPreferences("Category", MODE_PRIVATE)
        // If no category was saved, this yields "" and that is the value sent to the server.
        val categoryId = categoryPrefs.getString("CategoryID", "")

        // doOnSubscribe runs on an io thread because of the subscribeOn that follows it, which is
        // why show() goes through runOnUiThread, while the subscribe lambda runs on the main
        // thread because of observeOn.
        ReactiveNetwork.checkInternetConnectivity()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { runOnUiThread { progressdialog!!.show() } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { b ->

                    postApi.getSubCategoryMasterList("" + categoryId,
                            ApplicationSingleton.compIdValue)
                            .enqueue(object : Callback<List<SubCategoryMasterModel>> {
                                // On failure the dialog is dismissed and the views stay as the
                                // layout left them.
                                override fun onFailure(call: Call<List<SubCategoryMasterModel>>, t: Throwable) {
                                    progressdialog!!.dismiss()
                                }

                                @SuppressLint("SetTextI18n")
                                override fun onResponse(call: Call<List<SubCategoryMasterModel>>, response: Response<List<SubCategoryMasterModel>>) {
                                    progressdialog!!.dismiss()
                                    // A null body, for example from an unsuccessful response, and
                                    // an empty list both take the no-result branch.
                                    if (response?.body() != null && !response?.body()!!.isEmpty()) {
                                        // The cast requires the deserialised list to be an
                                        // ArrayList. Filtering only reassigns tempList, so
                                        // originalList keeps the full reply for later searches.
                                        quotationAdapter = QuotationAdapter(response?.body() as ArrayList<SubCategoryMasterModel>,
                                                response?.body() as ArrayList<SubCategoryMasterModel>, "", "")
                                        categorylist1.setAdapter(quotationAdapter)
                                        no_res.gone()
                                        categorylist1.visible()
                                    } else {
                                        categorylist1.gone()
                                        no_res.visible()
                                        status_pqueue.setText("SubCategory not found")
                                    }
                                }
                            })
                }
    }

    /**
     * It is an inner class so click handlers can call the activity's startActivity. tempList holds
     * the rows shown, and originalList is the source every filter pass starts from.
     */
    inner class QuotationAdapter(var tempList: ArrayList<SubCategoryMasterModel>,
                                 var originalList: ArrayList<SubCategoryMasterModel>,
                                 var projectlist: String, var plantitem: String)
        : RecyclerView.Adapter<ViewHolder>(), Filterable {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context), parent)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.catName.text = tempList[position].subCategoryName
            holder.catName.tag = position
            // The StringSignature keys Glide's cache on iconPath, so a cached image is reused
            // until the path changes. The corner radius is 15dp turned into pixels.
            Glide.with(holder.imageView2.context)
                    .load(tempList[position].iconPath)
                    .asBitmap()
                    .signature(StringSignature(tempList[position].iconPath))
                    .placeholder(R.drawable.load_image)
                    .transform(RoundedCornersTransformation(holder.imageView2.context, dpToPx(15, holder.imageView2.context), 0))
                    .into(object : BitmapImageViewTarget(holder.imageView2) {
                        override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                            // Overriding onResourceReady replaces the default display, so each
                            // icon is set as a 110×110 pixel bitmap whatever the screen density.
                            holder.imageView2.setImageBitmap(Bitmap.createScaledBitmap(resource, 110, 110, true))
                        }
                    })

            holder.card1.tag = position
            // adapterPosition is read when the click happens rather than the bound position, so
            // after a filter the click picks the row now shown.
            holder.card1.setOnClickListener {

                val editor = ApplicationSingleton.context.getSharedPreferences("SubCategory", MODE_PRIVATE).edit()
                editor.putString("SubCategoryId", "" + tempList[holder.adapterPosition].subCategoryID)
                editor.putString("SubCategoryName", "" + tempList[holder.adapterPosition].subCategoryName)
                // apply updates the in-memory preferences at once, so the activity started next
                // already sees these values.
                editor.apply()
                val intent = Intent(ApplicationSingleton.context, QuotationCatrgoryActActivity::class.java)
                startActivity(intent)
            }
        }


        /**
         * Counts the filtered rows, not the original list.
         */
        override fun getItemCount(): Int {
            return tempList.size
        }

        override fun getFilter(): Filter {
            return object : Filter() {
                /**
                 * Runs on the Filter's worker thread. An empty query returns all of originalList,
                 * and otherwise a query such as "tile" keeps a row named "Floor Tiles" because the
                 * name is lowercased before contains.
                 */
                override fun performFiltering(constraint: CharSequence): FilterResults {
                    // A local list: the adapter's own is replaced only in publishResults, on the UI thread.
                    var tempList: ArrayList<SubCategoryMasterModel>
                    val filteredList: ArrayList<SubCategoryMasterModel>
                    if (constraint.toString().isEmpty()) {
                        tempList = originalList
                    } else {
                        tempList = originalList
                        filteredList = ArrayList()
                        for (row in tempList) {
                            // Only the name is lowercased here; both search callbacks lowercase the query.
                            if (row.subCategoryName?.toLowerCase()?.contains(constraint.toString()) == true) {
                                filteredList.add(row)
                            }
                        }
                        tempList = filteredList
                    }
                    val filterResults = FilterResults()
                    filterResults.values = tempList
                    return filterResults
                }

                /**
                 * Runs on the UI thread, swaps in the filtered list and redraws the whole list.
                 */
                override fun publishResults(constraint: CharSequence, results: FilterResults) {
                    tempList = results.values as ArrayList<SubCategoryMasterModel>
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.proj_category_list_item, parent, false)) {
        internal val card1: CardView = itemView.findViewById(R.id.cardView)
        internal val catName: TextView = itemView.findViewById(R.id.catName)
        internal val imageView2: ImageView = itemView.findViewById(R.id.imageView2)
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
            // The listener is attached each time the item is selected. Returning false lets the
            // SearchView expand as usual.
            R.id.search -> {
                searchView = item.actionView as SearchView
                searchView!!.queryHint = "Search..."
                searchView?.let {
                    search(it)
                }
                return false
            }
            // Opens the cart and then falls through to the superclass result.
            R.id.card -> {
                startActivity(Intent(this, CartActivity::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.quotation_sub_main, menu)
        val item = menu.findItem(R.id.card)
        val menuActionView = item.actionView
        val notifiCnt = menuActionView.findViewById<TextView>(R.id.alert_badge)
        // This first sets the badge from notiCount, for example "3" shown as 3.
        if (ApplicationSingleton.notiCount != "" && ApplicationSingleton.notiCount != "0") {
            notifiCnt.visibility = View.VISIBLE
            notifiCnt.text = "" + ApplicationSingleton.notiCount
        } else {
            notifiCnt.visibility = View.GONE
        }
        // A custom action view consumes its own clicks, so the handler sends them back through
        // onOptionsItemSelected to reach the cart branch.
        menuActionView.setOnClickListener {
            onOptionsItemSelected(item)
        }

        val countPrefs1 = getSharedPreferences("QuotationCountModel", MODE_PRIVATE)
        val activity = countPrefs1.getString("activity", "")
        // This overrides the visibility set above, so only an "Edit" value in QuotationCountModel
        // shows the badge, with whatever text it was given.
        if (activity == "Edit") {
            notifiCnt.visibility = View.VISIBLE
        } else {
            notifiCnt.visibility = View.GONE
        }

        return true
    }

    private fun search(mSearchView: SearchView) {
        mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting filters with the lowercased query and returns false, so SearchView still
            // does its default submit handling.
            override fun onQueryTextSubmit(query: String): Boolean {
                if (quotationAdapter != null)
                    quotationAdapter!!.filter.filter(query.toLowerCase())
                return false
            }

            // Each keystroke re-filters from originalList, and returning true marks the change as
            // handled.
            override fun onQueryTextChange(newText: String): Boolean {
                val text = newText.toLowerCase()
                if (quotationAdapter != null)
                    quotationAdapter!!.filter.filter(text)
                return true
            }
        })
    }
}
