/*
 * Shows the profile menu and carries out what UserMenuPresenter asks: toasts for errors given as a
 * string resource or as text, a toast when the profile link is copied, and a share panel for a URL
 * through ShareHelper. The presenter comes from the DI scope in providePresenter.
 */
package com.bravebex.evry.presentation.profile.usermenu

import app.ui.binding.UserMenuBinding
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.utils.ShareHelper
import di.getInstance

/**
 * The menu of a profile: copy its link or share it.
 */
class UserMenuFragment : BaseMoxyFragment<UserMenuBinding>(), UserMenuView {

    lateinit var presenter: UserMenuPresenter

    fun providePresenter(): UserMenuPresenter = getInstance(scope, UserMenuPresenter::class)

    override fun createBinding(): UserMenuBinding = UserMenuBinding.inflate(layoutInflater)

    override fun getScreenName(): String = "UserMenuFragment"

    override fun showErrorResId(res: Int) = showToastFromResource(res)

    override fun showProfileCopiedToast() = showToastFromResource(StringResourceIds.flat_menu_profile_url_copied)

    override fun showErrorMessage(message: String) = showToast(message)

    override fun showNativeSharePanel(url: String) = ShareHelper.share(requireContext(), url)
}
