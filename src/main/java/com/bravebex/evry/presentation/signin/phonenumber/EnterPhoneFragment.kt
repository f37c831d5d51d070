/*
 * A phone-number entry screen whose EnterPhoneBinding view is driven by EnterPhonePresenter in a
 * Moxy view/presenter pairing. The arguments carry an initial number for the field and a result
 * code, which is handed to the presenter as countryCode when it is created. Typing reaches the
 * presenter through PhoneNumberTextWatcher. The presenter answers through the EnterPhoneView
 * callbacks, which swap content and progress, toggle the verify button, set errors or rewrite the
 * text. Listeners are attached in onViewCreated and detached in onDestroyView, and focus changes
 * on resume and pause drive a delayed keyboard popup.
 */
package com.bravebex.evry.presentation.signin.phonenumber

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.ui.binding.EnterPhoneBinding
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.hideKeyboard
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import kotlin.LazyThreadSafetyMode
import di.PresenterProvider

class EnterPhoneFragment : BaseMoxyFragment<EnterPhoneBinding>(), EnterPhoneView {

    @InjectPresenter
    lateinit var presenter: EnterPhonePresenter

    /**
     * One watcher lives as long as the fragment and is reused across views, and showPhoneNumber
     * toggles its enabled flag.
     */
    private val phoneNumberTextWatcher = PhoneNumberTextWatcher(this)

    private val resultCode: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_RESULT_CODE).toStringOrEmpty()
    }

    override fun getScreenName() = "EnterPhoneFragment"

    override fun createBinding() = EnterPhoneBinding.inflate(layoutInflater)

    @ProvidePresenter
    fun createPresenter(): EnterPhonePresenter {
        // countryCode is assigned on the provided instance before Moxy receives it, so the
        // presenter has the code from the start.
        return PresenterProvider.getInstance(
            activityInjector, EnterPhonePresenter::class
        ).apply {
            countryCode = resultCode
        }
    }

    /**
     * The listeners are detached because the watcher and the focus lambda would otherwise stay
     * attached to the old edit text.
     */
    override fun onDestroyView() {
        withBinding {
            phoneNumberEditText.removeTextChangedListener(phoneNumberTextWatcher)
            phoneNumberEditText.onFocusChangeListener = null
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Clearing focus on pause pairs with requestFocus on resume, which fires the focus
        // listener and schedules the keyboard again.
        getBinding()?.phoneNumberEditText?.clearFocus()
    }

    override fun onResume() {
        super.onResume()
        getBinding()?.phoneNumberEditText?.requestFocus()
    }

    /**
     * Returning true consumes the back press, and the presenter's emit decides what happens next.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The initial text is set before addListeners runs, so it does not reach the presenter
        // through the watcher.
        getBinding()?.phoneNumberEditText?.setText(arguments?.getString(KEY_PHONENUMBER) ?: "")
        addListeners()
    }

    private fun addListeners() = withBinding {
        phoneNumberEditText.addTextChangedListener(phoneNumberTextWatcher)
        verifyButton.setOnClickListener {
            presenter.signInWithPhoneNumber(
                requireFragmentActivity(),
                phoneNumberEditText.text.toString()
            )
        }
        backButtonView.setOnClickListener {
            presenter.emit()
        }
        phoneNumberEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The keyboard is shown 100 ms after focus arrives instead of immediately.
                phoneNumberEditText.postDelayed(ShowKeyboardRunnable(this@EnterPhoneFragment), 100)
            }
        }
    }

    override fun showPhoneNumber(value: String) {
        // Keep the presenter from being notified about text set programmatically
        phoneNumberTextWatcher.enabled = false
        withBinding(SetPhoneNumberAction(value))
        // The watcher is re-enabled only after the synchronous setText, so later user edits are
        // forwarded again.
        phoneNumberTextWatcher.enabled = true
    }

    override fun showError(message: String) {
        getBinding()?.phoneNumberEditText?.error = message
    }

    override fun setNextEnabled(enabled: Boolean) {
        getBinding()?.verifyButton?.isEnabled = enabled
    }

    /**
     * Unlike showError, which takes a ready message, this uses a fixed string resource.
     */
    override fun showInvalidCodeError() {
        getBinding()?.phoneNumberEditText?.error = getString(
            StringResourceIds.flat_auth_phone_number_wrong_format_error
        )
    }

    override fun hideKeyboard() {
        activity?.hideKeyboard()
    }

    /**
     * ShowProgressAction also clears any error shown on the phone field.
     */
    override fun showLoading() = withBinding(ShowProgressAction)

    override fun hideLoading() = withBinding(HideProgressAction)

    companion object {
        private const val KEY_PHONENUMBER = "KEY_PHONENUMBER"
        private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"

        fun newInstance(
            phonenumber: String,
            resultCode: String
        ): EnterPhoneFragment {
            return EnterPhoneFragment().apply {
                arguments = bundleOf(
                    KEY_PHONENUMBER to phonenumber,
                    KEY_RESULT_CODE to resultCode
                )
            }
        }
    }
}
