/*
 * Describes a configurable text dialog screen: each caption can arrive as a string resource id or
 * as a CharSequence, and all values go unchanged into TextMaterialDialogFragment.newInstance under
 * a fixed key.
 */
package com.bravebex.evry.navigation

import androidx.annotation.StringRes
import com.bravebex.evry.presentation.textdialog.TextMaterialDialogFragment

class TextMaterialDialogScreen(
    resultCode: String,
    @StringRes titleTextId: Int = 0,
    titleTextString: CharSequence = "",
    @StringRes messageTextId: Int = 0,
    messageTextString: CharSequence = "",
    @StringRes positiveTextId: Int = 0,
    positiveTextString: CharSequence = "",
    @StringRes negativeTextId: Int = 0,
    negativeTextString: CharSequence = "",
    @StringRes neutralTextId: Int = 0,
    neutralTextString: CharSequence = "",
    @StringRes checkboxTextId: Int = 0,
    checkboxTextString: CharSequence = "",
    checkboxDefault: Boolean = false
) : FragmentScreen(
    key = "TextMaterialDialogFragment",
    fragmentCreator = {
        TextMaterialDialogFragment.newInstance(
            resultCode = resultCode,
            titleTextId = titleTextId,
            titleTextString = titleTextString,
            messageTextId = messageTextId,
            messageTextString = messageTextString,
            positiveTextId = positiveTextId,
            positiveTextString = positiveTextString,
            negativeTextId = negativeTextId,
            negativeTextString = negativeTextString,
            neutralTextId = neutralTextId,
            neutralTextString = neutralTextString,
            checkboxTextId = checkboxTextId,
            checkboxTextString = checkboxTextString,
            checkboxDefault = checkboxDefault
        )
    }
)
