/*
 * Social bar for the SimpleSocialBarBinding layout. It maps the base class views to binding fields
 * but has no AI summary button. It tints the comment icon with colorIconSecondary. Because the
 * getters read the binding on each access, every view is null while the binding is null, and the
 * base class then skips the matching updates and listeners.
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
import app.ui.binding.SimpleSocialBarBinding

class SimpleSocialbarLayout(
    context: Context,
    attrs: AttributeSet,
) : BaseSocialbarLayout<SimpleSocialBarBinding>(context, attrs) {
    override fun getViewBinding(): SimpleSocialBarBinding =
        SimpleSocialBarBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    override val viewedCountTextView: AppCompatTextView?
        get() = binding?.viewedCountTextView

    override val commentButton: AppCompatTextView?
        get() = binding?.commentButton

    /**
     * Always null, so bindClickListeners attaches nothing and onAiSummaryClickListener is never
     * called by this bar.
     */
    override val aiSummaryButton: AppCompatTextView?
        get() = null

    override val itemMenuButton: ImageButton?
        get() = binding?.itemMenuButton

    override val overlayLayout: ConstraintLayout?
        get() = binding?.overlayLayout

    override val progressBarView: CircleProgressBar?
        get() = binding?.progressBarView

    override val colorPrimary: Int
        get() = ColorResources.colorIconSecondary
}
