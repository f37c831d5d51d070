/*
 * Shows a bottom-sheet context menu for one feed resource and forwards each menu action to a Moxy
 * presenter. The data flows from newInstance through the arguments bundle, and onViewCreated
 * copies it into the presenter before any click listener is attached. The presenter then drives
 * the view back through ResourceItemMenuView: it toggles item visibility, dims the share item
 * while work runs, slides the URL out before opening it, and reports share or copy results. Some
 * actions close the sheet at once, while others leave it open so the presenter can answer.
 */
package com.bravebex.evry.presentation.home.feed.menu

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.anim.ScreenSlideAnimator
import app.ui.binding.FeedResourceMenuBinding
import com.bravebex.evry.R
import com.bravebex.evry.components.menu.BaseMenuItem
import com.bravebex.evry.extensions.forEachChild
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.showToastText
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.ShareHelper
import com.bravebex.flat.utils.EmoticonHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import di.PresenterProvider

/**
 * A dialog fragment that the presenter controls. It holds no resource state itself, only the
 * binding, the presenter and the slide animator.
 */
class ResourceItemMenuFragment : BaseMoxyDialogFragment<FeedResourceMenuBinding>(),
    ResourceItemMenuView {

    companion object {
        private const val KEY_URL = "KEY_URL"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_PREVIEW = "KEY_PREVIEW"
        private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"
        private const val KEY_REMOVE_FROM_SPACE_OPTION = "KEY_REMOVE_FROM_SPACE_OPTION"

        /**
         * Packs all five values into arguments so they survive recreation. The bundle keys only
         * pair values up by name: the preview URL is later read into the presenter's description,
         * the result code into its deepLink, and the flag into isMenuVisible.
         */
        fun newInstance(
            url: String,
            title: String,
            previewUrl: String,
            resultCode: String,
            showRemoveFromSpaceOption: Boolean
        ) = ResourceItemMenuFragment().apply {
            arguments = bundleOf(
                KEY_RESULT_CODE to resultCode,
                KEY_URL to url,
                KEY_TITLE to title,
                KEY_PREVIEW to previewUrl,
                KEY_REMOVE_FROM_SPACE_OPTION to showRemoveFromSpaceOption
            )
        }
    }

    /**
     * Moxy fills this field through createPresenter below, which resolves the presenter from
     * PresenterProvider using the activity injector.
     */
    @InjectPresenter
    lateinit var presenter: ResourceItemMenuPresenter
    @ProvidePresenter
    fun createPresenter(): ResourceItemMenuPresenter = PresenterProvider.getInstance(
        activityInjector, ResourceItemMenuPresenter::class
    )

    private val animator = ScreenSlideAnimator()

    override fun getLogTag() = "FeedItemMenuFragment"

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun createBinding() = FeedResourceMenuBinding.inflate(layoutInflater)

    override fun setNewTabVisible(isVisible: Boolean) {
        binding?.newTabMenuItem?.isVisible = isVisible
    }

    override fun setPrivateTabVisible(isVisible: Boolean) {
        binding?.newTabPrivateMenuItem?.isVisible = isVisible
    }

    override fun setRemoveVisible(isVisible: Boolean) {
        binding?.removeFromSpaceMenuItem?.setViewVisible(isVisible)
    }

    override fun setNewTabInBackgroundVisible(isVisible: Boolean) {
        binding?.newTabInBackgroundMenuItem?.isVisible = isVisible
    }

    override fun setCommentsVisible(isVisible: Boolean) {
        binding?.commentsMenuItem?.setViewVisible(isVisible)
    }

    override fun setShareRewardVisible(isVisible: Boolean) {
        // Toggles the drawable on every direct child of the container that is a BaseMenuItem; the
        // safe cast skips any other child.
        with(binding) {
            this?.contextMenuContainer?.forEachChild { view ->
                (view as? BaseMenuItem)?.setDrawableVisible(isVisible)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Opens the sheet fully expanded rather than at its collapsed peek height.
        return BottomSheetDialog(requireContext(), theme)
            .apply { behavior.state = BottomSheetBehavior.STATE_EXPANDED }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing strings become empty strings, so the presenter never receives null here.
        presenter.resourceUrl = arguments?.getString(KEY_URL).orEmpty()
        presenter.resourceDescription = arguments?.getString(KEY_PREVIEW).orEmpty()
        presenter.resourceTitle = arguments?.getString(KEY_TITLE).orEmpty()
        presenter.deepLink = arguments?.getString(KEY_RESULT_CODE).orEmpty()
        presenter.isMenuVisible = arguments?.getBoolean(KEY_REMOVE_FROM_SPACE_OPTION).isTrue()
        // Listeners are attached only after the presenter fields are set, so any click already
        // sees the resource data.
        addListeners()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Android applies statusBarColor only when this flag is set, so the flag must come
            // first. This runs in onStart, when the dialog window already exists.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = context.getColorById(R.color.colorTransparent)
        }
    }

    override fun onDismiss() {
        dismiss()
    }

    private fun addListeners() {
        withBinding {
            // Share, view-details and copy-link leave the sheet open. The presenter later answers
            // through showProgress, showShareResult or showToastAndClose.
            shareResourceMenuItem.setOnClickListener {
                presenter.onShareResourceClicked()
            }
            newTabMenuItem.setOnClickListener {
                presenter.onOpenResourceClicked()
                dismiss()
            }
            newTabPrivateMenuItem.setOnClickListener {
                presenter.onOpenResourceInTabClicked()
                dismiss()
            }
            newTabInBackgroundMenuItem.setOnClickListener {
                // The background-tab item is wired to onViewDetailsClicked, not to an open-in-tab
                // call.
                presenter.onViewDetailsClicked()
            }
            commentsMenuItem.setOnClickListener {
                presenter.onOpenResourceAsOverlayClicked()
                dismiss()
            }
            removeFromSpaceMenuItem.setOnClickListener {
                presenter.onDeepLinkClicked()
                dismiss()
            }
            copyLinkMenuItem.setOnClickListener {
                presenter.onCopyLinkClicked()
            }
        }
    }

    override fun openResourceUrl(resourceUrl: String) {
        withBinding {
            // Invisible rather than gone, so the container keeps its space while the URL text
            // takes its place.
            contextMenuContainer.setViewInvisible()
            resourceUrlTextView.showView()
            resourceUrlTextView.text = resourceUrl
            // Without display metrics the tab is opened right away, skipping the animation
            activity?.windowManager?.defaultDisplay?.let { display ->
                val metrics = DisplayMetrics().apply {
                    display.getMetrics(this)
                }
                // Looks up the platform's navigation bar height resource by name, and the animator
                // receives it along with the full display size.
                val idx = ((resources.getIdentifier("navigation_bar_height", "dimen", "android")))
                val navigationBarHeight = resources.getDimensionPixelSize(idx)
                animator.slideOut(
                    resourceUrlTextView,
                    false,
                    metrics.widthPixels,
                    metrics.heightPixels,
                    navigationBarHeight
                ) {
                    // The tab opens only after the slide-out finishes, so the animation is seen
                    // before navigation.
                    presenter.onOpenResourceInTabClicked()
                }
            } ?: presenter.onOpenResourceInTabClicked()
        }
    }

    override fun showProgress() {
        // Greys out the share item and disables it while sharing runs, which stops repeated taps;
        // hideProgress reverses both changes.
        binding?.shareResourceMenuItem?.apply {
            val colorInt = context.getColorById(R.color.textColorTertiary)
            getTitleTextView()?.setTextColor(colorInt)
            getIconImageView()?.setColorFilter(colorInt)
            isEnabled = false
        }
    }

    override fun hideProgress() {
        binding?.shareResourceMenuItem?.apply {
            val colorInt = context.getColorById(R.color.textColorPrimary)
            getTitleTextView()?.setTextColor(colorInt)
            getIconImageView()?.setColorFilter(colorInt)
            isEnabled = true
        }
    }

    override fun showToastAndClose() {
        // Shown after a copy-link action, and then the sheet closes.
        context.showToastRes(R.string.flat_feed_menu_link_copied)
        dismiss()
    }

    override fun showShareError() {
        context.showToastRes(R.string.flat_feed_menu_share_error)
    }

    override fun showShareResult(url: String, isShowMessage: Boolean, offerId: String) {
        // The toast text is passed through EmoticonHelper to build a spannable before it is shown.
        if (isShowMessage) {
            context.showToastText(EmoticonHelper.createSpannable(
                    context,
                    getString(R.string.flat_post_review_success_toast)
                ))
        }
        // The system share flow starts whether or not the toast was shown, and offerId goes along
        // with the URL.
        ShareHelper.shareWithReceiver(context, url, offerId)
    }
}
