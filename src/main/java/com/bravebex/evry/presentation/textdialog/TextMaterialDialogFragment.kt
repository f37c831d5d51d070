/*
 * onCreateDialog rebuilds the dialog from its argument bundle and adds each part only when its
 * text resolves to something non-empty. Each button press and each cancel sends a TextDialogResult
 * to TextMaterialDialogPresenter with the result code from the arguments, and the presenter
 * forwards only the first of these. A checkbox, when one is shown, adds its state to every result.
 * Its state is saved across re-creation, and the saved state is used instead of the default given
 * in the arguments.
 */
package com.bravebex.evry.presentation.textdialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.CheckBox
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.base.MoxyDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import di.PresenterProvider

/**
 * A dialog of a title, a message, up to three buttons and an optional checkbox. Each text comes as
 * a string resource id or as a literal; the id wins when both are given. The answer goes to the
 * router under the result code as a [TextDialogResult].
 */
class TextMaterialDialogFragment : MoxyDialogFragment(), MessageView {

    /**
     * Moxy fills this before the dialog is built, and sendResult depends on it.
     */
    @InjectPresenter
    lateinit var presenter: TextMaterialDialogPresenter

    /**
     * Builds the presenter from the activity's injector.
     */
    @ProvidePresenter
    fun providePresenter(): TextMaterialDialogPresenter =
        PresenterProvider.getInstance(activityInjector, TextMaterialDialogPresenter::class)

    /**
     * Stays null when no checkbox text was given, so then every result's value is null.
     */
    private var checkBox: CheckBox? = null

    /**
     * Empty when there are no arguments or no code in them.
     */
    private val resultCode: String
        get() = arguments?.getString(KEY_RESULT_CODE).orEmpty()

    override fun getScreenName(): String = "TextMaterialDialogFragment"

    /**
     * A resource id of 0 means unset. With title id 0 and literal "Hi" the result is "Hi"; with a
     * nonzero id, getText(id) is used and the literal is ignored; with neither, the empty result
     * makes onCreateDialog leave that part out.
     */
    private fun text(idKey: String, stringKey: String): CharSequence {
        // getInt gives 0 for a missing key, and the elvis operator covers a missing bundle.
        val id = arguments?.getInt(idKey) ?: 0
        return if (id != 0) getText(id) else arguments?.getCharSequence(stringKey) ?: ""
    }

    private fun checkboxValue(): Boolean? = checkBox?.isChecked

    /**
     * The presenter sends only the first result, so if a button is pressed and a cancel follows,
     * the button's result is what gets delivered.
     */
    private fun sendResult(result: TextDialogResult) = presenter.onResult(resultCode, result)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(context)
        text(KEY_TITLE_ID, KEY_TITLE).takeIf { it.isNotEmpty() }?.let { builder.setTitle(it) }
        text(KEY_MESSAGE_ID, KEY_MESSAGE).takeIf { it.isNotEmpty() }?.let { builder.setMessage(it) }
        // A button with empty text is left out, so the dialog can show anything from zero to three
        // buttons.
        text(KEY_POSITIVE_ID, KEY_POSITIVE).takeIf { it.isNotEmpty() }?.let {
            builder.setPositiveButton(it) { _, _ -> sendResult(TextDialogResult.PositiveResult(checkboxValue())) }
        }
        text(KEY_NEGATIVE_ID, KEY_NEGATIVE).takeIf { it.isNotEmpty() }?.let {
            builder.setNegativeButton(it) { _, _ -> sendResult(TextDialogResult.NegativeResult(checkboxValue())) }
        }
        text(KEY_NEUTRAL_ID, KEY_NEUTRAL).takeIf { it.isNotEmpty() }?.let {
            builder.setNeutralButton(it) { _, _ -> sendResult(TextDialogResult.NeutralResult(checkboxValue())) }
        }
        // The checkbox is built only when it has text, and it is the dialog's only custom view.
        text(KEY_CHECKBOX_ID, KEY_CHECKBOX).takeIf { it.isNotEmpty() }?.let {
            checkBox = CheckBox(context).apply {
                text = it
                // When there is saved state, its value is used, or false if the key is absent. The
                // argument default applies only on first creation.
                isChecked = savedInstanceState?.getBoolean(KEY_CHECKBOX_DEFAULT)
                    ?: arguments?.getBoolean(KEY_CHECKBOX_DEFAULT) ?: false
            }
            // The checkbox reference is kept, so the button lambdas read its state when they are
            // clicked, not when they are built.
            builder.setView(checkBox)
        }
        return builder.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        checkBox?.let { outState.putBoolean(KEY_CHECKBOX_DEFAULT, it.isChecked) }
    }

    /**
     * Runs when the dialog is closed without a button, for example with back or a tap outside it.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendResult(TextDialogResult.CanceledResult(checkboxValue()))
    }

    companion object {
        private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"
        private const val KEY_TITLE_ID = "KEY_TITLE_ID"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_MESSAGE_ID = "KEY_MESSAGE_ID"
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val KEY_POSITIVE_ID = "KEY_POSITIVE_ID"
        private const val KEY_POSITIVE = "KEY_POSITIVE"
        private const val KEY_NEGATIVE_ID = "KEY_NEGATIVE_ID"
        private const val KEY_NEGATIVE = "KEY_NEGATIVE"
        private const val KEY_NEUTRAL_ID = "KEY_NEUTRAL_ID"
        private const val KEY_NEUTRAL = "KEY_NEUTRAL"
        private const val KEY_CHECKBOX_ID = "KEY_CHECKBOX_ID"
        private const val KEY_CHECKBOX = "KEY_CHECKBOX"
        private const val KEY_CHECKBOX_DEFAULT = "KEY_CHECKBOX_DEFAULT"

        /**
         * Pass 0 and an empty literal to leave a part out. Each part is stored as both an id and a
         * literal, and text() picks between them when the dialog is built.
         */
        fun newInstance(
            resultCode: String,
            @StringRes titleTextId: Int,
            titleTextString: CharSequence,
            @StringRes messageTextId: Int,
            messageTextString: CharSequence,
            @StringRes positiveTextId: Int,
            positiveTextString: CharSequence,
            @StringRes negativeTextId: Int,
            negativeTextString: CharSequence,
            @StringRes neutralTextId: Int,
            neutralTextString: CharSequence,
            @StringRes checkboxTextId: Int,
            checkboxTextString: CharSequence,
            checkboxDefault: Boolean
        ): TextMaterialDialogFragment = TextMaterialDialogFragment().apply {
            // Stored as arguments, so the dialog keeps its texts when it is re-created.
            arguments = bundleOf(
                KEY_RESULT_CODE to resultCode,
                KEY_TITLE_ID to titleTextId,
                KEY_TITLE to titleTextString,
                KEY_MESSAGE_ID to messageTextId,
                KEY_MESSAGE to messageTextString,
                KEY_POSITIVE_ID to positiveTextId,
                KEY_POSITIVE to positiveTextString,
                KEY_NEGATIVE_ID to negativeTextId,
                KEY_NEGATIVE to negativeTextString,
                KEY_NEUTRAL_ID to neutralTextId,
                KEY_NEUTRAL to neutralTextString,
                KEY_CHECKBOX_ID to checkboxTextId,
                KEY_CHECKBOX to checkboxTextString,
                KEY_CHECKBOX_DEFAULT to checkboxDefault
            )
        }
    }
}
