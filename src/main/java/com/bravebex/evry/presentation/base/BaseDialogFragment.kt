/*
 * Configures a full-screen, title-less dialog with a transparent background for binding-based Moxy
 * dialog screens, closable by touching outside it. onCreate picks the style whose theme
 * onCreateDialog passes to the AppCompatDialog. The window is resized to fill the screen on every
 * resume, and onViewReady gives subclasses a hook that runs after the base initView.
 */
package com.bravebex.evry.presentation.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding
import com.bravebex.evry.ThemeIds

abstract class BaseDialogFragment<T : ViewBinding> :
    BaseMoxyDialogFragment<T>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ThemeIds.DialogWithBackgroundStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(context, theme)
        dialog.window?.apply {
            attributes?.windowAnimations = ThemeIds.EscapeDialogAnimation
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Window features must be requested before the dialog's content is set, and the
            // fragment sets that content only after onCreateDialog returns.
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onResume() {
        applyWindowLayout()
        super.onResume()
    }

    private fun applyWindowLayout() {
        dialog?.window?.apply {
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setGravity(Gravity.CLIP_VERTICAL)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // super runs first, so initView has already run by the time onViewReady is called.
        onViewReady()
    }

    open fun onViewReady() {
    }
}
