/*
 * Returns true only for a PositiveResult dialog result, and any other result gives false.
 */
package com.bravebex.evry.appextensions

import com.bravebex.evry.presentation.textdialog.TextDialogResult

object TextDialogPositiveCheck : (TextDialogResult) -> Boolean {
    override fun invoke(dialogResult: TextDialogResult) = dialogResult is TextDialogResult.PositiveResult
}
