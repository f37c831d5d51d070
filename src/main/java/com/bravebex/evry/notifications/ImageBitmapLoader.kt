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

    // Gives each load its own key in targetsMap
    private var nextTargetId = 0L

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

        val targetKey = "$previewUrl#${nextTargetId++}"

        val picassoImageTarget = object : Target {

            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                targetsMap.remove(targetKey)
                bitmap?.let(callback)
            }

            override fun onBitmapFailed(ex: Exception?, errorDrawable: Drawable?) {
                targetsMap.remove(targetKey)
                failedCallback.invoke()
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

        }

        // Keyed per load, so loads of the same URL each keep their own target in the map.
        // Each load removes only its own entry when it finishes.
        targetsMap.put(targetKey, picassoImageTarget)
        Picasso.get()
            .load(previewUrl)
            .apply {
                transformation?.let {  transform(it) }
            }.into(picassoImageTarget)
    }
}
