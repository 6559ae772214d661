/*
 * Lists a project's quotations and starts new quotations or variations. onAttach must run first:
 * it injects postApi and sharedPreferencesUtils and checks that the host implements
 * QuotationListener. onViewCreated wires the two buttons and calls getQuotationList. That method
 * shows a blocking spinner while a ReactiveNetwork check runs, then asks PostApi for the list; the
 * reply either fills QuotationHeaderAdapter or shows the empty-state text. The search menu item
 * feeds typed text to that adapter's filter, so searching has no effect until a non-empty list has
 * arrived.
 */
package com.quatezo.renovationnew.views.fragment

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.model.QuotationModel
import com.quatezo.renovationnew.network.PostApi
import com.quatezo.renovationnew.utils.SharedPreferencesUtils
import com.quatezo.renovationnew.utils.gone
import com.quatezo.renovationnew.utils.visible
import com.quatezo.renovationnew.views.activity.QuotationProjectActivity
import com.quatezo.renovationnew.views.adapter.QuotationHeaderAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows a project's quotations (arguments "projectNo", "projectName", "date"), each expanding to its
 * versions. A version opens QuotationProjectActivity; "New Quotation" and "New Variation" start the "Add" flow.
 */
class QuotationFragment : Fragment() {
    /**
     * Filled by appComponent.inject in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var postApi: PostApi
    @Inject
    lateinit var sharedPreferencesUtils: SharedPreferencesUtils
    /**
     * Built anew on every getQuotationList call and null before the first one.
     */
    internal var progressdialog: ProgressDialog? = null
    /**
     * Held only between onAttach and onDetach.
     */
    private var listener: QuotationListener? = null
    /**
     * Stays null until a non-empty list arrives, which is why both search callbacks check it
     * first.
     */
    var quotationHeaderAdapter: QuotationHeaderAdapter? = null
    internal var searchView: SearchView? = null
    /**
     * Sent as the project filter to getQuotationName.
     */
    var projectNo = ""
    var projectName = ""
    var date = ""
    /**
     * Both views are bound in onViewCreated and must not be touched before it.
     */
    internal lateinit var quotationList: RecyclerView
    internal lateinit var noQuotation: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Concatenating with "" turns a missing argument into the text "null", so an absent
            // "projectNo" makes the request ask for project "null".
            projectNo = "" + arguments!!.getString("projectNo")
            projectName = "" + arguments!!.getString("projectName")
            date = "" + arguments!!.getString("date")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_quotation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)

        quotationList = view.findViewById(R.id.quotation_list)
        noQuotation = view.findViewById(R.id.no_quotation)
        quotationList.setLayoutManager(LinearLayoutManager(context))
        // The defaults make this a plain quotation, with qType "" and moduleFlow "new".
        view.findViewById<AppCompatButton>(R.id.newQuotation).setOnClickListener { newQuotation() }
        view.findViewById<AppCompatButton>(R.id.newVariation).setOnClickListener { newQuotation("V", "variation") }

        // Runs on every view creation, so the list reloads whenever the fragment's view is
        // rebuilt.
        getQuotationList()
    }

    /**
     * Loads every quotation of the project (quotationID "0" asks for all) with its versions.
     */
    @SuppressLint("CheckResult")
    fun getQuotationList() {
        // The spinner cannot be cancelled by touch or Back, so only onResponse or onFailure can
        // close it.
        progressdialog = ProgressDialog(context)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.setIndeterminate(true)
        progressdialog!!.setCanceledOnTouchOutside(false)
        progressdialog!!.setCancelable(false)

        // doOnSubscribe runs on the subscribing thread, so the show is posted to the UI thread;
        // activity!! throws if the fragment is already detached.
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

        // The earlier subscribeOn already puts the check on the io scheduler; observeOn delivers
        // its result on the main thread.
        connectivityCheck.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Boolean> {
                @Throws(Exception::class)
                override fun accept(aBoolean: Boolean) {
                    // The Boolean from the check is not read, so the request is sent whether or
                    // not the check reported a connection.
                    postApi.getQuotationName(projectNo, "0", ApplicationSingleton.compIdValue).enqueue(object :
                        Callback<List<QuotationModel>> {
                        override fun onResponse(call: Call<List<QuotationModel>>,
                                                response: Response<List<QuotationModel>>) {
                            progressdialog!!.dismiss()
                            // The cast requires the converter to build an ArrayList. A null body,
                            // such as an unsuccessful HTTP reply, stays null and takes the
                            // empty-state branch.
                            val quotationModelList = response.body() as ArrayList<QuotationModel>?

                            if (quotationModelList != null && quotationModelList.size > 0) {
                                quotationHeaderAdapter = QuotationHeaderAdapter(quotationModelList, quotationModelList,
                                    "", "", "", quotationList.context)
                                quotationList.setAdapter(quotationHeaderAdapter)
                                quotationHeaderAdapter!!.submitList(quotationModelList)
                                // Exactly one of the list and the "no quotation" text is visible
                                // after either branch.
                                visible(quotationList)
                                gone(noQuotation)
                            } else {
                                gone(quotationList)
                                visible(noQuotation)
                            }
                        }

                        // Only the spinner closes here; the views keep their previous state and
                        // the user sees no message.
                        override fun onFailure(call: Call<List<QuotationModel>>, t: Throwable) {
                            progressdialog!!.dismiss()
                        }
                    })
                }
            })
    }

    /**
     * Seeds the prefs the "Add" flow reads (a new quotation is a Draft with no quotation id or version
     * yet) and opens QuotationProjectActivity for it; a variation has qType "V" and moduleFlow "variation".
     */
    fun newQuotation(qType: String = "", moduleFlow: String = "new") {
        // apply updates the in-memory preferences at once, so QuotationProjectActivity reads these
        // values even before they reach disk.
        context!!.getSharedPreferences("QuotationModel", Context.MODE_PRIVATE)
            .edit()
            .putString("quotationNo", "")
            .putString("quotationID", "0")
            .putString("statusMessage", "Draft")
            .putString("status", "Edit")
            .putString("qVersion", "0")
            .putString("create", "new")
            .putString("qType", qType)
            .apply()

        context!!.getSharedPreferences("QuotationFromModel", Context.MODE_PRIVATE)
            .edit()
            .putString("module", "Add")
            .putString("moduleFlow", moduleFlow)
            .apply()

        context!!.getSharedPreferences("FromModele", Context.MODE_PRIVATE)
            .edit()
            .putString("from", "Add")
            .apply()

        val intent = Intent(context, QuotationProjectActivity::class.java)
        intent.putExtra("from", "Add")
        startActivity(intent)
    }

    /**
     * Injection happens here, before onCreate, so the injected fields are set by the time
     * onViewCreated uses postApi.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ApplicationSingleton.appComponent.inject(this)
        if (context is QuotationListener) {
            listener = context
        } else {
            // A host that does not implement QuotationListener cannot attach this fragment at all.
            throw RuntimeException(context.toString() + " must implement QuotationListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items added by other menu contributors before R.menu.main is
        // inflated.
        menu.clear()
        inflater.inflate(R.menu.main, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // ProjectFragment is asked first and also returns false, so this listener is the one kept
        // while the quotations are shown.
        when (item.itemId) {
            R.id.search -> {
                // The query listener is replaced on each selection of the search item.
                searchView = item.actionView as SearchView
                searchView!!.queryHint = "Search Quotation"
                search(searchView!!)
            }
            else -> return false
        }
        return false
    }

    private fun search(searchView: SearchView) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false lets SearchView carry out its default submit handling.
            override fun onQueryTextSubmit(s: String): Boolean {
                if (quotationHeaderAdapter != null) {
                    quotationHeaderAdapter!!.filter.filter(s.toLowerCase())
                }
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Quotation numbers are lowercased before matching, so the typed text is too.
                if (quotationHeaderAdapter != null) {
                    // For example, typing "Q-01" filters with "q-01", using the default locale's
                    // lowercase rules.
                    quotationHeaderAdapter!!.filter.filter(newText.toLowerCase())
                }
                return true
            }
        })
    }

    /**
     * Host activities must implement this, or onAttach throws.
     */
    interface QuotationListener {
        fun QuotationInteraction(uri: Uri)
    }
}
