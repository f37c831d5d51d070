/*
 * Hosts the onboarding name entry screen, where the user types a name into a chat-style input and
 * sends it. Text changes go to the presenter, which validates each value and replies with
 * button-state and error commands. While started, the fragment saves the activity's soft input
 * mode, forces resize-on-keyboard and shows the keyboard; onStop restores the saved mode, so
 * onStart and onStop must stay paired.
 */
package com.bravebex.evry.presentation.onboarding.ai.entername

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.ui.binding.OnboardingAiNameBinding
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.hideSoftInput
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showKeyboard
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.observeTextChanges
import com.bravebex.evry.extensions.lockOrientation
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import di.PresenterProvider

class OnboardingAiEnterNameFragment :
    BaseMoxyFragment<OnboardingAiNameBinding>(),
    OnboardingAiEnterNameView {

    /**
     * Activity soft input mode read in onStart and written back in onStop; it holds 0 until the
     * first onStart.
     */
    private var savedSoftInputMode: Int = 0

    @InjectPresenter
    lateinit var presenter: OnboardingAiEnterNamePresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNameEditText()
        addListeners()
    }

    @ProvidePresenter
    fun providePresenter(): OnboardingAiEnterNamePresenter =
        PresenterProvider.getInstance(getScope(), OnboardingAiEnterNamePresenter::class)

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onStart() {
        super.onStart()
        savedSoftInputMode = requireFragmentActivity().window.attributes.softInputMode
        // Below API 26 (Android 8.0), the activity is forced into portrait while this screen is
        // started.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requireFragmentActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Resizing the window for the keyboard keeps the input row visible above it. The earlier
        // mode was saved first so that onStop can undo this.
        requireFragmentActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding?.aiChatInput?.messageInputEditText?.requestFocus()
        requireFragmentActivity().showKeyboard()
    }

    override fun onStop() {
        requireFragmentActivity().lockOrientation()
        requireFragmentActivity().window.setSoftInputMode(savedSoftInputMode)
        super.onStop()
    }

    override fun onDestroyView() {
        hideKeyboard()
        super.onDestroyView()
    }

    private fun setupNameEditText() {
        withBinding {
            // Each text change of the input goes to the presenter, which disables the send button
            // as soon as it subscribes.
            presenter.observeNameChanges(aiChatInput.messageInputEditText.observeTextChanges())
        }
    }

    private fun addListeners() {
        withBinding {
            skipButton.setOnClickListener { presenter.onSkipClicked() }
            aiChatInput.sendMessageButton.setOnClickListener {
                // Reads the text in the field at the moment of the click. When validation has
                // disabled the button, isClickable is false and the button takes no clicks.
                val name = aiChatInput.messageInputEditText.text.toString()
                presenter.submitName(name)
            }
        }
    }

    /**
     * Enable and disable only toggle clickability and the 40 percent dimming; the view's enabled
     * flag is never changed.
     */
    override fun enableNextButton() {
        binding?.aiChatInput?.sendMessageButton?.apply {
            isClickable = true
            alpha = 1f
        }
    }

    override fun disableNextButton() {
        binding?.aiChatInput?.sendMessageButton?.apply {
            isClickable = false
            alpha = .4f
        }
    }

    override fun showInvalidNameError() {
        withBinding {
            errorNameText.showView()
            errorNameText.text = getString(StringResourceIds.flat_splash_entername_invalid_name)
        }
    }

    override fun showNameLengthError(maxNameLength: Int) {
        withBinding {
            errorNameText.showView()
            errorNameText.text = String.format(
                getString(StringResourceIds.flat_splash_entername_long_name_error_text),
                maxNameLength.toString()
            )
        }
    }

    override fun hideNameError() {
        binding?.errorNameText.hideView()
    }

    /**
     * Progress uses the same disabled look, so the name cannot be sent again while the profile
     * update runs; hideProgress restores it.
     */
    override fun showProgress() {
        hideKeyboard()
        withBinding {
            binding?.aiChatInput?.sendMessageButton?.apply {
                isClickable = false
                alpha = .4f
            }
        }
    }

    override fun hideProgress() {
        withBinding {
            binding?.aiChatInput?.sendMessageButton?.apply {
                isClickable = true
                alpha = 1f
            }
        }
    }

    override fun hideKeyboard() {
        binding?.aiChatInput?.messageInputEditText?.let { context.hideSoftInput(it) }
        super.hideKeyboard()
    }

    override fun setUserName(userName: String) {
        binding?.aiChatInput?.messageInputEditText?.apply {
            setText(userName, TextView.BufferType.EDITABLE)
            // Puts the cursor after the last character, e.g. at index 5 for a five-letter name.
            setSelection(userName.length)
        }
    }

    override fun createBinding(): OnboardingAiNameBinding {
        return OnboardingAiNameBinding.inflate(layoutInflater)
    }

    companion object {
        fun createInstance(): OnboardingAiEnterNameFragment = OnboardingAiEnterNameFragment()
    }

    override fun getScreenName(): String {
        return "OnboardingAiEnterNameFragment"
    }
}
