/*
 * Runs the screen where the user enters the verification code sent to a phone number. It reads the
 * number, its formatted form and a result code from its arguments, and createPresenter copies two
 * of them into the presenter. Button taps go to the presenter, which calls back view methods to
 * switch between progress, content and error states. The fragment must be built through
 * newInstance so that those arguments exist before they are first read.
 */
package com.bravebex.evry.presentation.signin.confirmation

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.lockOrientation
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import app.ui.binding.CodeConfirmationBinding
import di.getInstance

@SuppressLint("MissingPermission", "HardwareIds")
class CodeConfirmationFragment : BaseMoxyFragment<CodeConfirmationBinding>(), CodeConfirmationView {

	companion object {
		/**
		 * Missing phone numbers make the lazy properties below throw IllegalStateException on
		 * first access, so every instance should come from here.
		 */
		fun newInstance(
			phonenumber: String,
			formattedPhonenumber: String,
			resultCode: String
		): CodeConfirmationFragment =
			CodeConfirmationFragment().apply {
				arguments =
					bundleOf(
						KEY_PHONE_NUMBER to phonenumber,
						KEY_FORMATTED_PHONE_NUMBER to formattedPhonenumber,
						KEY_RESULT_CODE to resultCode
					)
			}

		private const val KEY_PHONE_NUMBER = "KEY_PHONE_NUMBER"
		private const val KEY_FORMATTED_PHONE_NUMBER = "KEY_FORMATTED_PHONE_NUMBER"
		private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"
	}

	lateinit var presenter: CodeConfirmationPresenter

	private val phonenumber: String by lazy(LazyThreadSafetyMode.NONE) {
		arguments?.getString(KEY_PHONE_NUMBER)
			?: throw IllegalStateException("Phonenumber can't be null")
	}

	private val formattedPhonenumber: String by lazy(LazyThreadSafetyMode.NONE) {
		arguments?.getString(KEY_FORMATTED_PHONE_NUMBER)
			?: throw IllegalStateException("FormattedPhonenumber can't be null")
	}

	/**
	 * Unlike the two phone numbers, a missing result code does not throw; it goes through
	 * toStringOrEmpty instead.
	 */
	private val resultCode: String by lazy(LazyThreadSafetyMode.NONE) {
		arguments?.getString(KEY_RESULT_CODE).toStringOrEmpty()
	}

	override fun fillCode(code: String) {
		binding?.inputCodeView?.setCode(code)
	}

	override fun createBinding(): CodeConfirmationBinding = CodeConfirmationBinding.inflate(layoutInflater)

	override val fragmentTag: String get() = "CodeConfirmationFragment"

	/**
	 * Orientation is locked and the keyboard hidden before super.onPause runs.
	 */
	override fun onPause() {
		requireFragmentActivity().lockOrientation()
		binding?.inputCodeView?.hideKeyboard()
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
		binding?.inputCodeView?.showKeyboard()
	}

	@SuppressLint("SourceLockedOrientationActivity")
	override fun onStart() {
		super.onStart()
		// Portrait is forced only below API 26 (Android O); on newer versions this method leaves
		// orientation unchanged.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			requireFragmentActivity().requestedOrientation =
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		}
	}

	/**
	 * The code field is emptied so the user retypes from scratch, then the incorrect-code toast is
	 * shown.
	 */
	override fun showWrongCodeError() =
		withBinding {
			progressBarView.hideView()
			contentLayout.showView()
			refreshButton.hideView()
			inputCodeView.setCode("")
		}.run {
			showToastFromResource(StringResourceIds.flat_splash_confirmation_code_incorrect)
		}

	override fun showResendCountdown() {
		activity?.showToastRes(StringResourceIds.flat_splash_confirmation_code_resended)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		withBinding {
			// Verify stays disabled until codeListener reports isLast as true, and it is disabled
			// again whenever a later change is not the last digit.
			verifyButton.isEnabled = false
			messageTextView.text =
				context!!.getString(StringResourceIds.flat_splash_confirmation_code_message, formattedPhonenumber)
			backButton.setOnClickListener { presenter.openVerificationScreen() }
			inputCodeView.codeListener = { _, isLast -> verifyButton.isEnabled = isLast }
			verifyButton.setOnClickListener {
				// Guards against sending an empty code even if the button is enabled.
				if (inputCodeView.completedCode.isNotEmpty()) {
					presenter.verifyCode(inputCodeView.completedCode)
				}
			}
			// The resend text and the refresh button trigger the same presenter call.
			resendTextView.setOnClickListener {
				presenter.sendVerificationCode(requireFragmentActivity())
			}
			refreshButton.setOnClickListener {
				presenter.sendVerificationCode(requireFragmentActivity())
			}
		}
	}

	/**
	 * Reading phonenumber here forces the argument lookup, so a missing number fails at presenter
	 * creation; resultCode is passed on as verificationId.
	 */
	fun createPresenter(): CodeConfirmationPresenter =
		scope.getInstance(CodeConfirmationPresenter::class)
			.apply {
				phoneNumber = this@CodeConfirmationFragment.phonenumber
				verificationId = this@CodeConfirmationFragment.resultCode
			}

	/**
	 * Progress replaces the content, and the keyboard is hidden so it does not cover the spinner.
	 */
	override fun showLoading() {
		withBinding {
			progressBarView.showView()
			contentLayout.hideView()
			refreshButton.hideView()
			inputCodeView.hideKeyboard()
		}
	}

	/**
	 * Reverses showLoading and reopens the keyboard for further input.
	 */
	override fun hideLoading() {
		withBinding {
			progressBarView.hideView()
			contentLayout.showView()
			refreshButton.hideView()
			inputCodeView.showKeyboard()
		}
	}

	/**
	 * Clears the entered code as well as hiding the keyboard, so callers lose any partial input.
	 */
	override fun hideKeyboard() {
		withBinding {
			inputCodeView.clearCode()
			inputCodeView.hideKeyboard()
		}
	}

	override fun showRetryPrompt() {
		withBinding {
			progressBarView.hideView()
			contentLayout.showView()
			refreshButton.hideView()
		}.run {
			// This is the fragment's own hideKeyboard, so the entered code is cleared as well and
			// the keyboard stays hidden, unlike hideLoading.
			hideKeyboard()
		}
	}

	override fun clearCode() {
		binding?.inputCodeView?.clearCode()
	}
}
