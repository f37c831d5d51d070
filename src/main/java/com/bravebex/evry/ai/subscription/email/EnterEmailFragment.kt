/*
 * Hosts the email entry form, and EnterEmailPresenter drives its state through the EnterEmailView
 * callbacks. Moxy builds the presenter with createPresenter and gives it the result code read from
 * the fragment arguments. Each edit goes through the text watcher to presenter.validateEmail,
 * which answers with showEmailValidity and updateButtonState. The send button passes the current
 * text to presenter.sendEmail, which brackets the request with showProgress and hideProgress.
 * onStart forces resize mode and opens the keyboard, and onStop puts back the soft input mode
 * saved in onStart.
 */
package com.bravebex.evry.ai.subscription.email

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import app.ui.binding.EmailFragmentBinding
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.hideSoftInput
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.lockOrientation
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.showKeyboard
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import di.getInstance

class EnterEmailFragment : BaseMoxyFragment<EmailFragmentBinding>(), EnterEmailView {

    @Suppress("MemberVisibilityCanPrivate")
    @InjectPresenter
    lateinit var presenter: EnterEmailPresenter

    /**
     * Moxy calls this when it needs a presenter, so the fragment arguments must already be set,
     * because resultCode is read here.
     */
    @ProvidePresenter
    fun createPresenter(): EnterEmailPresenter {
        return getActivityInjector().getInstance(EnterEmailPresenter::class).also {
            it.email = resultCode
        }
    }

    /**
     * Read once on first access, with no locking; a missing arguments bundle or key goes through
     * toStringOrEmpty instead of throwing.
     */
    private val resultCode: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_RESULT_CODE).toStringOrEmpty()
    }

    /**
     * Holds the window's own soft input mode between onStart and onStop, and stays zero until
     * onStart runs.
     */
    private var savedSoftInputMode: Int = 0

    override fun createBinding(): EmailFragmentBinding {
        return EmailFragmentBinding.inflate(layoutInflater)
    }

    override fun getScreenName() = SCREEN_NAME

    /**
     * Returning true marks back as handled, so leaving the screen depends on presenter.emit.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    override fun onStart() {
        super.onStart()
        // Must be captured before the mode is changed below, or onStop would restore ADJUST_RESIZE
        // instead of the activity's own mode.
        savedSoftInputMode = requireFragmentActivity().window.attributes.softInputMode
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requireFragmentActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        requireFragmentActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The field takes focus first, so the keyboard opened next has a focused input.
        getBinding()?.enterEmailEditText?.requestFocus()
        requireFragmentActivity().showKeyboard()
    }

    override fun onStop() {
        // The orientation lock applies on every API level, while onStart forces portrait only
        // below O.
        requireFragmentActivity().lockOrientation()
        requireFragmentActivity().window.setSoftInputMode(savedSoftInputMode)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        addListeners()
    }

    override fun onDestroyView() {
        // Runs before the superclass teardown while the binding and its edit text can still be
        // reached.
        hideKeyboard()
        super.onDestroyView()
    }

    private fun initToolbar() {
        getBinding()?.toolbar?.let {
            setupToolbar(it, true)
            it.setTitle(getString(StringResourceIds.flat_redeem_email_title))
            // The toolbar arrow takes the same path as the system back press.
            it.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    private fun addListeners() {
        binding?.let { binding ->
            binding.descriptionTextView.hideView()
            // textWatcher is a property set at construction, so it already exists by the time
            // onViewCreated calls this.
            binding.enterEmailEditText.addTextChangedListener(textWatcher)
            // The text is read when the button is clicked and is not checked here; whether the
            // button can be clicked is set only by updateButtonState.
            binding.sendEmailButton.setOnClickListener {
                presenter.sendEmail(
                    binding.enterEmailEditText
                        .text
                        .toString()
                )
            }
        }
    }

    override fun hideKeyboard() {
        getBinding()?.enterEmailEditText?.let { context.hideSoftInput(it) }
    }

    /**
     * Swaps the button label for the progress bar while sendEmail runs, and hideProgress reverses
     * it.
     */
    override fun showProgress() {
        binding?.let { binding ->
            binding.sendButtonTextView.setViewInvisible()
            binding.progressBarView.showView()
        }
    }

    override fun hideProgress() {
        binding?.let { binding ->
            binding.sendButtonTextView.showView()
            binding.progressBarView.hideView()
        }
    }

    override fun showUserEmail(email: String) {
        binding?.let { binding ->
            binding.enterEmailEditText.setText(email)
            // Moves the cursor to the end of the filled-in address; setText also fires the text
            // watcher, so this email is validated like typed input.
            binding.enterEmailEditText.setSelection(binding.enterEmailEditText.editableText.length)
        }
    }

    /**
     * Only opens the keyboard and leaves the field contents as they are.
     */
    override fun showEmailInput() {
        activity?.showKeyboard()
    }

    override fun showEmailValidity(isValid: Boolean) {
        binding?.let { binding ->
            if (binding.enterEmailEditText.editableText.isNotEmpty()) {
                // The arguments are left, top, right and bottom, and 0 means no drawable, so only
                // the right-hand icon is set.
                binding.enterEmailEditText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (isValid) {
                        DrawableResources.ic_report
                    } else {
                        DrawableResources.ic_alert
                    },
                    0
                )
                binding.errorEmailTextView.text =
                    if (isValid) null else getString(StringResourceIds.flat_wallet_email_error)
            } else {
                binding.enterEmailEditText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    DrawableResources.ic_alert,
                    0
                )
                binding.errorEmailTextView.text =
                    getString(StringResourceIds.flat_redeem_gopay_empty_email_error)
            }
        }
    }

    /**
     * The state comes straight from the validation result, so an invalid address both disables the
     * button and switches it to the loading-colored background.
     */
    override fun updateButtonState(state: Boolean) {
        binding?.let { binding ->
            binding.sendEmailButton.isEnabled = state
            binding.sendEmailButton.background = context.getDrawableById(
                if (state) {
                    DrawableResources.background_accent_white_normal_button
                } else {
                    DrawableResources.background_loading_colored_button
                }
            )
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            // Runs once per edit, including a programmatic setText; a null charSequence becomes
            // the string "null" through Kotlin's nullable toString.
            presenter.validateEmail(charSequence.toString())
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        }

        override fun afterTextChanged(editable: Editable) {}
    }


    companion object {
        /**
         * The argument key that resultCode is read from.
         */
        private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"
        const val SCREEN_NAME = "EnterEmailFragment"
    }
}
