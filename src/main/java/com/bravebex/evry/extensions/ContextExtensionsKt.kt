/*
 * Extension helpers on Context and Activity for reading resources and theme values, checking
 * installed packages and the installer, opening the store page, opening a downloaded file in
 * another app, showing toasts, toggling the soft keyboard and styling text. The functions share no
 * state and can be called in any order. Toasts always use the application context.
 * openDownloadedFile first works out a shareable URI for the download and only then builds and
 * launches the chooser, falling back to a toast at each failure point.
 */
package com.bravebex.evry.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import com.bravebex.evry.R
import com.bravebex.evry.model.local.entity.DownloadHistory
import com.bravebex.flat.utils.DownloadUtils
import com.bravebex.flat.utils.StyledTextHelper
import com.bravebex.infrastructure.FdLog

/**
 * getDimensionPixelSize rounds the dimension to whole pixels, and any non-zero size gives at least
 * 1 pixel, so 0.3px becomes 1.
 */
fun Context.getDimensionPixels(@DimenRes dimenRes: Int): Int {
    return resources.getDimensionPixelSize(dimenRes)
}

/**
 * Converts a drawable identified by [drawableId] to [Bitmap].
 */
fun Context.drawableToBitmap(drawableId: Int): Bitmap? {
    // If this returns null, no bitmap is attempted and the result is null.
    val drawable = ContextCompat.getDrawable(this, drawableId)
    return if (drawable != null) {
        // createBitmap rejects a width or height that is not positive, for example the -1
        // intrinsic size of a plain colour drawable; that failure, or any during drawing, is
        // logged and gives null.
        try {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888).also { bitmap ->
                val canvas = Canvas(bitmap)
                // Bounds must match the bitmap, or the drawable draws at its previous bounds,
                // possibly empty.
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
        } catch (cause: Throwable) {
            FdLog.logThrowable("There is no drawable for resourceId $drawableId", cause)
            null
        }
    } else {
        null
    }
}

fun Context.getColorById(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

/** The colour that the current theme gives the attribute. */
fun Context.getThemeColor(@AttrRes attrId: Int): Int {
    val typedValue = TypedValue()
    // Passing true follows resource references until a final value is reached, so data holds the
    // resolved value, not a reference id.
    theme.resolveAttribute(attrId, typedValue, true)
    return typedValue.data
}

fun Context.getDrawableById(resId: Int): Drawable? {
    return ContextCompat.getDrawable(this, resId)
}

fun Context.readRawResourceText(id: Int) = resources.openRawResource(id).readStreamSafely().toStringOrEmpty()

fun Context.isPackageInstalled(packageName: String): Boolean {
    val packageManager = packageManager
    return try {
        // Only the thrown NameNotFoundException is used as the answer; the returned info is
        // discarded.
        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

}

fun Context.isInstalledFromPlayStore(): Boolean {
    val packageInstallers = listOf("com.android.vending", "com.google.android.feedback")
    // An unknown installer yields null, which matches neither entry, so sideloaded installs give
    // false.
    return packageInstallers.contains(packageManager.getInstallerPackageName(getPackageName()))

}

fun Context.openInPlayStore(appPackageName: String? = null) {
    // Without an argument, the page of the calling app itself is opened.
    val packageId = appPackageName ?: packageName
    try {
        // NEW_TASK is added because the receiver may be a non-Activity context, which cannot start
        // an activity otherwise.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageId")
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } catch (e: ActivityNotFoundException) {
        // Used only when no app handles the https link; it tries the store app's own scheme.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageId")
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

}

/**
 * Opens the file corresponding to the [downloadedHistory] item with an app chosen by the user.
 *
 * @param downloadedHistory Download history item with file for opening.
 */
fun Activity.openDownloadedFile(downloadedHistory: DownloadHistory) {
    val intent = Intent(Intent.ACTION_VIEW)
    val mimeType = downloadedHistory.mimeType
    // With no stored path, the URI comes from the download manager by fileId, which may be null if
    // the download no longer exists.
    val resultUri = if (downloadedHistory.filePath.isEmpty()) {
        val context: Context = this
        val downloadManager = DownloadUtils.getDownloadManager(context)
        downloadManager.getUriForDownloadedFile(downloadedHistory.fileId)
    } else {
        val uri = Uri.parse(downloadedHistory.filePath)
        if (URLUtil.isFileUrl(downloadedHistory.filePath)) {
            val file = uri.toFile()
            FileProvider.getUriForFile(
                this,
                "com.bravebex.mobile.fileprovider",
                file
            )
        } else {
            // Other schemes, such as content URIs, are passed on unchanged.
            uri
        }
    }

    if (resultUri != null) {
        try {
            this.grantUriPermission("com.bravebex.mobile", resultUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(resultUri, mimeType)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A null result means no installed app handles this type, so the open error toast is
            // shown instead of the chooser.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(Intent.createChooser(intent, getString(R.string.flat_download_history_open_with)))
            } else {
                showToastRes(R.string.flat_download_history_open_error)
            }
        } catch (e: Exception) {
            showToastRes(R.string.flat_download_history_open_error)
        }
    } else {
        // This separate message covers the case where no URI could be found for the download at
        // all.
        showToastRes(R.string.flat_download_history_file_open_error)
    }
}

fun Context.showToastRes(message: Int): Toast {
    // The application context keeps the toast from holding a reference to an Activity.
    val toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}

fun Context.showToastText(message: CharSequence): Toast {
    val toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}

fun Context.showToastWithGravity(toastString: CharSequence, length: Int = Toast.LENGTH_LONG, toastGravity: Int = Gravity.TOP,) {
    val toast = Toast.makeText(applicationContext, toastString, length)
    // Zero x and y offsets place the toast flush at the chosen gravity edge.
    toast.setGravity(toastGravity,0,0)
    toast.show()
}

fun Context.toggleKeyboard(open: Boolean) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (open) {
        // toggleSoftInput flips the current state, so SHOW_FORCED shows the keyboard only if it is
        // hidden.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    } else {
        // Hiding is attempted only while an input method is accepting text, so an idle keyboard is
        // left untouched.
        if (!open && imm.isAcceptingText) {
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0)
        }
    }
}

/**
 * The text, spans kept, with the app's text styles applied.
 */
fun Context.formatText(text: CharSequence): CharSequence = StyledTextHelper.createStyledText(this, text)
