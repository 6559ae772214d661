/*
 * Shows a thumbnail for each file URI in a RecyclerView, using one card_uploading_file card per
 * entry of uriArrayList. On binding, the URI text decides how the image is loaded. Matching URIs
 * are fetched by their string as a bitmap, with a loading placeholder and rounded corners. Other
 * URIs are first resolved to a path through getPath and then loaded from that File. In both cases
 * Glide loads the image into the card's file_icon view.
 */
package com.quatezo.renovationnew.views.adapter

import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.StringSignature
import com.quatezo.renovationnew.ApplicationSingleton
import com.quatezo.renovationnew.R
import com.quatezo.renovationnew.utils.dpToPx
import com.quatezo.renovationnew.utils.getPath
import com.quatezo.renovationnew.views.activity.QuotationDetailsActivity
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class FilePreviewAdapter(
    val uriArrayList: ArrayList<Uri>,
    quotationDetailsActivity: QuotationDetailsActivity
) :
    RecyclerView.Adapter<FilePreviewAdapter.PreviewHolder>() {

    /**
     * A null view throws in the superclass call. Both child views are looked up once per holder,
     * and the bind code asserts that fileIcon exists.
     */
    class PreviewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        val fileIcon: ImageView? = view?.findViewById(R.id.file_icon)
        val fileCard: CardView? = view?.findViewById(R.id.fileCard)
    }

    /**
     * Because of this annotation, lint flags callers that could run below API 19.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onBindViewHolder(holder: PreviewHolder, position: Int) {

        val uri = uriArrayList[position]

        // Server-hosted images are loaded by URL, local files by their resolved path
        if (uri.toString().contains("excelforteerp")) {
            // The signature puts the URI text into the cache key, so each distinct URL gets its
            // own cached bitmap. The placeholder stays visible until the load completes.
            var request = Glide.with(holder.fileIcon!!.context).load(uri.toString()).asBitmap()
                .signature(StringSignature(uri.toString()))
                .placeholder(R.drawable.load_image)

            // The corner radius is the pixel value dpToPx gives for 5 on this context, with a
            // margin of 0. It is set on the builder before into(), so it applies to this load.
            request.transform(
                RoundedCornersTransformation(
                    holder.fileIcon.context,
                    dpToPx(5, holder.fileIcon.context),
                    0
                )
            )
                request.into(holder.fileIcon)
        } else {
            // These images load with the application context instead of the card's context.
            val path = getPath(ApplicationSingleton.context, uriArrayList[position])
            val file = File(path)

            Glide.with(ApplicationSingleton.context)
                .load(file)
                .into(holder.fileIcon!!)
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewHolder {

        return PreviewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.card_uploading_file, parent, false)
        )
    }

    override fun getItemCount(): Int {
        // There is one card for each URI in the list.
        return uriArrayList.size
    }

}
