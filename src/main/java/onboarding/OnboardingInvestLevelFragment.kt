/*
 * Shows an onboarding screen with an empty view binding and reports a fixed screen name; the
 * factory builds a new fragment on each call.
 */
package onboarding

import app.ui.binding.EmptyViewBinding
import com.bravebex.evry.presentation.base.BaseMoxyFragment

class OnboardingInvestLevelFragment(
) : BaseMoxyFragment<EmptyViewBinding>() {

    override fun createBinding() = EmptyViewBinding.inflate(layoutInflater)

    override fun getScreenName(): String = "OnboardingInvestLevelFragment"

    companion object Factory {
        fun newInstance(
            isOpenedFromOnboarding: Boolean
        ) = OnboardingInvestLevelFragment()
    }
}
