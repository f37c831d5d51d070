package com.bravebex.evry.presentation.textdialog

/**
 * What the text dialog answered. [value] is the checkbox state, null when the dialog had no
 * checkbox.
 */
sealed class TextDialogResult(val value: Boolean?) {

    /**
     * The positive button. Callers also test it as [Positive] or [TextDialogConfirmed].
     */
    class PositiveResult(value: Boolean?) : TextDialogResult(value), Positive, TextDialogConfirmed

    class NegativeResult(value: Boolean?) : TextDialogResult(value)

    class NeutralResult(value: Boolean?) : TextDialogResult(value)

    /**
     * The dialog was closed without a button.
     */
    class CanceledResult(value: Boolean?) : TextDialogResult(value)

    interface Positive

    interface TextDialogConfirmed
}
