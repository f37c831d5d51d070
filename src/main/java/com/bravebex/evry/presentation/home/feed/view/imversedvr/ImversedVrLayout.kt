/*
 * Builds a feed row for an Imversed VR entry. On setup it inflates its binding, spans the parent's
 * width at content height, and forwards clicks on the container to the presenter. The presenter in
 * turn sends back an icon URL, which Glide loads into the image view.
 */
package com.bravebex.evry.presentation.home.feed.view.imversedvr

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import databinding.ImversedVrLayoutBinding
import di.getInstance

class ImversedVrLayout(
    context: Context,
) : BaseMoxyFrameLayout<ImversedVrLayoutBinding>(context),
    ImversedVrView {
    /**
     * Must be set before the first click reaches the container, because reading an unset lateinit
     * property throws.
     */
    lateinit var presenter: ImversedVrPresenter

    /**
     * Resolves the presenter from the app injector by its class.
     */
    fun lookupPresenter(): ImversedVrPresenter = appInjector.getInstance(ImversedVrPresenter::class)

    override fun initLayout() {
        super.initLayout()

        withBinding {
            // Width matches the parent and height wraps the content, and requestLayout then
            // applies the new parameters.
            layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                )
            requestLayout()
            containerLayout.setOnClickListener {
                presenter.onImversedClicked()
            }
        }
    }

    override fun showImversedIcon(iconUrl: String) {
        withBinding {
            Glide
                .with(context)
                .load(iconUrl)
                .e()
                .k(com.bravebex.mobile.R.drawable.ic_browser)
                .into(iconImageView)
        }
    }

    /**
     * Passing true attaches the inflated views directly to this layout.
     */
    override fun getViewBinding(): ImversedVrLayoutBinding = ImversedVrLayoutBinding.inflate(LayoutInflater.from(context), this, true)
}
