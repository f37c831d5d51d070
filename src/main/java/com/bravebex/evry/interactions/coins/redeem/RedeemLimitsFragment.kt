/*
 * Shows a full-screen dialog with a message and dismisses it when the button or its content is
 * tapped. The result code and the message travel in the arguments bundle. The result code is
 * copied into a presenter obtained from PresenterProvider, and that presenter reports the code to
 * the router. The dialog style is set in onCreate, the window is set up in onCreateDialog, and its
 * size is applied again on each resume.
 */
package com.bravebex.evry.interactions.coins.redeem

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.core.os.bundleOf
import app.ui.binding.RedeemLimitsDialogBinding
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.presentation.base.MessageView
import kotlin.LazyThreadSafetyMode.NONE
import di.PresenterProvider

class RedeemLimitsFragment : BaseMoxyDialogFragment<RedeemLimitsDialogBinding>(), MessageView {

    companion object {
        fun newInstance(resultCode: String, message: String): RedeemLimitsFragment {
            return RedeemLimitsFragment().apply {
                arguments = bundleOf(
                    "KEY_RESULT_CODE" to resultCode,
                    "KEY_MESSAGE" to message
                )
            }
        }
    }

    /**
     * A missing result code fails with IllegalStateException on first read. lazy(NONE) does no
     * locking, so read it from one thread only.
     */
    private val resultCode: String by lazy(NONE) {
        arguments?.getString("KEY_RESULT_CODE") ?: error("requestCode can't be null")
    }

    private val message: String by lazy(NONE) {
        arguments?.getString("KEY_MESSAGE").toStringOrEmpty()
    }

    lateinit var presenter: RedeemLimitsPresenter

    /**
     * Copies the argument's result code onto the presenter. The code has to be set before the
     * presenter's first view attach, because that is when the code is sent.
     */
    fun createPresenter(): RedeemLimitsPresenter {
        return PresenterProvider
            .getInstance(activityInjector, RedeemLimitsPresenter::class)
            .also { it.resultCode = resultCode }
    }

    override fun getScreenName(): String {
        return "RedeemLimitsFragment"
    }

    override fun createBinding(): RedeemLimitsDialogBinding {
        return RedeemLimitsDialogBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before onCreateDialog, which builds the dialog with theme.
        setStyle(STYLE_NORMAL, ThemeIds.DialogWithBackgroundStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(context, theme)
        dialog.window?.let {
            it.attributes?.windowAnimations = ThemeIds.EscapeDialogAnimation
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature has to come before the dialog's content view is set.
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onResume() {
        // The layout is reapplied on each resume so the window stays full screen whenever the
        // dialog returns.
        applyDialogLayout()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            titleTextView.text = message

            positiveButton.setOnClickListener { dismiss() }

            content.setOnClickListener { dismiss() }
        }
    }

    @Suppress("MagicNumber")
    private fun applyDialogLayout() {
        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CLIP_VERTICAL)
        }
    }
}
