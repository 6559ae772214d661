package com.quatezo.renovationnew.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.quatezo.renovationnew.R

/**
 * Confirmation dialog: "Yes" calls the listener, "No" only closes the dialog.
 */
object AlertDialogUtils {

    interface AlertListener {
        fun clickEventReceived()
    }

    fun alertDialog(activity: Activity, alertListener: AlertListener) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.c2_delete_title)
        builder.setMessage(R.string.c2_delete_message)
        builder.setPositiveButton(R.string.c2_yes) { dialog, which ->
            dialog.dismiss()
            alertListener.clickEventReceived()
        }
        builder.setNegativeButton(R.string.c2_no) { dialog, which ->
            dialog.dismiss()
        }
        builder.create().show()
    }
}
