/*
 * Signs a user in and hands over to MainActivity. onCreate injects dependencies, loads the
 * remembered users into the user-name autocomplete and wires the login button. login captures both
 * fields, shows a spinner while a connectivity check runs, then posts the credentials and branches
 * on the reply. Only a "Success" status reaches signedIn, which stores the session, adds or
 * removes the user in the remembered table according to the checkbox, and finishes this screen so
 * Back cannot return to it.
 */
package com.quatezo.renovationnew.views.login

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.MainActivity
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.database.AppDatabase
import com.quatezo.renovationnew.database.DatabaseInitializer
import com.quatezo.renovationnew.model.LoginDetails
import com.quatezo.renovationnew.model.NetLoginResponse
import com.quatezo.renovationnew.network.PostApi
import com.quatezo.renovationnew.utils.DataUtils
import com.quatezo.renovationnew.utils.SharedPreferencesUtils
import com.quatezo.renovationnew.views.adapter.UserIDAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The launcher. Signs the user in through PostApi.login, stores what RefreshValues reads and opens
 * MainActivity. User ids saved with "Remember me" are offered while the user name is typed; choosing
 * one fills its password.
 */
class LoginActivity : AppCompatActivity() {
    /**
     * Set by the inject call in onCreate; any use before it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var postApi: PostApi
    @Inject
    lateinit var sharedPreferencesUtils: SharedPreferencesUtils
    /**
     * A new dialog is built on every login call.
     */
    internal var progressdialog: ProgressDialog? = null
    var userIDAdapter: UserIDAdapter? = null
    internal lateinit var userName: AutoCompleteTextView
    internal lateinit var password: TextInputEditText
    internal lateinit var rememberMe: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Injection comes before any use of postApi or sharedPreferencesUtils.
        ApplicationSingleton.appComponent.inject(this)

        userName = findViewById(R.id.userName)
        password = findViewById(R.id.password)
        rememberMe = findViewById(R.id.rememberMe)

        // Room refuses the main thread, so the remembered users are read on the AsyncTask's thread.
        val rememberedList = DatabaseInitializer.Companion.getLoginDetails(AppDatabase.getInstance(this), "true")
            .execute().get()
        // The adapter gets the rows read once, with a blocking wait, while onCreate runs.
        userIDAdapter = UserIDAdapter(this, R.layout.row, rememberedList.toTypedArray())
        userName.setAdapter(userIDAdapter)
        userName.setOnItemClickListener { _, _, position, _ ->
            val loginDetails = userIDAdapter!!.getItem(position)!!
            // Passing false stops the autocomplete from filtering again, so the dropdown does not
            // reopen after a pick.
            userName.setText(loginDetails.userID, false)
            password.setText(loginDetails.Password)
            // Keeping the box checked means signedIn saves this user again rather than deleting
            // it.
            rememberMe.isChecked = true
        }

        findViewById<AppCompatButton>(R.id.loginButton).setOnClickListener { login() }
    }

    @SuppressLint("CheckResult")
    fun login() {
        // Both fields are read once when the login button is clicked, and those values go to the
        // request and to signedIn.
        val user = userName.text.toString()
        val pass = password.text.toString()

        progressdialog = ProgressDialog(this)
        progressdialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressdialog!!.setMessage("Please wait..")
        progressdialog!!.setIndeterminate(true)
        progressdialog!!.setCanceledOnTouchOutside(false)
        // The spinner cannot be dismissed by the user; every reply or failure closes it.
        progressdialog!!.setCancelable(false)

        val connectivityCheck = ReactiveNetwork.checkInternetConnectivity().subscribeOn(Schedulers.io())
            .doOnSubscribe(object : Consumer<Disposable> {
                @Throws(Exception::class)
                override fun accept(disposable: Disposable) {
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            progressdialog!!.show()
                        }
                    })
                }
            })

        // The check runs on the io scheduler; its result comes back on the main thread, where the
        // request is enqueued.
        connectivityCheck.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Boolean> {
                @Throws(Exception::class)
                override fun accept(aBoolean: Boolean) {
                    // The Boolean is not read, so the credentials are sent even if the check found
                    // no connection.
                    postApi.login(user, pass).enqueue(object : Callback<NetLoginResponse> {
                        override fun onResponse(call: Call<NetLoginResponse>, response: Response<NetLoginResponse>) {
                            // The spinner closes before branching, so all three outcomes below
                            // leave it dismissed.
                            progressdialog!!.dismiss()
                            val loginResponse = response.body()
                            // The server answers "Success" for a right password; any other status
                            // (e.g. "Failed", with the other fields empty) is a refusal.
                            if (loginResponse != null && loginResponse.status.equals("Success", true)) {
                                signedIn(user, pass, loginResponse)
                            } else if (loginResponse != null) {
                                // The server's status text is placed into the sign_in_refused
                                // string, e.g. "Failed".
                                Toast.makeText(this@LoginActivity, getString(R.string.sign_in_refused, loginResponse.status),
                                    Toast.LENGTH_LONG).show()
                            } else {
                                // A null body, which Retrofit returns for an unsuccessful HTTP
                                // reply, gets the generic error.
                                Toast.makeText(this@LoginActivity, R.string.sign_in_error, Toast.LENGTH_LONG).show()
                            }
                        }

                        // Covers network errors and replies that cannot be converted; the message
                        // is the same generic error.
                        override fun onFailure(call: Call<NetLoginResponse>, t: Throwable) {
                            progressdialog!!.dismiss()
                            Toast.makeText(this@LoginActivity, R.string.sign_in_error, Toast.LENGTH_LONG).show()
                        }
                    })
                }
            })
    }

    /**
     * Stores the signed-in user in the prefs that ApplicationSingleton.RefreshValues reads, keeps or
     * forgets the user for "Remember me", and opens the main screen.
     */
    fun signedIn(user: String, pass: String, loginResponse: NetLoginResponse) {
        // Every preference is written before RefreshValues runs, so it picks up this login's
        // values.
        DataUtils.setPref(this, "id", loginResponse.userId)
        DataUtils.setPref(this, "name", user)
        DataUtils.setPref(this, "compIdValue", loginResponse.companyID)
        DataUtils.setPref(this, "compName", loginResponse.companyName)
        DataUtils.setPref(this, "approvalModule", loginResponse.approvalModule)
        DataUtils.setPref(this, "usertype", loginResponse.userRole)
        // The menu is stored as a Gson JSON string under "loginmenu".
        DataUtils.setPref(this, "loginmenu", Gson().toJson(loginResponse.menu))
        DataUtils.setBPref(this, "isLoginOk", true)
        sharedPreferencesUtils.appVersion = loginResponse.version
        ApplicationSingleton.RefreshValues(this)

        val db = AppDatabase.getInstance(this)
        if (rememberMe.isChecked) {
            // The "true" flag matches the filter onCreate uses, so this user appears in the
            // dropdown on the next launch.
            DatabaseInitializer.insertLoginDetailsAsync(db, LoginDetails(user, pass, loginResponse.companyID, "true"))
        } else {
            // An unchecked box removes any remembered row for this user name; execute starts the
            // task without waiting for it.
            DatabaseInitializer.Companion.deleteLoginDetailsItem(db, user).execute()
        }

        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("isFrom", "Login")
        startActivity(intent)
        // Finishing removes the login screen from the back stack once MainActivity starts.
        finish()
    }
}
