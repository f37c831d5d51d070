/*
 * Frame-layout view for the feature screen that inflates an empty binding and fetches its
 * presenter from the injector.
 */
package app.ui.feature

import android.content.Context
import android.view.LayoutInflater
import di.getInstance
import app.ui.binding.EmptyViewBinding
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout

class FeatureView(
    context: Context,
) : BaseMoxyFrameLayout<EmptyViewBinding>(context), FeatureMvpView {

    lateinit var presenter: FeaturePresenter

    fun createPresenter() = appInjector.getInstance(FeaturePresenter::class)

    /**
     * Passing true attaches the inflated layout to this view.
     */
    override fun getViewBinding(): EmptyViewBinding =
        EmptyViewBinding.inflate(LayoutInflater.from(context), this, true)
}
