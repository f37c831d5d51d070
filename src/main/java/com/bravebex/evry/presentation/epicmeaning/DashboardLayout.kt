/*
 * Hosts the dashboard binding, inflated into this layout itself. It exposes a lateinit presenter
 * that createPresenter obtains from PresenterProvider through the base class's appInjector. Beyond
 * that, the layout adds no behavior.
 */
package com.bravebex.evry.presentation.epicmeaning

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.binding.DashboardBinding
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import di.PresenterProvider

class DashboardLayout(
    context: Context,
    attrs: AttributeSet
) : BaseMoxyFrameLayout<DashboardBinding>(context, attrs), DashboardView {
    override fun getViewBinding(): DashboardBinding =
        DashboardBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var presenter: DashboardPresenter2

    fun createPresenter(): DashboardPresenter2 =
        PresenterProvider.getInstance(appInjector, DashboardPresenter2::class)
}
