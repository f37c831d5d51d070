// Stands in for the part of the Pollfish survey SDK that the first commit lacks: short notices to the user.
package com.pollfish.internal.presentation.toast

import android.content.Context
import android.widget.Toast

internal interface PollfishToastHelper {
    fun show(message: String)
}

internal class PollfishToastHelperImpl(private val context: Context) : PollfishToastHelper {
    override fun show(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
