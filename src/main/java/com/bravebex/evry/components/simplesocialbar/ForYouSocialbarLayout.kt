/*
 * Social bar for the ForYouSocialbarBinding layout. It inflates that binding into itself and maps
 * each view the base class needs to the binding field of the same name, including an AI summary
 * button. It tints the comment icon with colorIconHome. The getters read the binding on each
 * access, so they return null whenever the binding is null.
 */
package com.bravebex.evry.components.simplesocialbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravebex.evry.ColorResources
import com.bravebex.evry.presentation.progressbar.CircleProgressBar
import app.ui.binding.ForYouSocialbarBinding

class ForYouSocialbarLayout(
    context: Context, attrs: AttributeSet
) : BaseSocialbarLayout<ForYouSocialbarBinding>(
    context, attrs
) {
    /**
     * Inflating with attachToParent true makes the layout's views children of this frame layout.
     */
    override fun getViewBinding(): ForYouSocialbarBinding =
        ForYouSocialbarBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    override val viewedCountTextView: AppCompatTextView?
        get() = binding?.viewedCountTextView

    override val commentButton: AppCompatTextView?
        get() = binding?.commentButton

    override val aiSummaryButton: AppCompatTextView?
        get() = binding?.aiSummaryButton

    override val itemMenuButton: ImageButton?
        get() = binding?.itemMenuButton

    override val colorPrimary: Int
        get() = ColorResources.colorIconHome

    override val overlayLayout: ConstraintLayout?
        get() = binding?.overlayLayout

    override val progressBarView: CircleProgressBar?
        get() = binding?.progressBarView
}
