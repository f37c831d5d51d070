// Stands in for the part of the Pollfish survey SDK that the first commit lacks: its confirmation dialog, as a plain AlertDialog.
package com.pollfish.internal.presentation.alert

import android.app.AlertDialog
import android.content.Context

internal class PollfishAlertHelperImpl(private val context: Context) : PollfishAlertHelper {
    override fun present(
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        onPositive: (() -> Unit)?,
        onNegative: (() -> Unit)?
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> onPositive?.invoke() }
            .setNegativeButton(negativeText) { _, _ -> onNegative?.invoke() }
            .show()
    }
}
