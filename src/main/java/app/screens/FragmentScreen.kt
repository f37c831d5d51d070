package app.screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

open class FragmentScreen(
    private val key: String?,
    private val fragmentCreator: Creator<FragmentFactory, Fragment>
) : BaseScreen() {
    fun createFragment(factory: FragmentFactory): Fragment {
        return fragmentCreator.create(factory)
    }

    override fun screenKey(): String {
        // A null key falls back to the inherited screenKey().
        return key ?: super.screenKey()
    }
}
