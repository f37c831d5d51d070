/*
 * Shows the inviter's promocode. The user can tap the code to copy it to the clipboard, or use the
 * send button to share referral text. Clicks go to SendPromocodePresenter. The presenter calls
 * back through SendPromocodeView to switch between three states: loading (progress shown, send
 * disabled, refresh hidden), loaded (code and highlighted description shown, send enabled) and
 * reload (code invisible, send disabled, refresh shown). The send button is also disabled and
 * re-enabled on its own while a share link is built. Back presses from the system and from the
 * toolbar both go through the presenter.
 */
package com.bravebex.evry.presentation.promocode

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.utils.ShareHelper
import com.bravebex.flat.utils.StringUtils
import app.ui.binding.SendPromocodeBinding
import di.getInstance
import java.util.regex.Pattern

class SendPromocodeFragment : BaseMoxyFragment<SendPromocodeBinding>(), SendPromocodeView {
    /**
     * Must be assigned before the first click or back press, because every listener and
     * onBackPressed read it; createPresenter supplies an instance from the DI scope.
     */
    lateinit var presenter: SendPromocodePresenter

    fun createPresenter(): SendPromocodePresenter = scope.getInstance(SendPromocodePresenter::class)

    override fun getScreenName(): String = TAG

    override fun createBinding(): SendPromocodeBinding =
        SendPromocodeBinding.inflate(layoutInflater)

    /**
     * Returns true regardless, so the presenter alone decides whether the screen closes.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        addListeners()
    }

    private fun addListeners() {
        withBinding {
            sendButton.setOnClickListener {
                // Shares whatever code the text view currently holds, which is the value
                // showPromocode last set.
                presenter.createDynamicLinkAndShare(codeTextView.text.toString())
            }
            refreshImageView.setOnClickListener { presenter.refreshPromocodeOffer() }
            codeTextView.setOnClickListener { onCopyClicked() }
        }
    }

    private fun onCopyClicked() {
        val clipboard: ClipboardManager = requireContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Falls back to an empty string through toStringOrEmpty when the binding or text is
        // missing.
        val clip: ClipData = ClipData.newPlainText(
            PROMOCODE_LABEL,
            binding?.codeTextView?.text?.toString().toStringOrEmpty()
        )
        clipboard.setPrimaryClip(clip)
        requireFragmentActivity().showToastRes(StringResourceIds.flat_copied_promocode)
    }

    private fun initToolbar() {
        binding?.let {
            setupToolbar(it.toolbar, true)
            it.toolbar.setTitle(getString(StringResourceIds.flat_navigation_invite_friends_item))
            // Routes toolbar navigation through the same back handling as the system back button.
            it.toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun sharePromocode(shareText: String, taskId: String) {
        ShareHelper.shareWithReceiver(context, shareText, taskId = taskId)
    }

    override fun disableButton() {
        binding?.sendButton?.isEnabled = false
    }

    /**
     * The pattern "(\\d)+" matches each run of digits, so a message such as "Get 500 points" has
     * "500" drawn in the accent colour.
     */
    override fun showPromocode(promocode: String, message: String) {
        withBinding {
            sendButton.isEnabled = true
            progressBarView.hideView()
            codeTextView.showView()
            codeTextView.text = promocode
            descriptionTextView.text =
                StringUtils.colorizeMatches(
                    source = message,
                    color = context.colorToHex(ColorResources.colorAccent),
                    pattern = Pattern.compile("(\\d)+")
                )
        }
    }

    /**
     * Hides refresh while loading so another load cannot be started from it.
     */
    override fun showProgress() {
        withBinding {
            progressBarView.showView()
            sendButton.isEnabled = false
            refreshImageView.hideView()
        }
    }

    override fun enableButton() {
        binding?.sendButton?.isEnabled = true
    }

    /**
     * Send stays disabled because no valid code is showing; the refresh icon is the way to retry.
     */
    override fun showReloadState() {
        withBinding {
            codeTextView.setViewInvisible()
            sendButton.isEnabled = false
            progressBarView.hideView()
            refreshImageView.showView()
        }
    }

    companion object {
        private const val TAG = "SendPromocodeFragment"
        /**
         * Label attached to the clipboard entry created in onCopyClicked.
         */
        private const val PROMOCODE_LABEL = "promocode"
        fun newInstance(): SendPromocodeFragment = SendPromocodeFragment()
    }
}
