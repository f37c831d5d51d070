/*
 * Presents the search tutorial as a fully expanded bottom-sheet dialog with a title and three
 * description paragraphs. Each text comes from a string resource, has its "%tutorialTextColor%"
 * placeholder replaced by the accent color in hex, and is then parsed as HTML. Moxy injects the
 * presenter built in providePresenter from the DI scope, and that presenter marks the tutorial as
 * shown on first attach. The texts are computed lazily, once per fragment, when onViewCreated
 * assigns them to the bound views; both buttons simply dismiss.
 */
package com.bravebex.evry.presentation.fulldivesearch.tutorial

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.text.Spanned
import android.view.View
import app.ui.binding.BravebexSearchTutorialBinding
import com.bravebex.evry.R
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.HtmlUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import di.getInstance

class BravebexSearchTutorialFragment :
    BaseMoxyDialogFragment<BravebexSearchTutorialBinding>(),
    BravebexSearchTutorialView {

    @InjectPresenter
    lateinit var presenter: BravebexSearchTutorialPresenter

    @ProvidePresenter
    fun providePresenter(): BravebexSearchTutorialPresenter =
        scope.getInstance(BravebexSearchTutorialPresenter::class)

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun getScreenName(): String = "BravebexSearchTutorialFragment"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if the fragment is not attached; the sheet opens expanded rather than
        // peeking.
        return BottomSheetDialog(context!!, theme).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Shared by all four texts, so the color lookup runs once; it needs an attached context on
     * first read.
     */
    private val tutorialColor: String by lazy {
        context.colorToHex(R.color.colorAccent)
    }

    /**
     * No locking here: the four texts are read only in onViewCreated, on the thread that builds
     * the view.
     */
    private val tutorialTitle: Spanned by lazy(LazyThreadSafetyMode.NONE) {
        HtmlUtils.fromHtml(
            getString(R.string.flat_bravebex_search_tutorial_title)
                .replace("%tutorialTextColor%", tutorialColor)
        )
    }

    private val tutorialPart1: Spanned by lazy(LazyThreadSafetyMode.NONE) {
        HtmlUtils.fromHtml(
            getString(R.string.flat_bravebex_search_tutorial_description_part_1)
                .replace("%tutorialTextColor%", tutorialColor)
        )
    }

    private val tutorialPart2: Spanned by lazy(LazyThreadSafetyMode.NONE) {
        HtmlUtils.fromHtml(
            getString(R.string.flat_bravebex_search_tutorial_description_part_2)
                .replace("%tutorialTextColor%", tutorialColor)
        )
    }

    private val tutorialPart3: Spanned by lazy(LazyThreadSafetyMode.NONE) {
        HtmlUtils.fromHtml(
            getString(R.string.flat_bravebex_search_tutorial_description_part_3)
                .replace("%tutorialTextColor%", tutorialColor)
        )
    }

    /**
     * Inflates the layout from this fragment's layoutInflater; onViewCreated fills in the views it
     * holds.
     */
    override fun createBinding() = BravebexSearchTutorialBinding.inflate(layoutInflater)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            tutorialTitleTextView.text = tutorialTitle
            tutorialPart1TextView.text = tutorialPart1
            tutorialPart2TextView.text = tutorialPart2
            tutorialPart3TextView.text = tutorialPart3

            closeButton.setOnClickListener {
                dismiss()
            }

            awesomeButton.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance(): BravebexSearchTutorialFragment = BravebexSearchTutorialFragment()
    }
}
