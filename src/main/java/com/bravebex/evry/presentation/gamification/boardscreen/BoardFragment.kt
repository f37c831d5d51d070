/*
 * Shows the board screen: the user's coin count, a money switch, an ad block switch, a
 * browsing-mode shortcut and a fraud-status row, and sends every tap or toggle to BoardPresenter.
 * The presenter is resolved from the fragment's scope through providePresenter, and Moxy injects
 * it into presenter. onViewCreated connects the views to presenter methods, and the BoardView
 * overrides carry the presenter's results back into the bound views. The visibility, switch and
 * coin updates go through getBinding() with safe calls, so an update that arrives while no binding
 * is held does nothing.
 */
package com.bravebex.evry.presentation.gamification.boardscreen

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.utils.EmailSender
import com.bravebex.mobile.R
import databinding.BoardBinding
import di.getInstance

class BoardFragment :
    BaseMoxyFragment<BoardBinding>(),
    BoardView {

    /**
     * Moxy fills this from providePresenter; reading it before injection throws because it is
     * lateinit.
     */
    @InjectPresenter
    lateinit var presenter: BoardPresenter

    /**
     * The binding comes from the fragment's own layoutInflater. BaseMoxyFragment holds it and
     * exposes it through binding and getBinding.
     */
    override fun createBinding(): BoardBinding = BoardBinding.inflate(layoutInflater)

    /**
     * BoardPresenter takes constructor dependencies, so it is taken from the DI scope instead of
     * being built by Moxy.
     */
    @ProvidePresenter
    fun providePresenter(): BoardPresenter =
        scope.getInstance(BoardPresenter::class)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding {
            primaryScreenButton.setOnClickListener {
                presenter.openPrimaryScreen()
            }

            // The whole home row is the click target, not a single child view.
            homeBinding.root.setOnClickListener {
                presenter.openHomeScreen()
            }

            with(moneyBinding) {
                // Setting isChecked in showBravebexMoneyState also fires this listener when the
                // value changes, so state pushed by the presenter comes back to it here.
                moneySwitch.setOnCheckedChangeListener { _, isChecked ->
                    presenter.updateBravebexMoneyStateAndSwitchOffers(isChecked)
                    moneyRow.setOnClickListener {
                        moneySwitch.toggle()
                    }
                }
            }

            with(adBlockBinding) {
                // This switch goes to setBravebexMoneyEnabled, which sets ad blocking and
                // activates the ad block offer only when turned on.
                adBlockSwitch.setOnCheckedChangeListener { _, isChecked ->
                    presenter.setBravebexMoneyEnabled(isChecked)
                    adBlockRow.setOnClickListener {
                        adBlockSwitch.toggle()
                    }
                }
            }

            browsingModeView.setOnClickListener {
                presenter.openBrowser()
            }

            fraudBinding.fraudStatusLayout.setOnClickListener {
                presenter.onFraudStatusClicked()
            }
        }
    }

    override fun getScreenName(): String = "`BC21649C628C5E1FFD7B6AEFD6653907"

    override fun setBrowsingModeVisible(visible: Boolean) {
        getBinding()?.let {
            it.browsingModeView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun setGamificationVisible(visible: Boolean) {
        getBinding()?.let {
            it.gamificationView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun showBravebexMoneyState(enabled: Boolean) {
        // CompoundButton only notifies its listener when the checked value actually changes, so
        // pushing the current value again does not call the presenter.
        getBinding()?.moneyBinding?.moneySwitch?.isChecked = enabled
    }

    override fun setFraudStatusVisible(visible: Boolean) {
        getBinding()?.fraudBinding?.fraudStatusLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The profile user id is formatted into the message string, and the message, subject and fixed
     * recipient are passed to EmailSender.
     */
    override fun sendFraudEmail(profileUserId: String) {
        EmailSender.send(
            context,
            context.getString(R.string.flat_fraud_email_message, profileUserId),
            context.getString(R.string.flat_fraud_email_subject),
            "support@mail.example"
        )
    }

    override fun setUserCoins(coins: Int) {
        // The count is shown as plain decimal text, for example 1250 becomes "1250".
        getBinding()?.coinsView?.text = coins.toString()
    }

    override fun showAdBlockState(enabled: Boolean) {
        // As with the money switch, a changed value here reaches the ad block listener and calls
        // setBravebexMoneyEnabled again.
        getBinding()?.adBlockBinding?.adBlockSwitch?.isChecked = enabled
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs nothing passed in before it is shown.
         */
        fun newInstance(): BoardFragment = BoardFragment()
    }
}
