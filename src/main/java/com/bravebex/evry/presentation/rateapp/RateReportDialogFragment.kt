/*
 * Shows a MaterialDialogs dialog that cannot be cancelled, with a free-text comment field and a
 * single submit button. Submitting hands the current text to RateReportPresenter. Any dismissal
 * goes through onDismiss, which tells the presenter to mark the startup dialog as shown and set up
 * the rate-us offer before the base class finishes dismissing.
 */
package com.bravebex.evry.presentation.rateapp

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.bravebex.evry.ColorResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.presentation.base.MoxyDialogFragment
import di.PresenterProvider

class RateReportDialogFragment : MoxyDialogFragment(), RateReportView {

    @InjectPresenter
    lateinit var presenter: RateReportPresenter

    @ProvidePresenter
    fun createPresenter(): RateReportPresenter {
        return PresenterProvider.getInstance(getActivityInjector(), RateReportPresenter::class)
    }

    override fun getScreenName(): String = "RateReportDialogFragment"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialDialog.Builder(context)
            .apply {
                val layoutInflater = LayoutInflater.from(context)
                val contentView = layoutInflater.inflate(LayoutIds.layout_rate_comment, null)
                // Looked up once here and captured by the positive callback, which reads its text
                // only when the button is pressed.
                val commentView = contentView.findViewById<EditText>(ViewIds.commentView)!!

                // true wraps the layout in a scroll view.
                customView(contentView, true)

                backgroundColor(
                    context.getColorById(ColorResources.backgroundTabsAndNavBars)
                )
                titleColorRes(
                    ColorResources.textColorPrimary
                )
                contentColorRes(
                    ColorResources.textColorSecondary
                )
                positiveText(StringResourceIds.rate_submit)
                // Back presses and outside taps do not close this dialog.
                cancelable(false)

                onPositive { dialog: MaterialDialog, action: DialogAction ->
                    onSubmitClicked(commentView, dialog, action)
                }
            }
            .build()
    }

    /**
     * Runs for every dismissal, so the presenter's startup update happens whatever closes the
     * dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        presenter.onDismiss()

        super.onDismiss(dialog)
    }

    private fun onSubmitClicked(commentView: EditText, dialog: MaterialDialog, action: DialogAction) {
        // An empty field is sent as an empty string; no check is made here.
        presenter.sendReport(commentView.text.toString())
    }

    companion object {
        fun newInstance() = RateReportDialogFragment()
    }
}
