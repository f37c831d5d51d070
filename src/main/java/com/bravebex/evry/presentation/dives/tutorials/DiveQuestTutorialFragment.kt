/*
 * Shows a full-screen tutorial screen whose only logic is wiring its toolbar back arrow and action
 * button to the presenter. Moxy injects the presenter through createPresenter, which resolves it
 * from the fragment's DI scope, so the presenter holds the state and the fragment only relays
 * clicks.
 */
package com.bravebex.evry.presentation.dives.tutorials

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.mobile.R
import databinding.DiveQuestTutorialBinding
import di.getInstance

class DiveQuestTutorialFragment : BaseMoxyFragment<DiveQuestTutorialBinding>(), DiveQuestTutorialView {

    @InjectPresenter
    lateinit var presenter: DiveQuestTutorialPresenter

    /**
     * Moxy calls this instead of the no-argument constructor, so the presenter comes from the DI
     * scope with its dependencies.
     */
    @ProvidePresenter
    fun createPresenter(): DiveQuestTutorialPresenter =
        scope.getInstance(DiveQuestTutorialPresenter::class)

    override fun inflateBinding(): DiveQuestTutorialBinding =
        DiveQuestTutorialBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            toolbar.configureToolbar(true)
            toolbar.title = toolbar.resources.getString(R.string.flat_dive_offer_tutorial_toolbar_title)
            // Navigation-arrow taps go to the presenter rather than popping the back stack
            // directly.
            toolbar.setNavigationOnClickListener {
                presenter.onBackClicked()
            }
            actionButton.setOnClickListener {
                presenter.onStartClicked()
            }
        }
    }

    override fun getScreenName(): String =
        "`E56795448A6A4C3345A7C4B81D14693C6214F3EBED48BC3DD30109783FF1E939"

    companion object {
        /**
         * Takes no arguments, so the screen needs no bundle.
         */
        fun newInstance(): DiveQuestTutorialFragment =
            DiveQuestTutorialFragment()
    }
}
