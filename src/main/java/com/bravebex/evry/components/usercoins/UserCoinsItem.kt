/*
 * A custom frame layout that shows the user's coin balance, plus an optional label chosen by a
 * "type" XML attribute. During initView the styled attributes are read, and assigning type shows
 * or hides the tvCount label. Balances arrive through showCount and are written into tvCoinsCount.
 * createPresenter resolves the presenter through PresenterProvider using the view's injector.
 */
package com.bravebex.evry.components.usercoins

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bravebex.evry.StyleableResources
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.mobile.R
import databinding.UserCoinsBinding
import di.PresenterProvider

class UserCoinsItem(context: Context, attrs: AttributeSet) :
    BaseMoxyFrameLayout<UserCoinsBinding>(context, attrs),
    UserCoinsView {

    /**
     * Only "offers" and "redeem" show tvCount, each with its own fixed string. Any other value,
     * including the default empty one, hides it. Assigning the same value again re-applies the
     * visibility.
     */
    var type = ""
        set(value) {
            field = value
            withBinding {
                when (value) {
                    "offers" -> {
                        tvCount.showView()
                        tvCount.text = context.getString(R.string.flat_user_coins_offers)
                    }

                    "redeem" -> {
                        tvCount.showView()

                        tvCount.text = context.getString(R.string.flat_user_coins_redeem)
                    }

                    else -> {
                        tvCount.hideView()
                    }
                }
            }
        }

    lateinit var presenter: UserCoinsPresenter

    fun createPresenter(): UserCoinsPresenter = PresenterProvider.getInstance(
        appInjector,
        UserCoinsPresenter::class,
    )

    override fun initView(
        context: Context,
        attributeSet: AttributeSet?,
        defaultStyle: Int,
        defaultStyleResource: Int,
    ) {
        super.initView(context, attributeSet, defaultStyle, defaultStyleResource)

        applyAttributes(attributeSet)
    }

    fun applyAttributes(attributeSet: AttributeSet?) {
        // A null attribute set, or one without the type attribute, leaves type unchanged.
        attributeSet?.also {
            with(context.obtainStyledAttributes(attributeSet, StyleableResources.UserCoinsItem, 0, 0)) {
                getString(R.styleable.UserCoinsItem_type)?.also {
                    type = it
                }

                // The TypedArray is recycled after reading so that it goes back to the shared
                // pool.
                recycle()
            }
        }
    }

    override fun showCount(count: Int) {
        binding?.tvCoinsCount?.text = count.toString()
    }

    override fun getViewBinding(): UserCoinsBinding = UserCoinsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    companion object
}
