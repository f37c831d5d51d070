/*
 * Gives fragments a shared toolbar setup: once the view exists, it configures the toolbar from the
 * overridable title, toolbar and back-navigation properties, then runs the layout and content
 * hooks that subclasses fill in.
 */
package com.bravebex.evry.presentation.yourcircle

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.bravebex.evry.presentation.base.BaseMoxyFragment

abstract class BaseToolbarFragment<VB : ViewBinding> : BaseMoxyFragment<VB>() {
    protected open val title: String = ""

    protected open val toolbar: Toolbar? = null

    protected open val isBackNavigationEnabled: Boolean = true

    protected open fun initToolbar() {
        // Subclasses that supply no toolbar skip the whole setup.
        val toolbar = toolbar ?: return
        setupToolbar(toolbar, true)
        toolbar.title = title
        if (isBackNavigationEnabled) {
            toolbar.setNavigationOnClickListener(::onNavigationClick)
        }
    }

    private fun onNavigationClick(view: View?) {
        onBackPressed()
    }

    protected open fun initLayout() {

    }

    protected open fun onContentReady() {

    }

    /**
     * The order matters: toolbar first, then layout, then onContentReady, which can rely on both
     * being done.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initLayout()
        onContentReady()
    }
}
