/*
 * Wraps a fixed input connection so that committing a completion or pressing the editor action key
 * goes to ConnectionInterface instead of the wrapped connection, and both report the call as
 * handled. All other input calls pass through unchanged.
 */
package com.pollfish.internal.presentation.web

import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

internal class PollfishInputConnectionWrapper(
    wrapped: InputConnection,
    private val connectionInterface: ConnectionInterface
) : InputConnectionWrapper(
    /* target = */ wrapped,
    /* mutable = */ false
) {

    override fun commitCompletion(text: CompletionInfo?): Boolean {
        connectionInterface.connectionInterfaceCommitAction()
        return true
    }

    override fun performEditorAction(editorAction: Int): Boolean {
        connectionInterface.connectionInterfaceEditorAction()
        return true
    }
}
