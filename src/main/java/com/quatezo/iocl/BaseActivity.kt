/*
 * Base activity that gives subclasses a blocking spinner dialog for loading states and a new
 * CompositeDisposable on each resume. showLoading and hideLoading work through the shared dialog
 * field, so hideLoading closes only the dialog stored last.
 */
package com.quatezo.iocl

import android.app.ProgressDialog
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable

open class BaseActivity : AppCompatActivity() {

    internal var dialog: ProgressDialog? = null
    internal var compositeDisposable = CompositeDisposable()

    override fun onResume() {
        super.onResume()
        // A dialog shown before the pause stays the one that hideLoading dismisses.
        dialog = dialog ?: ProgressDialog(this)
        compositeDisposable = CompositeDisposable()

    }

    fun showLoading(msg: String) {
        // Each call replaces the field with a new dialog, so hideLoading reaches only the latest
        // one.
        dialog = ProgressDialog(this)
        dialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        dialog!!.setMessage(msg)
        dialog!!.isIndeterminate = true
        dialog!!.setCanceledOnTouchOutside(false)
        // Touch and back cannot close it, so hideLoading is the only way out.
        dialog!!.setCancelable(false)
        dialog!!.show()
    }

    fun hideLoading() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }
}
