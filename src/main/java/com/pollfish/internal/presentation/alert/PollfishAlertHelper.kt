package com.pollfish.internal.presentation.alert

/**
 * Interface used to display alert dialogs.
 */
internal interface PollfishAlertHelper {

    /**
     * Presents an alert dialog to the user
     * @param title the title that will appear on the alert dialog
     * @param message the message that will appear on the alert dialog
     * @param positiveText the optimistic option button text
     * @param negativeText rejection option button text
     * @param onPositive the action that will be executed on optimistic option click
     * @param onNegative the action that will be executed on rejection option click
     */
    fun present(title: String,
                message: String,
                positiveText: String,
                negativeText: String,
                onPositive: (() -> Unit)? = null,
                onNegative: (() -> Unit)? = null)
}
