/*
 * A Glide target for a row's image. It scales each loaded bitmap to 110 by 110 pixels, with
 * filtering, before putting it in the row's imageView2.
 */
package com.quatezo.renovationnew.views.activity

import android.graphics.Bitmap
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.BitmapImageViewTarget

internal class QuotationAdapterBindTarget(private val holder: QuotationCatrgoryActhostActivity.ViewHolder) : BitmapImageViewTarget(holder.imageView2) {

    override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
        // The aspect ratio is not kept: a 220 by 110 image is squeezed into a square.
        val scaled = Bitmap.createScaledBitmap(resource, 110, 110, true)
        holder.imageView2.setImageBitmap(scaled)
    }
}
