/*
 * Cicerone fragment screen that builds its fragment by passing the given FragmentFactory to a
 * Creator. It uses the tag as its screen key when one is set.
 */
package app.screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

open class FragmentScreen(
    private val tag: String?,
    private val fragmentCreator: Creator<FragmentFactory, Fragment>
) : BaseScreen(), com.github.terrakok.cicerone.androidx.FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return fragmentCreator.create(factory)
    }

    override val screenKey: String
        // A null key falls back to the inherited screenKey.
        get() = tag ?: super<BaseScreen>.screenKey
}
