/*
 * Bottom panel under a resource, built on a binding base layout and acting as a
 * ResourceBottomView. Its presenter is obtained from the app injector. While the panel is
 * attached, child action tiles and the two banner ad slots forward clicks, close taps and load
 * failures to the presenter. The overridden view methods show or hide parts of the panel or pass
 * events on to the host's listener properties. Hosts call setupYouMayLikeLayout and
 * setupSocialActionLayout to reveal optional sections for a given resource.
 */
package com.bravebex.evry.presentation.resourcebottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.binding.ManageResourcePanelBinding
import com.bravebex.evry.extensions.applyConnection
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import di.getInstance
import app.ads.AdInstance

class ResourceBottomSectionLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet) : BaseMoxyFrameLayout<ManageResourcePanelBinding>(context, attrs),
                               ResourceBottomView {

    /**
     * Must be assigned, for example from createPresenter, before any tile or banner callback fires
     * or setupSocialActionLayout runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ResourceBottomSectionPresenter

    var onShareClickedListener: (() -> Unit)? = null
    var onCommentClickedListener: (() -> Unit)? = null
    var onShareFacebookClickedListener: (() -> Unit)? = null

    var onShowEnableMoneySuccessDialogListener: (() -> Unit)? = null
    var onShowEnableMoneyLaterDialogListener: (() -> Unit)? = null

    override fun getViewBinding(): ManageResourcePanelBinding {
        // Inflated with attachToParent set to true, so the panel's views become children of this
        // layout.
        return ManageResourcePanelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun showShareMenu() {
        // Only forwards to the host and does nothing when no listener is set. The same holds for
        // openComments.
        onShareClickedListener?.invoke()
    }

    override fun openComments() {
        onCommentClickedListener?.invoke()
    }

    fun setupYouMayLikeLayout(resourceId: String,
                              browserMode: Int) {
        withBinding {
            youMayLikeLayout.showView()
            youMayLikeLayout.loadResources(resourceId,
                                   browserMode)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        withBinding {
            // Tiles pass their ResourceItemStyle, but it is ignored here: the slot alone decides
            // which presenter call is made.
            commentItemLayout.onItemClickListener = { presenter.onCommentClick() }
            shareItemLayout.onItemClickListener = { presenter.showShareMenu() }

            bottomBannerAdUpLayout.onCloseClickListener = { presenter.closeUpBanner() }
            bottomBannerAdDownLayout.onCloseClickListener = { presenter.closeDownBanner() }

            bottomBannerAdUpLayout.onLoadFailListener = { presenter.hideUpBanner() }
            bottomBannerAdDownLayout.onLoadFailListener = { presenter.hideDownBanner() }
        }
    }

    override fun onDetachedFromWindow() {
        withBinding {
            // Tile listeners are cleared on detach so the tiles stop holding lambdas that reach
            // the presenter.
            commentItemLayout.onItemClickListener = null
            shareItemLayout.onItemClickListener = null
        }
        super.onDetachedFromWindow()
    }

    override fun setBottomAdDownBanner(adInstance: AdInstance?) {
        withBinding {
            // A null ad hides the slot and skips binding, while a non-null ad shows the slot and
            // binds it.
            setViewVisible(bottomBannerAdDownLayout,
                           adInstance != null)
            adInstance?.run { bottomBannerAdDownLayout.bindAd(this) }
        }
    }

    override fun setBottomAdUpBanner(adInstance: AdInstance?) {
        withBinding {
            setViewVisible(bottomBannerAdUpLayout,
                           adInstance != null)
            bottomBannerAdUpLayout.requestLayout()
            adInstance?.run { bottomBannerAdUpLayout.bindAd(this) }
            val set = ConstraintSet()
            set.applyConnection(container,
                                youMayLikeLayout.id,
                                ConstraintSet.TOP,
                                bottomBannerAdUpLayout.id,
                                ConstraintSet.BOTTOM)
        }
    }

    override fun setCommentItemVisibility(isVisible: Boolean) {
        // binding may be null here, and the possibly null view is handed to setViewVisible as is.
        setViewVisible(binding?.commentItemLayout,
                       isVisible)
    }

    fun setupSocialActionLayout(resourceId: String) {
        binding?.socialActionLayout.showView()
        // The section is revealed first, then the presenter receives the resource id.
        presenter.setResourceId(resourceId)
    }

    fun createPresenter(): ResourceBottomSectionPresenter {
        return appInjector.getInstance(ResourceBottomSectionPresenter::class)
    }
}
