/*
 * Hosts the user picker for sharing: it reads a result code and preselected user uids from its
 * arguments, hands the result code to a presenter taken from the DI scope, and wires the embedded
 * inviteUsers view's progress and selection callbacks to that presenter. Progress swaps the
 * spinner with the share button, and back navigation from the device or the toolbar goes to the
 * presenter.
 */
package com.bravebex.evry.presentation.chat.select.users

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.chat.base.BaseChatFragment
import com.bravebex.mobile.R
import databinding.SelectUsersBinding
import di.getInstance
import kotlin.LazyThreadSafetyMode

class SelectUsersFragment : BaseChatFragment<SelectUsersBinding, SelectUsersView, SelectUsersPresenter>(), SelectUsersView {

    lateinit var presenter: SelectUsersPresenter

    override fun getScreenName(): String =
        "`FFFE63B6F86ECC8C1418BA3E3072F58D58E983BDB3C2FBCB98D1E7C12E9673EB"

    /**
     * Computed once on first access without synchronization; a missing argument yields an empty
     * string.
     */
    private val resultCode by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_RESULT_CODE).toStringOrEmpty()
    }

    /**
     * A missing bundle or array yields an empty list rather than null.
     */
    private val selectedUserUids by lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.getStringArray(KEY_SELECTED_USER_UIDS) ?: emptyArray<String>()).toList()
    }

    companion object {
        private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"
        private const val KEY_SELECTED_USER_UIDS = "KEY_SELECTED_USER_UIDS"

        /**
         * Writes the two argument keys that the lazy properties above read back.
         */
        fun newInstance(
            resultCode: String,
            selectedUserUids: Array<String>
        ): SelectUsersFragment {
            val fragment = SelectUsersFragment()
            fragment.arguments = bundleOf(
                KEY_RESULT_CODE to resultCode,
                KEY_SELECTED_USER_UIDS to selectedUserUids
            )
            return fragment
        }
    }

    /**
     * The result code is pushed into the presenter right after it is obtained, before the view
     * uses it.
     */
    fun createPresenter(): SelectUsersPresenter {
        val selectUsersPresenter = scope.getInstance(SelectUsersPresenter::class)
        return selectUsersPresenter.apply {
            setResultCode(resultCode)
        }
    }

    override fun createBinding() = SelectUsersBinding.inflate(layoutInflater)

    /**
     * The spinner and share button are shown alternately here and in hideProgress, never both at
     * once.
     */
    override fun showProgress() {
        withBinding {
            progress.showView()
            shareButton.hideView()
        }
    }

    override fun hideProgress() {
        withBinding {
            progress.hideView()
            shareButton.showView()
        }
    }

    /**
     * Returning true marks back as consumed, leaving the navigation itself to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    private fun initToolbar() {
        withBinding {
            title.text = getString(R.string.flat_share_to_friends_title)
            setupToolbar(toolbar, true)
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * The inviteUsers view is released before the base teardown runs.
     */
    override fun onDestroyView() {
        binding?.inviteUsers?.releaseView()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        binding?.inviteUsers?.clearSearchFocus()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initToolbar()
        withBinding {
            with(inviteUsers) {
                // The qualified this is required: inside with(inviteUsers) a bare name would
                // resolve to the view's own properties.
                selectedUserUids = this@SelectUsersFragment.selectedUserUids
                onShowProgressListener = this@SelectUsersFragment.presenter::onShowProgress
                onHideProgressListener = this@SelectUsersFragment.presenter::onHideProgress
                onShareUserOptionsSelectListener = this@SelectUsersFragment.presenter::onShareUserOptionsSelected
            }
            shareButton.setOnClickListener {
                inviteUsers.loadMore()
            }
        }
    }

}
