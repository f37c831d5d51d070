/*
 * Updates a tab with a url, a title and a screenshot shrunk to preview size, and passes null
 * through when there is no screenshot.
 */
package com.bravebex.evry.presentation.browser

import android.graphics.Bitmap
import com.bravebex.evry.Dimen
import com.bravebex.evry.model.local.entity.BrowserTab
import io.reactivex.Completable

class UpdateTabWithPreview(
    private val bitmap: Bitmap?,
    private val presenter: BrowserPresenter,
    private val title: String,
    private val url: String
) : Function1<BrowserTab, Completable> {
    override fun invoke(tab: BrowserTab): Completable {
        val scaledBitmap: Bitmap?
        if (bitmap != null) {
            val screenWidth = presenter.resources.displayMetrics.widthPixels.toFloat()
            // Preview width is half the screen minus 24dp in pixels; e.g. a 1080px screen with
            // 24dp as 72px gives 540 - 72 = 468.
            val previewSize: Float =
                screenWidth / 2 - presenter.resources.getDimensionPixelSize(Dimen.size_24dp)
            val width = previewSize.toInt()
            // Height scales by preview width over screen width, not over the bitmap's own width;
            // e.g. a 1920px-tall bitmap becomes 468 / 1080 * 1920 = 832.
            val height = (previewSize / screenWidth * bitmap.height).toInt()
            // A false filter flag means the bitmap is scaled without bilinear filtering.
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)
        } else {
            scaledBitmap = null
        }
        return presenter.browserTabsInteractor.updateTab(tab, url, title, scaledBitmap)
    }
}
