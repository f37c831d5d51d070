/*
 * A full-screen loading view whose background takes the view model's configured video colour, or
 * white when there is no configuration or the colour cannot be parsed. Size and colour are set
 * once, on creation. Showing and hiding only switch its visibility.
 */
package com.pollfish.internal.presentation.loading

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.FILL_PARENT
import com.pollfish.BuildConfig
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel

@SuppressLint("ViewConstructor")
internal class PollfishLoadingViewImpl(
    context: Context,
    private val viewModel: PollfishViewModel
) : View(context), PollfishLoadingView {

    init {
        if (BuildConfig.DEBUG) {
            // Debug only
            id = 20000420
        }
        layoutParams = ViewGroup.LayoutParams(FILL_PARENT, FILL_PARENT)
        setColor()
    }

    private fun setColor() {
        viewModel.pollfishConfiguration?.let {
            try {
                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // parse, and the catch turns that into white.
                setBackgroundColor(Color.parseColor(it.videoColor))
            } catch (e: IllegalArgumentException) {
                // default
                setBackgroundColor(Color.WHITE)
            }
        } ?: run {
            setBackgroundColor(Color.WHITE)
        }
    }

    override fun hideLoading() {
        visibility = GONE
    }

    override fun showLoading() {
        visibility = VISIBLE
    }
}
