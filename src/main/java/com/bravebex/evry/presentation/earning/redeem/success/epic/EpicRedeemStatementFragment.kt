/*
 * A bottom-sheet dialog that shows redeem statement text with a "more information" link above an
 * embedded web page that plays media. The vendor id from the arguments is assigned to the
 * presenter's meaning property. When the view is created, the sheet is set up hidden, and the
 * WebView is set up with a script bridge. The presenter then fills in the text, the HTML, the
 * poster and the player state, and it calls expandBottomSheet to reveal the sheet. Page script
 * reports load and error events back to the presenter. Dragging the sheet away dismisses the
 * dialog, and the sheet callback is detached when the view is destroyed.
 */
package com.bravebex.evry.presentation.earning.redeem.success.epic

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.annotation.StringRes
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.mobile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso
import databinding.EpicRedeemStatementBinding
import di.getInstance
import org.adblockplus.libadblockplus.android.settings.AdblockHelper
import links.LinkMovementHelper

class EpicRedeemStatementFragment :
    BaseMoxyDialogFragment<EpicRedeemStatementBinding>(),
    EpicRedeemStatementView {
    companion object {
        private const val KEY_EPIC_VENDOR_ID = "KEY_EPIC_VENDOR_ID"

        fun newInstance(epicVendorId: String): EpicRedeemStatementFragment =
            EpicRedeemStatementFragment().apply {
                arguments = bundleOf(KEY_EPIC_VENDOR_ID to epicVendorId)
            }
    }

    /**
     * The vendor id is stored in meaning before Moxy gets the presenter.
     */
    @ProvidePresenter
    fun createPresenter(): EpicRedeemStatementPresenter =
        scope.getInstance(EpicRedeemStatementPresenter::class)
            .apply { meaning = epicVendorId }

    @InjectPresenter
    lateinit var presenter: EpicRedeemStatementPresenter

    private val epicVendorId: String by lazy {
        arguments
            ?.getString(KEY_EPIC_VENDOR_ID)
            .toStringOrEmpty()
    }

    /**
     * Nullable so that onDestroyView can drop it and the fragment does not keep the behavior of a
     * destroyed view.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    /**
     * A drag that hides the sheet fully reaches STATE_HIDDEN, and that closes the whole dialog so
     * no empty window stays on screen. onSlide is empty because only state changes matter here.
     */
    private val bottomSheetListener = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(
            bottomSheet: View,
            newState: Int,
        ) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(
            bottomSheet: View,
            slideOffset: Float,
        ) {
        }
    }

    // Called from the page's JavaScript through the "jsMediaListener" interface
    @Suppress("UNUSED")
    private val jsBridge = object {
        // Only methods marked @JavascriptInterface can be reached from page script. Each one
        // simply notifies the presenter.
        @JavascriptInterface
        fun onLoadedData() {
            presenter.onLoadedData()
        }

        @JavascriptInterface
        fun onError(error: String) {
            presenter.onReceivedError()
        }
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    /**
     * A BottomSheetDialog created with the theme from getTheme replaces the plain dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun getScreenName() = "`B811DAF4FE219CBE974BF47B338C30BBA331FF402A8F5541C0049ABC5F4DCAD5"

    override fun createBinding(): EpicRedeemStatementBinding {
        return EpicRedeemStatementBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        doWithBinding {
            // The sheet starts hidden with skipCollapsed set, so expandBottomSheet opens it
            // straight to expanded and a drag down goes to hidden instead of collapsed.
            bottomSheetBehavior =
                BottomSheetBehavior.from(cntBottomSheet)
                    .apply {
                        isHideable = true
                        skipCollapsed = true

                        state = BottomSheetBehavior.STATE_HIDDEN

                        addBottomSheetCallback(bottomSheetListener)
                    }
        }

        initWebView()
        initListeners()
    }

    /**
     * The callback is removed before the reference is cleared, so a late state change cannot call
     * dismiss for a view that is gone.
     */
    override fun onDestroyView() {
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetListener)
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    /**
     * The dialog window exists by onStart. The system-bar flag is needed for statusBarColor to
     * take effect.
     */
    override fun onStart() {
        super.onStart()
        dialog
            ?.window
            ?.apply window@{
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                @Suppress("DEPRECATION")
                statusBarColor = this@window.context.getColorById(R.color.colorTransparent)
            }
    }

    private fun initListeners() {
        doWithBinding {
            btnPlay.setOnClickListener {
                presenter.retry()
            }
            btnClose.setOnClickListener {
                dismiss()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        getBindingOrNull()?.wvVideo?.apply {
            // The shared ad-blocking provider and site-key configuration are applied to this
            // WebView.
            with(AdblockHelper.get()) {
                this@apply.setProvider(getProvider())
                this@apply.setSiteKeysConfiguration(getSiteKeysConfiguration())
            }

            setBackgroundColor(Color.TRANSPARENT)
            with(settings) {
                // JavaScript must be on for the page to call jsMediaListener. With
                // mediaPlaybackRequiresUserGesture off, media can start without a tap.
                javaScriptEnabled = true
                loadWithOverviewMode = true
                mediaPlaybackRequiresUserGesture = false
                loadsImagesAutomatically = true
            }

            // The name must match the object that the page script calls.
            addJavascriptInterface(jsBridge, "jsMediaListener")
            webChromeClient = WebChromeClient()
            // A plain WebViewClient keeps navigation inside this WebView instead of handing links
            // to another app.
            webViewClient = WebViewClient()
        }
    }

    /**
     * The format string takes the link for two placeholders. Link taps are routed to
     * presenter.openUrl instead of the default handling.
     */
    private fun generateMoreInformationSpannable(link: String) {
        doWithBinding {
            val description = requireContext().getString(R.string.flat_epic_redeem_statement_link_description)
            moreInformationTextView.text =
                TextFormatter.fromHtml(String.format(description, link, link))
            LinkMovementHelper
                .attach(moreInformationTextView)
                .setOnLinkClickListener { _, url: String ->
                    presenter.openUrl(url)
                }
        }
    }

    override fun showStatementContent(
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        link: String,
        value: Int,
    ) {
        doWithBinding {
            tvTitle.text = requireContext().getString(titleRes)
            // value fills the format argument of the message string.
            tvDescription.text = requireContext().getString(messageRes, value)
        }
        generateMoreInformationSpannable(link)
    }

    override fun showStatementHtml(html: String) {
        // The HTML is loaded inline with no base URL and an empty history URL.
        getBindingOrNull()?.wvVideo?.loadDataWithBaseURL(null, html, "text/html", "UTF-8", "")
    }

    override fun showPoster(posterUrl: String) {
        getBindingOrNull()?.ivVideoPoster?.let { ivVideoPoster ->
            Picasso.get()
                .load(posterUrl)
                .into(ivVideoPoster)
        }
    }

    /**
     * Placeholder state: the poster is hidden, and the overlay and play button (which calls retry)
     * are shown.
     */
    override fun showVideoPlaceholder() {
        doWithBinding {
            ivVideoPoster.hideView()
            videoOverlay.showView()
            btnPlay.showView()
        }
    }

    /**
     * Player state: the poster, overlay and play button are all hidden, so the WebView is
     * uncovered.
     */
    override fun showVideoPlayer() {
        doWithBinding {
            ivVideoPoster.hideView()
            videoOverlay.hideView()
            btnPlay.hideView()
        }
    }

    override fun showVideoError() {
        doWithBinding {
            ivVideoPoster.hideView()
            videoOverlay.hideView()
            btnPlay.hideView()
        }
    }

    /**
     * Reveals the sheet, which stays hidden from onViewCreated until the presenter calls this.
     */
    override fun expandBottomSheet() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDismiss() {
        dismiss()
    }
}
