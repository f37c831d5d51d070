/*
 * Extension helpers for views: reading the configuration orientation, posting work to the UI
 * thread, loading a cached image into an ImageView, opening a URL and converting dp to pixels.
 * setAsset runs its guard checks on the caller's thread, then posts the file lookup and image load
 * through runOnUiThread.
 */
package com.pollfish.internal.ext

import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import com.pollfish.internal.model.Asset
import com.pollfish.internal.model.AssetType
import java.io.File
import kotlin.math.roundToInt

/**
 * Property for getting the orientation of the current [View].
 */
internal val View.orientation
    get() = context.resources.configuration.orientation

/**
 * Runs the provided [action] on UI tread.
 */
internal fun View.runOnUiThread(action: () -> Unit) = context.runOnUiThread { action() }

/**
 * Sets the asset for the View.
 */
internal fun ImageView.setAsset(asset: Asset?, onFail: (() -> Unit)? = null) {
    // A null asset, a non-image asset or a blank cache path fails at once on the caller's thread,
    // before anything is posted.
    if (asset == null || asset.fileType != AssetType.IMAGE || asset.cachePath == "") {
        onFail?.invoke()
        return
    }

    runOnUiThread {
        try {
            // The path is the cache dir plus "/pollfish" plus cachePath, so cachePath should begin
            // with a separator, e.g. "/img/a.png" gives <cacheDir>/pollfish/img/a.png.
            val uri = Uri.parse(
                context.cacheDir.toString() + "/pollfish" + asset.cachePath
            )
            if (File(uri.toString()).exists()) {
                setImageURI(uri)
            } else {
                onFail?.invoke()
            }
        } catch (e: Exception) {
            onFail?.invoke()
        }
    }
}

internal fun View.startBrowserIntent(url: String) {
    context.startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url")
        )
    )
}

/**
 * Scales by screen density and rounds, e.g. 10 dp at density 2.0 gives 20 px.
 */
internal fun View.toDp(value: Int): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    value.toFloat(),
    context.resources.displayMetrics
).roundToInt()
