package com.bravebex.evry.notifications

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.squareup.picasso.Transformation

open class ImageBitmapLoader {

    // Keeps the targets referenced until their loading finishes
    private val targetsMap by lazy { HashMap<String, Target>() }

    /**
     * Calls at most one of callback or failedCallback per load. A loaded but null bitmap calls
     * neither.
     */
    open fun loadBitmap(
        context: Context,
        previewUrl: String,
        transformation: Transformation?,
        callback: (Bitmap) -> Unit,
        failedCallback: () -> Unit,
    ) {

        val picassoImageTarget = object : Target {

            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                targetsMap.remove(previewUrl)
                bitmap?.let(callback)
            }

            override fun onBitmapFailed(ex: Exception?, errorDrawable: Drawable?) {
                targetsMap.remove(previewUrl)
                failedCallback.invoke()
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

        }

        // Keyed by URL, so a second load of the same URL replaces the earlier target in the map.
        // Whichever load finishes first removes the entry.
        targetsMap.put(previewUrl, picassoImageTarget)
        Picasso.get()
            .load(previewUrl)
            .apply {
                transformation?.let {  transform(it) }
            }.into(picassoImageTarget)
    }
}
