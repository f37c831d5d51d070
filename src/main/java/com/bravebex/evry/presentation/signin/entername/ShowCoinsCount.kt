/*
 * When invoked with a binding, writes coinsCount (0 until set) as text into the offer-coins view
 * and makes that view visible.
 */
package com.bravebex.evry.presentation.signin.entername

import com.bravebex.evry.extensions.showView
import app.ui.binding.OnboardingEnterNameBinding

private class ShowCoinsCount : (OnboardingEnterNameBinding) -> Unit {

    var coinsCount = 0

    override fun invoke(binding: OnboardingEnterNameBinding) {
        binding.offerCoinsTextView.showView()
        binding.offerCoinsTextView.text = coinsCount.toString()
    }
}
