/*
 * Plain list dialog that shows the given strings and reports the tapped one through
 * FilterDialogPresenter under a result code. newInstance packs the code and the items into the
 * arguments, and the lazy properties read them back. createPresenter passes the code on before any
 * selection can happen. A tapped item's text goes to presenter.selectItem, and if the presenter is
 * destroyed with no selection it sends Unit instead.
 */
package com.bravebex.evry.presentation.comments.datefilter

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import com.afollestad.materialdialogs.MaterialDialog
import com.bravebex.evry.ColorResources
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.base.MoxyDialogFragment
import di.PresenterProvider
import kotlin.LazyThreadSafetyMode.NONE

class FilterDialogFragment : MoxyDialogFragment(), MessageView {

    companion object {
        fun newInstance(
            resultCode: String, items: Array<String>
        ): FilterDialogFragment {
            val fragment = FilterDialogFragment()
            fragment.arguments = bundleOf(
                "KEY_RESULT_CODE" to resultCode, "KEY_ITEMS" to items
            )
            return fragment
        }
    }

    @InjectPresenter
    lateinit var presenter: FilterDialogPresenter

    private val resultCode: String by lazy(NONE) {
        val resultCode = arguments?.getString("KEY_RESULT_CODE")
        // A missing code fails at once with IllegalStateException, since every result is routed by
        // it.
        checkNotNull(resultCode) { "requestCode can't be null" }
    }

    private val items by lazy(NONE) {
        // Missing items give an empty list, so the dialog still builds, just with no rows.
        arguments?.getStringArray("KEY_ITEMS")?.toList() ?: emptyList<String>()
    }

    @ProvidePresenter
    fun createPresenter(): FilterDialogPresenter {
        return PresenterProvider.getInstance(activityInjector, FilterDialogPresenter::class).apply {
            setResultCode(resultCode)
        }
    }

    override fun getScreenName() = "FilterDialogFragment"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialDialog.Builder(context)
            .canceledOnTouchOutside(true)
            .backgroundColor(context.getColorById(ColorResources.backgroundTabsAndNavBars))
            .titleColorRes(ColorResources.textColorPrimary)
            .contentColorRes(ColorResources.textColorSecondary)
            .items(items)
            .itemsColor(context.getColorById(ColorResources.textColorPrimary))
            .itemsCallback { _, _, _, text ->
                val selected = text.toString()
                presenter.selectItem(selected)
            }
            .build()
    }
}
