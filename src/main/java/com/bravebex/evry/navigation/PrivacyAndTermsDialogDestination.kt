/*
 * Dialog destination that shows privacy or terms content for a given url. Each instance captures
 * the url and passes it to PrivacyAndTermsDialogFragment.newInstance whenever the creator runs.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.presentation.signin.PrivacyAndTermsDialogFragment

class PrivacyAndTermsDialogDestination(
    url: String
) : DialogScreen(tag = "PrivacyAndTermsDialogFragment",
    fragmentCreator = { createFragment(url, it) }
) {

    private companion object {

        fun createFragment(
            url: String,
            factory: FragmentFactory
        ): Fragment {
            return PrivacyAndTermsDialogFragment.newInstance(url = url)
        }
    }
}
