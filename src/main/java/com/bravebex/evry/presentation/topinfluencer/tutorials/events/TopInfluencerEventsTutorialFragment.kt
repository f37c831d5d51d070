/*
 * Shows the top-influencer events tutorial as a dialog. The presenter comes from the presenter
 * provider and the binding from the layout inflater. Once the view exists, the title is filled in
 * and the close button is wired to the presenter. The dialog closes through onDismiss, the view
 * callback.
 */
package com.bravebex.evry.presentation.topinfluencer.tutorials.events

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.mobile.R
import databinding.TopInfluencerEventsTutorialBinding
import di.getInstance

class TopInfluencerEventsTutorialFragment :
    BaseMoxyDialogFragment<TopInfluencerEventsTutorialBinding>(),
    TopInfluencerEventsTutorialView {

    @InjectPresenter
    lateinit var presenter: TopInfluencerEventsTutorialPresenter

    @ProvidePresenter
    fun createPresenter() = getPresenterProvider().getInstance(TopInfluencerEventsTutorialPresenter::class)

    override fun createBinding(): TopInfluencerEventsTutorialBinding =
        TopInfluencerEventsTutorialBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            // The title resource holds a %tutorialTextColor% placeholder. It is swapped for the
            // hex form of the primary text color before TextFormatter formats the whole string.
            title.text = TextFormatter.format(getString(R.string.flat_top_influencer_events_tutorial_title).replace("%tutorialTextColor%", context.colorToHex(R.color.textColorPrimary)))
            closeButton.setOnClickListener { presenter.onCloseClicked() }
        }
    }

    override fun onDismiss() = dismiss()

    override fun getScreenName() = "`A7892FE25C37844B9B18FCEE158DA20CD01C35DD236958581D2DF674E8A17CC358E983BDB3C2FBCB98D1E7C12E9673EB"

    companion object {

        /**
         * This is a plain factory with no arguments, since this dialog reads nothing from a
         * bundle.
         */
        fun create() = TopInfluencerEventsTutorialFragment()
    }
}
