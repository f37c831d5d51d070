/*
 * A dialog that shows a web page, with JavaScript enabled and a close button that dismisses it.
 * Callers should create it with newInstance, which stores the URL in the arguments bundle that
 * onViewCreated reads once the view exists.
 */
package com.bravebex.evry.presentation.signin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import app.ui.binding.PrivacyTermsAlertBinding
import com.bravebex.evry.components.webview.ProgressChromeClient
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment

class PrivacyAndTermsDialogFragment : BaseMoxyDialogFragment<PrivacyTermsAlertBinding>() {
    override fun createBinding(): PrivacyTermsAlertBinding =
        PrivacyTermsAlertBinding.inflate(layoutInflater)

    override fun getScreenName(): String =
        "PrivacyAndTermsDialogFragment"

    /**
     * Suppresses the lint warning that enabling JavaScript below would otherwise raise.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            webView.run {
                settings.javaScriptEnabled = true
                webChromeClient = ProgressChromeClient(null, webView)
                // Keeps page navigation inside this WebView
                webViewClient = object : WebViewClient() {
                }
            }
            closeButton.setOnClickListener { dismiss() }
            // If arguments are absent or hold no URL, the chain stops at null and nothing is
            // loaded.
            arguments?.getString(DIALOG_HTML_URL_TAG, null)?.let(webView::loadUrl)
        }
    }

    companion object {
        /**
         * Bundle key written by newInstance and read back in onViewCreated.
         */
        private const val DIALOG_HTML_URL_TAG = "DIALOG_HTML_URL_TAG"

        fun newInstance(url: String): PrivacyAndTermsDialogFragment {
            return PrivacyAndTermsDialogFragment().apply {
                arguments = bundleOf(
                    DIALOG_HTML_URL_TAG to url
                )
            }
        }
    }
}
