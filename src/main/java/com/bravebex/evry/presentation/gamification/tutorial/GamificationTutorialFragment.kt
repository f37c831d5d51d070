/*
 * Shows the gamification tutorial as a full-screen fragment with a toolbar and two step
 * descriptions. Both the system back press and the toolbar arrow are routed to the presenter's
 * onBackClicked. The presenter is obtained from PresenterProvider by scope and class.
 */
package com.bravebex.evry.presentation.gamification.tutorial

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import com.bravebex.evry.extensions.formatText
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.base.QuestsFeedView
import com.bravebex.mobile.R
import databinding.GamificationTutorialBinding
import di.PresenterProvider

class GamificationTutorialFragment :
    BaseMoxyFragment<GamificationTutorialBinding>(),
    QuestsFeedView {

    companion object Factory {
        fun newInstance(): GamificationTutorialFragment = GamificationTutorialFragment()
    }

    @InjectPresenter
    lateinit var presenter: GamificationTutorialPresenter

    @ProvidePresenter
    fun providePresenter(): GamificationTutorialPresenter =
        PresenterProvider.getInstance(
            scope,
            GamificationTutorialPresenter::class
        )

    override fun createBinding(): GamificationTutorialBinding =
        GamificationTutorialBinding.inflate(layoutInflater)

    override fun onBackPressed(): Boolean {
        // Children or the base class get the first chance to consume back, and the presenter
        // handles it only when they don't. True is returned either way, so the host never
        // processes the press again.
        if (!super.onBackPressed()) {
            presenter.onBackClicked()
        }
        return true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            toolbar.run {
                setupToolbar(this, true)
                title = resources.getString(R.string.flat_gamification_tutorial_title)
                setNavigationOnClickListener {
                    presenter.onBackClicked()
                }
            }
        }
        setupTexts()
    }

    override fun getScreenName(): String =
        "`D4769583AB2EFEE5B06D1FE524E2503E1ED2F2E588015412A53A3614F6FD0400"

    private fun setupTexts() {
        withBinding {
            // getText keeps the string resource's styling spans, which getString would drop,
            // before formatText processes the text.
            step1Description.text = context.formatText(
                getText(R.string.flat_gamification_tutorial_step1_description)
            )
            step2Description.text = context.formatText(
                getText(R.string.flat_gamification_tutorial_step2_description)
            )
        }
    }
}
