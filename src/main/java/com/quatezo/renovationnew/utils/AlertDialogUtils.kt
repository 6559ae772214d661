/*
 * Builds a delete confirmation from string resources on the given activity and shows it straight
 * away. The listener is the only way the caller learns of a "Yes".
 */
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
        builder.setTitle(R.string.delete_title)
        builder.setMessage(R.string.delete_message)
        builder.setPositiveButton(R.string.yes) { dialog, which ->
            dialog.dismiss()
            // Runs after dismiss, so the dialog is already closed when the listener acts. Closing
            // it with Back or an outside touch calls nothing.
            alertListener.clickEventReceived()
        }
        builder.setNegativeButton(R.string.no) { dialog, which ->
            dialog.dismiss()
        }
        builder.create().show()
    }
}
