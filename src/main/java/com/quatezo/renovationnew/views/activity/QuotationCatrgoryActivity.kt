/*
 * Shows the company's category list for the current quotation and opens the sub-category screen
 * for the tapped row. Screen state (caller tag, quotation number, status, type, version, project
 * name) is read from several SharedPreferences files, and chosen values are written back there
 * before each navigation. onCreate calls sentToServer, which loads categories into
 * QuotationAdapter and then always calls getCartCount. getCartCount stores the quotation version
 * count and invalidates the menu, so onCreateOptionsMenu redraws the cart badge. The progress
 * dialog is created in sentToServer, shown by both loaders, and dismissed only in getCartCount's
 * callbacks, so the two calls must run in that order.
 */
package com.quatezo.renovationnew.views.activity

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Build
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
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.signature.StringSignature
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.MainActivity
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.CategoryMasterModel
import com.quatezo.renovationnew.model.QuotationCount
import com.quatezo.renovationnew.network.PostApi
import com.quatezo.renovationnew.utils.DataUtils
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

class QuotationCatrgoryActivity : AppCompatActivity()
{
    /**
     * Read from the "FromModele" preferences in onCreate and written back under the same key
     * before every navigation, so each next screen sees the same value.
     */
    var from = ""
    /**
     * Created only in sentToServer; getCartCount dereferences it with !!, so it must not run
     * before sentToServer.
     */
    internal var progressdialog: ProgressDialog? = null
    /**
     * Set only when the search menu item is selected.
     */
    internal var searchView: SearchView? = null

    @Inject
    lateinit var sharedPreferencesUtils: SharedPreferencesUtils

