/*
 * Shows the write-review tutorial dialog and carries out the commands of a
 * WriteReviewTutorialPresenter taken from the DI scope. The presenter sends the offer reward to
 * showStep, which puts it into the step text with the digits highlighted in the accent color. The
 * dismiss button, the close icon and a downward swipe on swipeLayout all call presenter.dismiss,
 * which comes back through onDismiss to close the dialog. The title is an HTML string resource
 * whose color placeholder is filled first.
 */
package com.bravebex.evry.presentation.dives.tutorials.divewritetutorial

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.annotation.SuppressLint
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.flat.utils.StringUtils
import com.bravebex.mobile.R
import databinding.WriteReviewTutorialBinding
import di.getInstance
import java.util.regex.Pattern

class WriteReviewTutorialFragment :
    BaseMoxyDialogFragment<WriteReviewTutorialBinding>(),
    WriteReviewTutorialView {

    /**
     * Moxy builds this through providePresenter.
     */
    @InjectPresenter
    lateinit var presenter: WriteReviewTutorialPresenter

    override fun getScreenName(): String =
        "`A3A82874838386FA5957D788C4B05532059695CDFD07F9F7E1CFC23EBD6C937C"

    /**
     * Hex string of the accent color, resolved once on first use.
     */
    private val tutorialColor by lazy(LazyThreadSafetyMode.NONE) {
        context.colorToHex(R.color.colorAccent)
    }

    /**
     * Replaces the %tutorialColor% placeholder with the hex color before HTML parsing, and is
     * built once.
     */
    private val tutorialTitle by lazy(LazyThreadSafetyMode.NONE) {
        TextFormatter.fromHtml(
            getString(R.string.flat_write_review_tutorial_title)
                .replace("%tutorialColor%", tutorialColor)
        )
    }

    @ProvidePresenter
    fun providePresenter(): WriteReviewTutorialPresenter {
        return scope.getInstance(WriteReviewTutorialPresenter::class)
    }

    override fun createBinding(): WriteReviewTutorialBinding {
        return WriteReviewTutorialBinding.inflate(layoutInflater)
    }

    override fun showStep(step: Int) {
        // Does nothing if the binding is not available.
        getBinding()?.stepDescriptionTextView?.let {
            it.text = StringUtils.highlight(
                context.getString(R.string.flat_write_review_tutorial_step3_description, step.toString()),
                context.colorToHex(R.color.colorAccent),
                Pattern.compile("(\\d)+")
            )
        }
    }

    override fun onDismiss() {
        dismiss()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        withBinding {
            dismissButton.setOnClickListener {
                presenter.dismiss()
            }
            closeImageView.setOnClickListener {
                presenter.dismiss()
            }
            // Only a downward fling has a handler. Taps and drags do nothing here.
            val swipeListener = OnSwipeTouchListener(
                context,
                onSwipeDown = {
                    presenter.dismiss()
                })
            swipeLayout.setOnTouchListener(swipeListener)
            titleTextView.text = tutorialTitle
        }
    }

    companion object {
        /**
         * Takes no arguments, so nothing is put into the fragment's arguments.
         */
        fun newInstance(): WriteReviewTutorialFragment {
            return WriteReviewTutorialFragment()
        }
    }
}
