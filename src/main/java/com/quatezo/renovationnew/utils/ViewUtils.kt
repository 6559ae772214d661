package com.quatezo.renovationnew.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.util.TypedValue
import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

@JvmName("goneView")
fun gone(view: View) = view.gone()

@JvmName("visibleView")
fun visible(view: View) = view.visible()

fun dpToPx(dp: Int, context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

/** Two digits at least: 5 becomes "05". */
fun checkDigit(number: Int): String = if (number <= 9) "0$number" else number.toString()

/** The file behind a picked image: the media store's path for a content Uri, else the Uri's own path. */
fun getPath(context: Context, uri: Uri): String {
    if (uri.scheme == "content") {
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            val column = it.getColumnIndex(MediaStore.Images.Media.DATA)
            if (column >= 0 && it.moveToFirst() && it.getString(column) != null) return it.getString(column)
        }
    }
    return uri.path ?: uri.toString()
}
