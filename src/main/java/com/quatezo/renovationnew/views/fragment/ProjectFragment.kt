/*
 * Shows the company's projects as a searchable card list and switches to a quotation screen when
 * one is chosen. After injection in onAttach, onViewCreated either fetches the projects through
 * PostApi behind a connectivity check and a blocking spinner, or, when opened with IsView set to
 * Cart, jumps straight to the project last saved in the Project preferences. Tapping a card stores
 * that project's ids in those preferences, posts a project update, and then calls
 * QuotViewFragment, which hides the list and puts a QuotationFragment into content_frame1. The
 * inner adapter keeps an original and a filtered list, and the action bar search narrows the
 * filtered one by project name; onBackPressedCallback restores the list or finishes the activity.
 */
package com.quatezo.renovationnew.views.fragment

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.res.Configuration
import android.icu.math.BigDecimal
import android.icu.text.NumberFormat
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.MainActivity
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.CompanyModel
import com.quatezo.renovationnew.model.NetProjUpdate
import com.quatezo.renovationnew.model.projUpdateResponse
import com.quatezo.renovationnew.network.PostApi
import com.quatezo.renovationnew.utils.DataUtils
import com.quatezo.renovationnew.utils.QuotViewInterface
import com.quatezo.renovationnew.utils.SharedPreferencesUtils
import com.quatezo.renovationnew.utils.gone
import com.quatezo.renovationnew.utils.visible

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_project.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Bundle keys shared by newInstance, which writes the two arguments, and onCreate, which reads
 * them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ProjectFragment : Fragment(), QuotViewInterface, QuotationFragment.QuotationListener {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Host activity callback, set in onAttach and cleared in onDetach, so it is null whenever the
     * fragment is detached.
     */
    private var listener: OnFragmentInteractionListener? = null
    /**
     * One spinner dialog field shared by sentToServer and sentToUpdate; each call replaces it, and
     * the network callbacks dismiss whichever dialog it holds at that moment.
     */
    internal var progressdialog: ProgressDialog? = null
    @Inject
    lateinit var  sharedPreferencesUtils: SharedPreferencesUtils
    var superwellPrimerItemAdapter: SuperwellPrimerItemAdapter? = null
    internal var item: MenuItem? = null
    /**
     * Points at this fragment once onViewCreated runs; it is handed to the project adapter so that
     * a card tap can reach QuotViewFragment.
     */
    internal var quotViewInterface: QuotViewInterface? = null
    internal var menu1: Menu? = null
    @Inject
    lateinit var postApi: PostApi
    /**
     * Copied from the IsView argument; only the value Cart changes the start-up path.
     */
    var isView = ""
    internal var searchView: SearchView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            param1 = arguments!!.getString(ARG_PARAM1)
            param2 = arguments!!.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_project, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        quotViewInterface = this
        // String concatenation turns a missing IsView value into the text null rather than a null
        // reference, so a missing value takes the fetch path below.
        isView = "" + arguments!!.getString("IsView")
        (activity as AppCompatActivity).supportActionBar!!.setTitle("Projects")
        // The header background is picked by orientation, portrait and landscape each with their
        // own drawable; any other orientation value leaves it unchanged.
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            (activity as AppCompatActivity)
                .supportActionBar!!.setBackgroundDrawable(resources.getDrawable(R.drawable.projects_header_bg))
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (activity as AppCompatActivity)
                .supportActionBar!!.setBackgroundDrawable(resources.getDrawable(R.drawable.proj_head))
        }

        list.setLayoutManager(LinearLayoutManager(context))
        projTextView.setText("" + ApplicationSingleton.compName)

        // Cart start: reopen the quotation of the project last stored by a card tap, reading the
        // same projectId and projectName keys the adapter writes; missing keys give empty strings.
        if (isView == "Cart") {
            val data = context!!.getSharedPreferences("Project", Context.MODE_PRIVATE)
            val projNo = "${data.getString("projectId", "")}"
            val projName = "${data.getString("projectName", "")}"
            quotViewInterface!!.QuotViewFragment(projNo, projName)
        } else {
            // Normal start: load the project list and reset the projCount preference to 0, the
            // opposite of the 1 that QuotViewFragment stores, then ask ApplicationSingleton to
            // refresh its values.
            sentToServer()
            DataUtils.setPref(context, "projCount", "0")
            ApplicationSingleton.RefreshValues(context!!)
        }
    }

    /**
     * Switches this screen from the project list to a quotation: marks projCount as 1, hides the
     * list and card, shows content_frame1, retitles the action bar with the project name as
     * subtitle, and replaces content_frame1 with a QuotationFragment.
     */
    override fun QuotViewFragment(projectNo: String, projectName: String) {

        DataUtils.setPref(context, "projCount", "1")
        ApplicationSingleton.RefreshValues(context!!)
        gone(list)
        gone(cardView)
        visible(content_frame1)

        (activity as AppCompatActivity).apply {
            supportActionBar!!.title = "Quotation"
            supportActionBar!!.subtitle = "" + projectName
        }

        val orientation = activity!!.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            (activity as AppCompatActivity)
                .supportActionBar!!.setBackgroundDrawable(resources.getDrawable(R.drawable.quotation_header_bg))
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (activity as AppCompatActivity)
                .supportActionBar!!.setBackgroundDrawable(resources.getDrawable(R.drawable.quot_head))
        }

        // QuotationFragment receives the project number and name, with the date left empty.
        val bundle = Bundle()
        bundle.putString("projectNo", "" + projectNo)
        bundle.putString("projectName", "" + projectName)
        bundle.putString("date", "")

        val quotationFragment = QuotationFragment()
        quotationFragment.setArguments(bundle)

        // The replacement goes through the host activity's fragment manager, so the context must
        // be a FragmentActivity; the transaction is not added to the back stack, which is why
        // onBackPressedCallback restores the list by hand.
        val transaction = (context as FragmentActivity).supportFragmentManager.beginTransaction()
        transaction.replace(R.id.content_frame1, quotationFragment)
        transaction.commit()
    }

    @SuppressLint("RestrictedApi", "SetTextI18n")
    fun onBackPressedCallback() {
        // A hidden list means the quotation view is showing; going back then restores the Projects
        // title and the list and has MainActivity redisplay the project screen, while with the
        // list visible or the view gone the back press finishes the activity.
        if (list != null &&
            list.visibility == View.GONE
        ) {
            (activity as AppCompatActivity).apply {
                supportActionBar!!.title = "Projects"
                supportActionBar!!.subtitle = ""
            }
            val orientation = activity!!.resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                (activity as AppCompatActivity)
                    .supportActionBar!!.setBackgroundDrawable(resources.getDrawable(R.drawable.quotation_header_bg))
            }
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                (activity as AppCompatActivity)
                    .supportActionBar!!.setBackgroundDrawable(resources.getDrawable(R.drawable.quot_head))
            }
            visible(list)
            MainActivity.isFrom = "Project"
            setHasOptionsMenu(true)
            (activity as MainActivity).displayView(R.id.project)
        } else {
            (activity as MainActivity).finish()
        }
    }

    /**
     * Fetches the projects for ApplicationSingleton.compIdValue and fills the list; the spinner
     * appears when the connectivity check is subscribed, and the Retrofit request is queued when
     * the check emits.
     */
    @SuppressLint("CheckResult")
    fun sentToServer() {
        progressdialog = ProgressDialog(context)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.setIndeterminate(true)
        progressdialog!!.setCanceledOnTouchOutside(false)
        // The user cannot dismiss the dialog, so it stays until onResponse or onFailure closes it.
        progressdialog!!.setCancelable(false)

        // With subscribeOn io the doOnSubscribe hook runs on a background thread, which is why the
        // dialog is shown through runOnUiThread.
        val connectivityCheck = ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe(object : Consumer<Disposable> {
                @Throws(Exception::class)
                override fun accept(disposable: Disposable) {
                    activity!!.runOnUiThread(object : Runnable {
                        override fun run() {
                            progressdialog!!.show()
                        }
                    })
                }
            })

        // observeOn mainThread delivers the check result on the UI thread, where the request is
        // queued and the list views may be touched.
        connectivityCheck.subscribeOn(
            Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Boolean> {
                @Throws(Exception::class)
                override fun accept(aBoolean: Boolean) {

                    postApi.getProjectName(ApplicationSingleton.compIdValue).enqueue(object :
                        Callback<List<CompanyModel>> {
                        override fun onResponse(call: Call<List<CompanyModel>>,
                                                response: Response<List<CompanyModel>>) {
                            progressdialog!!.dismiss()
                            // The body is cast to ArrayList; a null body, as Retrofit gives for an
                            // error response, or an empty list shows no_res instead of the list.
                            val compModelArrayList = response.body() as ArrayList<CompanyModel>?

                            if (compModelArrayList != null && compModelArrayList.size > 0) {
                                // The same list is passed as both the shown and the original list,
                                // so the adapter starts by showing every project.
                                superwellPrimerItemAdapter =
                                    SuperwellPrimerItemAdapter(compModelArrayList, compModelArrayList, quotViewInterface!!
                                    )
                                list.setAdapter(superwellPrimerItemAdapter)
                                visible(list)
                                gone(no_res)
                            } else {
                                gone(list)
                                visible(no_res)
                            }

                        }
                        override fun onFailure(call: Call<List<CompanyModel>>,
                                               t: Throwable) {
                            // On failure only the dialog is closed; list and no_res keep whatever
                            // visibility they had.
                            progressdialog!!.dismiss()
                        }
                    })


                }
            })

    }

    /**
     * Forwards a Uri to the host only while attached, since listener is null after onDetach.
     */
    fun onButtonPressed(uri: Uri) {
        if (listener != null) {
            listener!!.onFragmentInteraction(uri)
        }
    }

    /**
     * Dependencies are injected here, before onViewCreated can call sentToServer, which needs
     * postApi. A host that does not implement OnFragmentInteractionListener makes the attach fail
     * with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ApplicationSingleton.appComponent.inject(this)
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    @SuppressLint("PrivateResource", "ResourceType")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items from an earlier inflation from being doubled when the main
        // menu is inflated again.
        menu.clear()
        inflater.inflate(R.menu.main, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Only the search item is handled, by wiring its SearchView to the adapter filter; false is
     * returned in every case, so the selection still passes on to any other handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.search -> {
                searchView = item.actionView as SearchView
                searchView!!.queryHint = "Search Project"
                if (searchView != null) {
                    search(searchView!!)
                }
            }
            else -> return false
        }
        return false
    }

    /**
     * Both submit and every text change lowercase the query and run it through the adapter filter;
     * nothing happens before the project list has loaded and the adapter exists. Submit returns
     * false so the SearchView's default submit handling still runs.
     */
    private fun search(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                if (superwellPrimerItemAdapter != null) {
                    superwellPrimerItemAdapter!!.filter.filter(s.toLowerCase())
                }
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                val text = newText.toLowerCase()
                if (superwellPrimerItemAdapter != null) {
                    superwellPrimerItemAdapter!!.filter.filter(text)
                }
                return true
            }
        })
    }

    /**
     * Required by QuotationFragment.QuotationListener; no action is taken.
     */
    override fun QuotationInteraction(uri: Uri) {

    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    /**
     * Holds the views of one project_list_item row, looked up once when the row is inflated.
     */
    inner class ViewHolder
    constructor(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.project_list_item, parent, false)) {
        internal val projectName: TextView
        internal val cardView: CardView
        internal val nameTextView: TextView
        internal val locationTextView: TextView
        internal val phoneTextView: TextView
        internal val emailTextView: TextView
        internal val TotalAmtTextView: TextView
        internal val AmtTextView: TextView
        internal val progressBar: ProgressBar

        init {
            projectName = itemView.findViewById(R.id.projTextView)
            cardView = itemView.findViewById(R.id.cardView)
            nameTextView = itemView.findViewById(R.id.nameTextView)
            locationTextView = itemView.findViewById(R.id.locationTextView)
            phoneTextView = itemView.findViewById(R.id.phoneTextView)
            emailTextView = itemView.findViewById(R.id.emailTextView)
            TotalAmtTextView = itemView.findViewById(R.id.TotalAmtTextView)
            AmtTextView = itemView.findViewById(R.id.AmtTextView)
            progressBar = itemView.findViewById(R.id.progressBar)
        }
    }

    /**
     * Backs the project list: originalList keeps every project from the server, tempList is what
     * is shown and filtered, and quotViewInterface receives the project chosen by a tap once
     * sentToUpdate has had a response.
     */
    inner class SuperwellPrimerItemAdapter(var tempList: ArrayList<CompanyModel>,
                                           var originalList: ArrayList<CompanyModel>, var quotViewInterface: QuotViewInterface) : RecyclerView.Adapter<ViewHolder>(), Filterable {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return this@ProjectFragment.ViewHolder(LayoutInflater.from(parent.context), parent)
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val compModel = tempList[position]

            // Empty text fields are replaced by placeholder texts such as No Project Name.
            holder.projectName.setText(if ("" == compModel.getProjectName())
                "No Project Name"
            else
                compModel.getProjectName())
            holder.nameTextView.setText(compModel.getCustomerName())

            // projectAddress must not be null. The address text depends on which parts are empty:
            // block, building, street and country all empty gives Not available; an empty block
            // gives street, country and postal code only; an empty building keeps the BLK and
            // floor-unit lines without a building name. For example block 12, street X Road, floor
            // 03, unit 45 and no building give BLK 12 X Road, then #03-45, then country and postal
            // code, on three lines.
            val projectAddressModel = compModel.projectAddress
            holder.locationTextView.setText(if ("" == projectAddressModel!!.getBlockNo() && "" == projectAddressModel.getBuildingName() && "" == projectAddressModel.getStreetName() && "" == projectAddressModel.getCountry())
                "Not available"
            else
                if ("" == projectAddressModel!!.getBlockNo())
                    "" + (projectAddressModel.getStreetName() + ",\n"
                        + projectAddressModel.getCountry() + " "
                        + projectAddressModel.getPostalCode())
                else if ("" == projectAddressModel.getBuildingName())
                    "" + ("BLK " + projectAddressModel.getBlockNo() + " " + projectAddressModel.getStreetName() + ",\n"
                        + "#" + projectAddressModel.getFloorNo() + "-" + projectAddressModel.getUnitNo() + ",\n"
                        + projectAddressModel.getCountry() + " "
                        + projectAddressModel.getPostalCode())
                else
                    ("BLK " + projectAddressModel.getBlockNo() + " " + projectAddressModel.getStreetName() + ",\n"
                        + "#" + projectAddressModel.getFloorNo() + "-" + projectAddressModel.getUnitNo() + " " + projectAddressModel.getBuildingName() + ",\n"
                        + projectAddressModel.getCountry() + " "
                        + projectAddressModel.getPostalCode()))
            holder.phoneTextView.setText(if ("" == compModel.getPhoneNo())
                "No MobileNum"
            else
                compModel.getPhoneNo())
            holder.emailTextView.setText(if ("" == compModel.getEmailID())
                "No E-Mail"
            else
                compModel.getEmailID())
            holder.TotalAmtTextView.setText(if ("" == compModel.getProjectAmount())
                "No Amt"
            else {
                // Amounts are parsed as decimals and formatted as currency for the en-SG locale; a
                // non-numeric amount string makes the BigDecimal constructor throw. The println
                // only writes the same text to standard output.
                val currencyInstance = NumberFormat.getCurrencyInstance(Locale("en", "sg"))
                println(currencyInstance.format(BigDecimal("" + compModel.getProjectAmount())))
                "" + currencyInstance.format(BigDecimal("" + compModel.getProjectAmount()))
            })

            // The received amount follows the same rule as the project total above.
            holder.AmtTextView.setText(if ("" == compModel.getReceivedAmount())
                "No Amt"
            else {
                val currencyInstance = NumberFormat.getCurrencyInstance(Locale("en", "sg"))
                println(currencyInstance.format(BigDecimal("" + compModel.getReceivedAmount())))
                "" + currencyInstance.format(BigDecimal("" + compModel.getReceivedAmount()))
            })

            // Progress falls back to 0 when empty; otherwise the text must be a plain integer, so
            // 40 sets the bar to 40, while any other text throws NumberFormatException.
            holder.progressBar.setProgress(if ("" == compModel.getProgress())
                0
            else
                Integer.parseInt(compModel.getProgress()))

            holder.projectName.setTag(position)
            holder.cardView.setTag(position)
            // A tap stores the project's and customer's ids and names in the Project preferences,
            // the same keys the Cart start path reads, then posts the project update.
            holder.cardView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val data = context!!.getSharedPreferences("Project", Context.MODE_PRIVATE)
                    val editor = data.edit()
                    val custModel = tempList[holder.getAdapterPosition()]

                    editor.putString("projectId", "" + custModel.getProjectID())
                    editor.putString("projectName", "" + custModel.getProjectName())
                    editor.putString("customerName", "" + custModel.getCustomerName())
                    editor.putString("customerID", "" + custModel.getCustomerID())
                    // apply writes to disk in the background, but the new values are visible to
                    // later reads of these preferences at once.
                    editor.apply()

                    sentToUpdate("" + tempList[position].getProjectID(), custModel.getProjectName()!!)
                }
            })
        }


        override fun getItemCount(): Int {
            return tempList.size
        }

        /**
         * Matches the query as a substring of the lowercased project name, and search has already
         * lowercased the query, so tow matches Tower Block. Each run starts again from
         * originalList, so both narrowing and widening the query work, and an empty query restores
         * every project. Project names must not be null.
         */
        override fun getFilter(): Filter {
            return object : Filter() {
                override fun performFiltering(charSequence: CharSequence): FilterResults {
                    if (charSequence.toString().length == 0) {
                        tempList = originalList
                    } else {
                        tempList = originalList
                        val filteredList = ArrayList<CompanyModel>()
                        val iterator = tempList.iterator()
                        while (iterator.hasNext()) {
                            val compModel = iterator.next()
                            if (compModel.getProjectName()!!.toLowerCase().contains(charSequence.toString())) {
                                filteredList.add(compModel)
                            }
                        }
                        tempList = filteredList
                    }
                    val filterResults = FilterResults()
                    filterResults.values = tempList
                    return filterResults
                }

                override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                    // The published list becomes the shown one and the whole list is redrawn.
                    tempList = filterResults.values as ArrayList<CompanyModel>
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Posts the chosen project id and the current user id for
         * ApplicationSingleton.compIdValue, with the same spinner and connectivity steps as
         * sentToServer, then opens the quotation view. projectID must be an integer string, or
         * Integer.parseInt throws before any request is made.
         */
        @SuppressLint("CheckResult")
        fun sentToUpdate(projectID: String, projectName: String) {

            val projectUpdate = NetProjUpdate()
            projectUpdate.projectID = Integer.parseInt(projectID)
            projectUpdate.userID = ApplicationSingleton.userid

            // Stored in the fragment's shared progressdialog field, which the callbacks below
            // dismiss.
            progressdialog = ProgressDialog(this@ProjectFragment.context)
            progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressdialog!!.setMessage("Please wait..")
            progressdialog!!.setIndeterminate(true)
            progressdialog!!.setCanceledOnTouchOutside(false)
            progressdialog!!.setCancelable(false)

            val connectivityCheck = ReactiveNetwork
                .checkInternetConnectivity().subscribeOn(
                    Schedulers.io())
                .doOnSubscribe(object : Consumer<Disposable> {
                    @Throws(Exception::class)
                    override fun accept(disposable: Disposable) {
                        this@ProjectFragment.activity!!.runOnUiThread(object : Runnable {
                            override fun run() {
                                progressdialog!!.show()
                            }
                        })
                    }
                })

            connectivityCheck.subscribeOn(
                Schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Boolean> {
                    @Throws(Exception::class)
                    override fun accept(aBoolean: Boolean) {
                        postApi.projUpdation(ApplicationSingleton.compIdValue, projectUpdate).enqueue(object : Callback<projUpdateResponse> {

                            override fun onResponse(call: Call<projUpdateResponse>, response: Response<projUpdateResponse>) {
                                progressdialog!!.dismiss()
                                // Any response, whatever its status message, leads on to the
                                // quotation view for this project; only a failure leaves the list
                                // showing.
                                if (response.body()?.statusMessage.equals("UPDATED")) {
                                    quotViewInterface.QuotViewFragment(projectID, projectName)
                                } else {
                                    quotViewInterface.QuotViewFragment(projectID, projectName)
                                }
                            }

                            override fun onFailure(call: Call<projUpdateResponse>, t: Throwable) {
                                progressdialog!!.dismiss()
                            }
                        })
                    }
                })


        }
    }

    /**
     * Builds the fragment with its arguments set before it is attached, so onCreate finds them.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): ProjectFragment {
            val fragment = ProjectFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }


}
