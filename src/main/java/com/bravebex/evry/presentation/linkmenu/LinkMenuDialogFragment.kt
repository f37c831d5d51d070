/*
 * Shows a link's context menu as a dialog whose launch options come from the argument bundle built
 * by newInstance and are read lazily on first use. Button taps go to the presenter, which calls
 * back into the view methods here to open, share, reveal buttons or dismiss. Choosing an open mode
 * hides the menu items, slides the card away, and only then asks the presenter to open the browser
 * in that mode. The presenter comes from an activity-scoped provider and is given the link, result
 * code and browsing mode.
 */
package com.bravebex.evry.presentation.linkmenu

import android.app.Dialog
import android.graphics.Point
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.anim.ScreenSlideAnimator
import app.ui.binding.DialogLinkMenuBinding
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.components.menu.ContextMenuTextItem
import com.bravebex.evry.extensions.forEachChild
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showToastText
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.ShareHelper
import com.bravebex.flat.utils.EmoticonHelper
import com.bravebex.flat.utils.Utils
import di.PresenterProvider

class LinkMenuDialogFragment : BaseMoxyDialogFragment<DialogLinkMenuBinding>(),
    LinkMenuView {

    @Suppress("unused")
    companion object Factory {
        private const val KEY_LINK = "KEY_LINK"
        private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"
        private const val KEY_IS_IMAGE_LINK = "KEY_IS_IMAGE_LINK"
        private const val KEY_DOWNLOAD_VISIBLE = "KEY_DOWNLOAD_VISIBLE"
        private const val KEY_BROWSING_MODE = "KEY_BROWSING_MODE"

        fun newInstance(
            link: String,
            isImageLink: Boolean,
            resultCode: String,
            isDownloadVisible: Boolean,
            browsingMode: Int
        ) = LinkMenuDialogFragment().apply {
            arguments = bundleOf(
                KEY_LINK to link,
                KEY_IS_IMAGE_LINK to isImageLink,
                KEY_DOWNLOAD_VISIBLE to isDownloadVisible,
                KEY_RESULT_CODE to resultCode,
                KEY_BROWSING_MODE to browsingMode
            )
        }
    }

    /**
     * The presenter's link receives the result code and its url receives the link argument, so
     * both argument-backed properties must be readable when this runs.
     */
    fun createPresenter(): LinkMenuDialogPresenter = PresenterProvider.getInstance(
        activityInjector,
        LinkMenuDialogPresenter::class
    ).apply {
        link = resultCode
        url = this@LinkMenuDialogFragment.link
        mode = browsingMode
    }

    lateinit var presenter: LinkMenuDialogPresenter

    /**
     * Read without synchronization, so access from one thread only; a missing arguments bundle or
     * link string fails fast with IllegalArgumentException.
     */
    private val link by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_LINK)
            ?: throw IllegalArgumentException("Link can't be null")
    }

    /**
     * Bundle.getBoolean already returns false for an absent key, so the fallback only matters when
     * arguments is null.
     */
    private val isImageLink by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean(KEY_IS_IMAGE_LINK)
            ?: false
    }
    private val resultCode by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_RESULT_CODE)
            ?: throw IllegalArgumentException("resultCode can't be null")
    }
    /**
     * On a bundle without the key getBoolean yields false, so the default true applies only when
     * there are no arguments at all.
     */
    private val isDownloadVisible by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean(KEY_DOWNLOAD_VISIBLE)
            ?: true
    }

    /**
     * Same pattern: 0 comes from getInt's own default or from the missing bundle.
     */
    private val browsingMode by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt(KEY_BROWSING_MODE)
            ?: 0
    }

    /**
     * One animator per fragment, reused by every showMode call.
     */
    private val animator = ScreenSlideAnimator()

    override fun getScreenName(): String = "LinkMenuDialogFragment"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requestFeature must run before the dialog's content is set, which is why the title is
        // removed here at creation rather than later.
        return super.onCreateDialog(savedInstanceState)
            .apply {
                window?.apply {
                    attributes?.windowAnimations = ThemeIds.EscapeDialogAnimation
                    requestFeature(Window.FEATURE_NO_TITLE)
                }
                setCanceledOnTouchOutside(true)
            }
    }

    /**
     * Closes the fragment when the presenter asks, rather than closing only the raw dialog.
     */
    override fun onDismiss() {
        dismiss()
    }

    override fun onResume() {
        // Width is three quarters of the display width, for example 1080 px gives 810 px; height
        // fills the screen and the window is centered.
        dialog?.window?.apply {
            val size = Point()
            windowManager.defaultDisplay.getSize(size)
            setLayout((size.x * 0.75f).toInt(), WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
        }
        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) = super.onViewCreated(view, savedInstanceState).also {
        // Title and listeners are set after super so the binding is in place before it is used.
        binding?.apply {
            titleTextView.text = link
        }
        initListeners()
    }

    override fun createBinding(): DialogLinkMenuBinding = DialogLinkMenuBinding.inflate(layoutInflater)

    private fun initListeners() = withBinding {
        // Tapping the menu's background area closes the dialog.
        contextMenu.setOnClickListener {
            dismiss()
        }
        // The new-tab button keeps the current browsing mode, while the incognito button switches
        // to the default one; both end in showMode.
        openLinkInNewTabButton.setOnClickListener {
            presenter.showCurrentMode()
        }
        openLinkIncognitoButton.setOnClickListener {
            presenter.showDefaultMode()
        }
        copyLinkAddressButton.setOnClickListener {
            presenter.copyLinkAddress()
        }
        copyLinkTextButton.setOnClickListener {
            presenter.copyLinkText()
        }
        shareLinkButton.setOnClickListener {
            presenter.shareLink()
        }
        // Download visibility comes only from the launch argument, not from the presenter.
        downloadButton.setViewVisible(isDownloadVisible)
        downloadButton.setOnClickListener {
            presenter.downloadLink()
        }
        // Image links show an extra button wired to openUrl and relabel download as an image
        // download; other links hide that button.
        if (isImageLink) {
            shareImageButton.showView()
            shareImageButton.setOnClickListener {
                presenter.openUrl()
            }
            downloadButton.setText(StringResourceIds.flat_download_image)
        } else {
            shareImageButton.hideView()
            downloadButton.setText(StringResourceIds.flat_download)
        }
    }

    override fun showOpenIncognitoButton() {
        binding?.apply {
            openLinkIncognitoButton.showView()
        }
    }

    override fun openLink(url: String) {
        // The link from the arguments is opened, not the given url
        Utils.openLink(context, link)
    }

    /**
     * Text items are hidden first so only the card is left to slide out of view.
     */
    override fun showMode(animate: Boolean, mode: Int) = withBinding {
        contextMenuContainer.forEachChild {
            if (it is ContextMenuTextItem) {
                it.hideView()
            }
        }

        // The navigation bar height from the system dimension resources is passed as the toolbar
        // offset; with no activity or display the browser opens at once without animation.
        activity?.windowManager?.defaultDisplay?.also { display ->
            val displayMetrics = DisplayMetrics()
            display.getMetrics(displayMetrics)
            animator.slideOut(
                view = contextMenuCard,
                forced = false,
                screenWidth = displayMetrics.widthPixels,
                screenHeight = displayMetrics.heightPixels,
                toolbarHeight = resources.getDimensionPixelSize(
                    resources.getIdentifier(
                        "navigation_bar_height", "dimen", "android"
                    )
                ),
                isLiteMode = animate,
                endAction = {
                    presenter.openInBrowser(mode)
                }
            )
        } ?: presenter.openInBrowser(mode)
    }

    override fun showShareDialog(
        shareLink: String,
        isShowMessage: Boolean,
        offerId: String
    ) {
        // Nothing is shared and the dialog is not closed while the fragment is detached.
        if (activity != null) {
            // The success toast text goes through the emoticon helper so emoticons in the string
            // show as images.
            if (isShowMessage) {
                val resource =
                    getString(StringResourceIds.flat_post_review_success_toast)
                val spannable = EmoticonHelper.createSpannable(
                    context,
                    resource
                )
                context.showToastText(spannable)
            }
            ShareHelper.shareWithReceiver(
                context,
                shareLink,
                offerId
            )
            // The dialog closes after the share sheet is launched.
            presenter.close()
        }
    }

    override fun setOpenInNewTabVisible(isVisible: Boolean) {
        // GONE, not INVISIBLE, so a hidden new-tab button takes up no space in the menu.
        binding?.openLinkInNewTabButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
