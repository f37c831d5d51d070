/*
 * Dialog destination for the middle menu. Its single object's creator calls the createFragment
 * override, which builds a MiddleMenuFragment.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.presentation.middlemenu.MiddleMenuFragment

object MiddleMenuDestination : DialogScreen(
    tag = "MiddleMenuFragment",
    fragmentCreator = { MiddleMenuDestination.createFragment(it) }
) {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return MiddleMenuFragment.newInstance()
    }
}