    @Inject
    lateinit var postApi: PostApi


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_proj_category)
        // Injection must come before sentToServer, because postApi is lateinit and reading it
        // earlier throws UninitializedPropertyAccessException.
        ApplicationSingleton.appComponent.inject(this@QuotationCatrgoryActivity)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        var sharedPreferences: SharedPreferences = getSharedPreferences("FromModele", Context.MODE_PRIVATE)
        from = sharedPreferences.getString("from", "").toString()
        var sharedPreferencesQuotation: SharedPreferences = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        val quotationNo = sharedPreferencesQuotation.getString("quotationNo", "")
        val statusMessage = sharedPreferencesQuotation.getString("statusMessage", "")
        val qType = sharedPreferencesQuotation.getString("qType", "")

        var sharedPreferencesProject: SharedPreferences = getSharedPreferences("Project", Context.MODE_PRIVATE)
        var projectName = sharedPreferencesProject.getString("projectName", "")

        var sharedPreferencesFlow: SharedPreferences = getSharedPreferences("QuotationFromModel", Context.MODE_PRIVATE)
        val moduleFlow = sharedPreferencesFlow.getString("moduleFlow", "")

        // The case-sensitive equals extension on a nullable String returns false for null. Later
        // steps in onCreate set this button's visibility again, so the status check at the end
        // decides what is shown.
        if (moduleFlow.equals("variation", false) || moduleFlow.equals("Draft", false))
        {
            appCompatButton.visible()
        }
        else
        {
            appCompatButton.gone()
        }

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = projectName.toString()

        // A blank number gives the subtitle "Category"; for example, a number Q12 gives
        // "Category(Q12)".
        if(quotationNo.equals("",false))
        {
            supportActionBar?.subtitle = "Category"

        }else
        {
            supportActionBar?.subtitle = "Category($quotationNo)"
        }


        // The layout manager is set before any adapter arrives from the asynchronous load.
        categorylist1.layoutManager = LinearLayoutManager(ApplicationSingleton.context)

        // Returns at once; the category list and cart count arrive later through callbacks.
        sentToServer()

        appCompatButton.visible()
        appCompatButton.text = ("Variation Detail")
        // Rewrites "from" so the variation screen reads the same caller value as this one.
        appCompatButton.setOnClickListener {
            val fromEditor = ApplicationSingleton.context!!.getSharedPreferences("FromModele", Context.MODE_PRIVATE).edit()
            fromEditor.putString("from", "" + from)
            fromEditor.apply()

            val intent = Intent(this, QuotationVariationCostActivity::class.java)
            startActivity(intent)
        }

        addFreeText.visible()
        addFreeText.setOnClickListener {
            val fromEditor = ApplicationSingleton.context!!.getSharedPreferences("FromModele", Context.MODE_PRIVATE).edit()
            fromEditor.putString("from", "" + from)
            fromEditor.apply()

            val intent = Intent(this, QuotationFirstTextActivity::class.java)
            startActivity(intent)
        }

        appCompatPrevButton.setOnClickListener {
            finish()
        }


        // An empty or "Draft" status keeps the quotation editable: free text is offered, and the
        // variation button appears only when qType is "v" in any case. For example, status "Draft"
        // with qType "V" shows both buttons, and any other status hides both.
        if (statusMessage.equals("", false) || statusMessage.equals("Draft", false))
        {
            addFreeText.visible()

                if (qType!!.toLowerCase().equals("v"))
                {
                    appCompatButton.visible()
                }
                else
                {
                    appCompatButton.gone()
                }

        }
        else
        {
            addFreeText.gone()
            appCompatButton.gone()
        }



    }


    /**
     * Shows the progress dialog, checks connectivity, then fetches categories with an empty first
     * argument and the company id; both callbacks go on to getCartCount.
     */
    @SuppressLint("CheckResult")
    fun sentToServer()
    {
        progressdialog = ProgressDialog(this)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.isIndeterminate = true
        progressdialog!!.setCanceledOnTouchOutside(false)
        progressdialog!!.setCancelable(false)


        // doOnSubscribe runs on the subscribing thread, so runOnUiThread is needed to show the
        // dialog; the result is observed on the main thread before the Retrofit call is enqueued.
        ReactiveNetwork
            .checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                runOnUiThread {
                    progressdialog!!.show()
                }
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { hasInternet ->

                postApi.getCategoryMasterList("",ApplicationSingleton.compIdValue).enqueue(object : Callback<List<CategoryMasterModel>> {

                    // Even on failure the chain moves on to getCartCount, which is the step that
                    // dismisses the dialog.
                    override fun onFailure(call: Call<List<CategoryMasterModel>>, t: Throwable) {
                        getCartCount()
                    }

                    override fun onResponse(call: Call<List<CategoryMasterModel>>, response: Response<List<CategoryMasterModel>>)
                    {
                        // A null body, as on an error status, is treated like an empty list and
                        // shows "Category not found".
                        if(response.body().isNullOrEmpty())
                        {
                            categorylist1.gone()
                            no_res.visible()
                            status_pqueue.text = "Category not found"
                        }
                        else
                        {
                            // The same list instance is passed as the shown list and the full
                            // list; filtering replaces only the shown list with a new one. The
                            // cast assumes the deserialized list is an ArrayList.
                            quotationAdapter = QuotationAdapter(response.body() as ArrayList<CategoryMasterModel>, response.body() as ArrayList<CategoryMasterModel>,"","")
                            categorylist1.adapter = quotationAdapter
                            no_res.gone()
                            categorylist1.visible()
                        }
                        // Called on both branches so the dialog is dismissed and the badge
                        // refreshed.
                        getCartCount()
                    }
                })
            }
    }

    /**
     * Fetches the version count for the stored quotation version and refreshes the menu; it reuses
     * the dialog that sentToServer created.
     */
    @SuppressLint("CheckResult")
    fun getCartCount()
    {
        var sharedPreferences1: SharedPreferences = getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
        // If the key holds null, the "$qVersion" template below sends the text "null".
        var qVersion = sharedPreferences1.getString("qVersion", "")

        ReactiveNetwork
            .checkInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                runOnUiThread {
                    progressdialog!!.show()
                }
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { hasInternet ->
                postApi.getCartCount("$qVersion",ApplicationSingleton.compIdValue).enqueue(object : Callback<List<QuotationCount>> {
                    override fun onFailure(call: Call<List<QuotationCount>>, t: Throwable) {
                        // Failure still closes the dialog and redraws the menu with the current
                        // badge value.
                        progressdialog!!.dismiss()
                        invalidateOptionsMenu()
                    }

                    override fun onResponse(call: Call<List<QuotationCount>>, response: Response<List<QuotationCount>>) {

                        progressdialog!!.dismiss()
                        // Only the first element's quotationVersionCount is used. It is saved both
                        // to "QuotationCartCount" and via DataUtils under "notiCount" before the
                        // menu is invalidated.
                        if (response.body() != null && !response.body()!!.isEmpty()) {
                            val editor = ApplicationSingleton.context!!.getSharedPreferences("QuotationCartCount", Context.MODE_PRIVATE).edit()
                            editor.putString("cartCount", "" + response.body()!![0].quotationVersionCount)
                            editor.apply()
                            DataUtils.setPref(this@QuotationCatrgoryActivity, "notiCount", "" + response.body()!![0].quotationVersionCount)
                            ApplicationSingleton.RefreshValues(this@QuotationCatrgoryActivity)
                            // invalidateOptionsMenu makes the system call onCreateOptionsMenu
                            // again, which rebuilds the badge.
                            invalidateOptionsMenu()
                        } else {
                            invalidateOptionsMenu()
                        }
                    }
                })
            }
    }


    /**
     * Callers that pass "fromProject" just return. Any other value, including a missing extra
     * (null equals gives false), restarts MainActivity as a fresh task tagged "Cart".
     */
    override fun onBackPressed() {

        if(intent.getStringExtra("fromActivity").equals("fromProject") )
        {
            finish()
        }
        else
        {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("isFrom","Cart")
            startActivity(intent)
            // finishAffinity exists from Jelly Bean on; older systems only finish this activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                finishAffinity()
            else
                finish()
        }

    }
    /**
     * The cart item opens CartActivity and then falls through to the super call. The search item
     * attaches the query listener and returns false. Home reuses the back logic.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id)
        {
            R.id.card ->
            {
                val intent = Intent(this, CartActivity::class.java)
                startActivity(intent)
            }

            R.id.search ->
            {
                // The cast assumes the search item's action view, as inflated from the menu, is a
                // SearchView.
                searchView = item.actionView as SearchView
                searchView!!.queryHint = "Search.."
                if (searchView != null)
                {
                    search(searchView!!)
                }
                return false
            }

            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Both callbacks lowercase the query before filtering. Submit returns false so the SearchView
     * still runs its default submit handling, while change returns true to mark it handled.
     */
    private fun search(searchView: SearchView)
    {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                if (quotationAdapter != null)
                    quotationAdapter!!.filter.filter(query.toLowerCase())
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                val userInput = newText.toLowerCase()
                if (quotationAdapter != null)
                    quotationAdapter!!.filter.filter(userInput)
                return true
            }
        })
    }



    /**
     * Stays null until categories load, so searching before then does nothing.
     */
    var quotationAdapter: QuotationAdapter? = null
    /**
     * The badge is first set from ApplicationSingleton.notiCount, shown unless it is "" or "0".
     * The "activity" check that follows sets visibility last and so decides the result. For
     * example, a count of "3" with activity "View" leaves the text "3" but hides the badge.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.quotation_main,menu)

        val cartMenuItem = menu.findItem(R.id.card)
        val actionview = cartMenuItem.actionView
        val alertBadge = actionview.findViewById<TextView>(R.id.alert_badge)
        if (!ApplicationSingleton.notiCount.equals("") && !ApplicationSingleton.notiCount.equals("0")) {
            alertBadge.visibility = View.VISIBLE
            alertBadge.text = "" + ApplicationSingleton.notiCount
        } else {
            alertBadge.visibility = View.GONE
        }
        // A custom action view does not trigger onOptionsItemSelected by itself, so its clicks are
        // forwarded.
        actionview.setOnClickListener { onOptionsItemSelected(cartMenuItem) }

        var sharedPreferences: SharedPreferences = getSharedPreferences("QuotationCountModel", Context.MODE_PRIVATE)
        if (sharedPreferences.getString("activity", "").equals("Edit", false)) {
            alertBadge.visibility = View.VISIBLE
        } else {
            alertBadge.visibility = View.GONE
        }

        return true
    }

    /**
     * Inflates one category row and caches its card, name and image views.
     */
    inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.proj_category_list_item, parent, false)) {

        internal val card1: CardView
        internal val catName: TextView
        internal val imageView2: ImageView

        init {

            card1 = itemView.findViewById(R.id.cardView)
            catName = itemView.findViewById(R.id.catName)
            imageView2 = itemView.findViewById(R.id.imageView2)


        }
    }

    /**
     * tempList is what the RecyclerView shows, and originalList keeps the full server list for
     * filtering.
     */
    inner class QuotationAdapter(var tempList: ArrayList<CategoryMasterModel>, var originalList: ArrayList<CategoryMasterModel>, var projectlist: String, var plantitem: String)
        : Filterable, RecyclerView.Adapter<ViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            val layoutInflater = LayoutInflater.from(parent.context)
            return ViewHolder(layoutInflater, parent)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {


            holder.catName.text = tempList[position].categoryName
            holder.catName.tag = position

            // The icon path is used both as the URL and as the cache signature, so each path gets
            // its own cached bitmap. The corner transform uses a 15 dp radius.
            Glide.with(holder.imageView2.context)
                .load(tempList[position].iconPath)
                .asBitmap()
                .signature(StringSignature(tempList[position].iconPath))
                .placeholder(R.drawable.load_image)
                .transform(RoundedCornersTransformation(holder.imageView2.context, dpToPx(15, holder.imageView2.context), 0))
                .into(object : BitmapImageViewTarget(holder.imageView2) {
                    override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                        // Scales the loaded bitmap to 110×110 pixels before showing it, in place
                        // of the default handling of the target.
                        holder.imageView2.setImageBitmap(Bitmap.createScaledBitmap(resource, 110, 110, true))
                    }
                })

            holder.card1.tag = position

            // adapterPosition is read at click time, so the index matches the current, possibly
            // filtered tempList. The chosen id and name are saved in the "Category" preferences
            // before the sub-category screen opens.
            holder.card1.setOnClickListener(View.OnClickListener {
                val categoryEditor = ApplicationSingleton.context!!.getSharedPreferences("Category", Context.MODE_PRIVATE).edit()
                categoryEditor.putString("CategoryID", "" + tempList[holder.adapterPosition].categoryID)
                categoryEditor.putString("CategoryName", "" + tempList[holder.adapterPosition].categoryName)
                categoryEditor.apply()

                val fromEditor = ApplicationSingleton.context!!.getSharedPreferences("FromModele", Context.MODE_PRIVATE).edit()
                fromEditor.putString("from", "" + from)
                fromEditor.apply()

                val intent = Intent(ApplicationSingleton.context, QuotationSubCatrgoryActivity::class.java)
                startActivity(intent)


            })
        }

        /**
         * Follows the filtered list, so the count shrinks while a query is active.
         */
        override fun getItemCount(): Int {
            return tempList.size
        }

        override fun getFilter(): Filter {

            return object : Filter() {

                /**
                 * An empty query returns originalList itself; otherwise rows are kept whose
                 * lowercased name contains the query, such as "til" matching "Tiles".
                 */
                override fun performFiltering(charSequence: CharSequence): FilterResults {
                    // A local list: the adapter's own is replaced only in publishResults, on the UI thread.
                    var tempList: ArrayList<CategoryMasterModel>

                    if (charSequence.toString().isEmpty()) {
                        tempList = originalList
                    } else {
                        tempList = originalList
                        val filteredList = ArrayList<CategoryMasterModel>()
                        for (row in tempList) {
                            // Names are lowercased here; both search callbacks lowercase the query.
                            if (row.categoryName!!.toLowerCase().contains(charSequence.toString())) {
                                filteredList.add(row)
                            }
                        }

                        tempList = filteredList
                    }

                    val filterResults = FilterResults()
                    filterResults.values = tempList
                    return filterResults
                }

                override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                    // Runs on the UI thread and replaces only the shown list; originalList is
                    // untouched, so clearing the query restores every row.
                    tempList = filterResults.values as ArrayList<CategoryMasterModel>
                    notifyDataSetChanged()
                }
            }
        }

    }



}
