/*
 * Shares a link to Facebook through the SDK's ShareDialog and reports the outcome as a toast.
 * shareLink builds the link content from the URL, the quote text and a hashtag read from
 * resources. It then shows the content in a dialog that is kept between calls, with a callback
 * registered on a lazily created CallbackManager. The result reaches ShareCallback only if the
 * host forwards its activity results to handleActivityResult. clearShareDialog drops the kept
 * dialog, so the next shareLink creates a new one for whichever fragment it is given.
 */
package com.bravebex.evry.presentation.browser.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.showToastRes

class FacebookShareManager {
    private var shareDialog: ShareDialog? = null
    private val shareOnFacebookCallbackManager by lazy { CallbackManager.Factory.create() }

    fun clearShareDialog() {
        shareDialog = null
    }

    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Passes the activity result into the callback manager, which then calls the registered
        // ShareCallback.
        shareOnFacebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun shareLink(
        fragment: Fragment,
        shareText: String,
        url: String
    ) {
        // If the fragment is not attached, its context is null and the share is skipped silently;
        // the callback holds only the application context, not the fragment's.
        val context = fragment.context?.applicationContext ?: return
        val hashtag = fragment.resources.getString(StringResourceIds.flat_facebook_sharing_hashtag)
        val linkContent = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(url))
            .setQuote(shareText)
            .setShareHashtag(
                ShareHashtag.Builder()
                    .setHashtag(hashtag)
                    .build()
            )
            .build()

        // The dialog is created once, from the first fragment passed, and reused on later calls
        // until clearShareDialog resets it.
        if (shareDialog == null) {
            shareDialog = ShareDialog(fragment)
        }
        // Registers a fresh ShareCallback on every share, bound to this call's context.
        shareDialog?.registerCallback(shareOnFacebookCallbackManager, ShareCallback(context))
        shareDialog?.show(linkContent)
    }

    /**
     * Turns each of the three share outcomes (error, success, cancel) into its own toast message.
     */
    internal class ShareCallback(private val context: Context) : FacebookCallback<Sharer.Result> {
        override fun onError(error: FacebookException) {
            context.showToastRes(StringResourceIds.flat_facebook_sharing_error)
        }

        override fun onSuccess(result: Sharer.Result) {
            context.showToastRes(StringResourceIds.flat_facebook_sharing_success)
        }

        override fun onCancel() {
            context.showToastRes(StringResourceIds.flat_facebook_sharing_cancel)
        }
    }
}
