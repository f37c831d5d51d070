/*
 * Custom frame layout that supplies its binding by overriding getViewBinding from
 * BaseMoxyFrameLayout and exposes a nullable ticker callback that a host can set.
 */
package com.bravebex.evry.ai.invest.investadvice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bravebex.evry.model.local.entity.TickerRating
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import app.ui.binding.EmptyViewBinding

class InvestAdviceLayout(context: Context, attrs: AttributeSet) : BaseMoxyFrameLayout<EmptyViewBinding>(
    context,
    attrs
) {
    var showInvestAdviceListener: ((ticker: String) -> Unit)? = null

    override fun getViewBinding(): EmptyViewBinding {
        // Passing this layout as parent with attach set to true adds the inflated root directly as
        // a child of this layout.
        return EmptyViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindTickerRating(tickerRating: TickerRating) {
    }
}
