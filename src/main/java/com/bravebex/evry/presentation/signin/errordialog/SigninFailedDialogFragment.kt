/*
 * Shows a non-cancelable Material dialog that describes a sign-in failure and routes the user
 * onward when its button is pressed. The create method stores the error code in the fragment
 * arguments. When the dialog is built, that code picks the message text through AuthErrorMapper.
 * On click, the dialog is dismissed and the same code decides whether to go back or open the
 * phone-entry screen.
 */
package com.bravebex.evry.presentation.signin.errordialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import app.feed.AuthErrorMapper
import com.afollestad.materialdialogs.MaterialDialog
import com.bravebex.evry.ColorResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.navigation.EnterPhoneScreen
import com.bravebex.evry.presentation.base.MoxyDialogFragment
import routing.Router
import di.PresenterProvider
import kotlin.LazyThreadSafetyMode

class SigninFailedDialogFragment : MoxyDialogFragment() {

    /**
     * The code is read from the arguments on first use and then kept. It falls back to an empty
     * code when the arguments or the key are missing.
     */
    private val errorCode: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_ERROR_CODE) ?: ""
    }

    /**
     * The router is looked up through PresenterProvider on every access rather than cached in a
     * field.
     */
    private val presenter: Router
        get() = PresenterProvider.getInstance(activityInjector, Router::class)

    override fun getScreenName(): String = "SigninFailedDialogFragment"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(LayoutIds.layout_splash_error_dialog, null)
        // The !! throws if the inflated layout has no such view.
        val descriptionTextView = view.findViewById<TextView>(ViewIds.descriptionTextView)!!
        descriptionTextView.text = getString(AuthErrorMapper.mapErrorMessage(errorCode))
        view.findViewById<Button>(ViewIds.verifyButton)!!.setOnClickListener { onVerifyClicked(it) }

        // Because the dialog is built with cancelable(false), back presses and outside taps do not
        // close it, so the button's dismiss is the normal way out.
        return MaterialDialog.Builder(context)
            .backgroundColor(context.getColorById(ColorResources.backgroundTabsAndNavBars))
            .customView(view, false)
            .titleColorRes(ColorResources.colorAccent)
            .cancelable(false)
            .build()
    }

    private fun onVerifyClicked(view: View) {
        // The dialog is dismissed before any routing, so codes not listed below only close it.
        dismiss()
        // The first two codes return to the previous screen, and the last two open
        // EnterPhoneScreen.
        when (errorCode) {
            "providers/another-account-already-linked" -> presenter.back()
            "providers/account-used-by-another-user" -> presenter.back()
            "providers/already-present" -> presenter.navigateTo(
                EnterPhoneScreen()
            )
            "providers/phone-used-by-another-user" -> presenter.navigateTo(
                EnterPhoneScreen()
            )
        }
    }

    companion object {
        private const val KEY_ERROR_CODE = "KEY_ERROR_CODE"

        fun create(errorCode: String): SigninFailedDialogFragment {
            val dialogFragment = SigninFailedDialogFragment()
            // Passing the code through arguments lets the lazy errorCode read it again when the
            // fragment is recreated.
            dialogFragment.arguments = bundleOf(KEY_ERROR_CODE to errorCode)
            return dialogFragment
        }
    }
}
