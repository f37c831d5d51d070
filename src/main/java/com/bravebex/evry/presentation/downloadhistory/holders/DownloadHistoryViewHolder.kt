/*
 * Binds one download-history row from a DownloadingFileState. The deleted flag picks
 * struck-through text and a rollback or delete button. The mime type picks the icon size and
 * placeholder. The numeric status then picks which of the status icon, progress bar and menu are
 * visible, and what a row click does. Every click ends in the constructor's listener with a
 * DownloadHistoryAction and the row's DownloadHistory. The menu popup is kept in popupWindow so a
 * later menu open can dismiss it first.
 */
package com.bravebex.evry.presentation.downloadhistory.holders

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.formatFileSize
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.getDrawableOrNull
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.interactions.browser.download.DownloadingFileState
import com.bravebex.evry.model.local.entity.DownloadHistory
import com.bravebex.evry.presentation.downloadhistory.DownloadHistoryAction
import com.bravebex.evry.presentation.downloadhistory.contextmenu.DownloadHistoryMenuPopup
import com.squareup.picasso.Picasso
import app.ui.binding.DownloadHistoryItemBinding

/**
 * Abstract base for download rows, so subclasses can extend bind while reusing the visibility and
 * click wiring.
 */
abstract class DownloadHistoryViewHolder(
    private val binding: DownloadHistoryItemBinding,
    private val onActionListener: (action: DownloadHistoryAction, downloadHistory: DownloadHistory) -> Unit
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    /**
     * The menu popup built by the latest showContextMenu call, or null before any menu has been
     * opened; only this class assigns it.
     */
    var popupWindow: PopupWindow? = null
        private set

    open fun bind(downloadFileState: DownloadingFileState) {
        val downloadHistory = downloadFileState.file

        itemView.showView()
        val context = itemView.context
        with(binding) {
            if (downloadHistory.isDeleted) {
                rollbackImageView.showView()
                deleteImageView.hideView()
                rollbackImageView.setOnClickListener {
                    onDeleteClicked(downloadHistory, it)
                }
                fileNameTextView.text = SpannableString.valueOf(downloadHistory.fileName)
                    .apply {
                        // The span runs from 0 to length, so it covers the whole text.
                        // INCLUSIVE_EXCLUSIVE also extends the strike to any text inserted at the
                        // start.
                        setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                fileSizeTextView.text = SpannableString.valueOf(downloadHistory.fileSize.formatFileSize())
                    .apply {
                        setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                // Only the name is recoloured; the size text keeps its colour and relies on the
                // strike alone.
                fileNameTextView.setTextColor(
                    context.getColorById(ColorResources.textColorSecondary)
                )
            } else {
                rollbackImageView.hideView()
                deleteImageView.showView()
                deleteImageView.setOnClickListener {
                    onCancelClicked(downloadHistory, it)
                }
                fileNameTextView.text = downloadHistory.fileName
                fileNameTextView.setTextColor(
                    context.getColorById(ColorResources.textColorPrimary)
                )

                fileSizeTextView.text = downloadHistory.fileSize.formatFileSize()
            }

            // A not-deleted "image/png" row counts as an image. A deleted image is treated as a
            // document, so it gets the document size and placeholder.
            val isImage = downloadHistory.mimeType.startsWith("image/") &&
                    !downloadHistory.isDeleted

            val imagePlaceholder =
                if (isImage)
                    DrawableResources.ic_image_download_placeholder
                else
                    DrawableResources.ic_file_download_placeholder

            if (isImage) {
                // Writes the size onto the params object the view already holds; no new params are
                // set.
                val layoutParams = fileIconImageView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = context.resources.getDimensionPixelOffset(Dimen.download_history_image_size)
                layoutParams.height = context.resources.getDimensionPixelOffset(Dimen.download_history_image_size)
            } else {
                val layoutParams = fileIconImageView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = context.resources.getDimensionPixelOffset(Dimen.download_history_doc_size)
                layoutParams.height = context.resources.getDimensionPixelOffset(Dimen.download_history_doc_size)
            }

            // Any status other than 8, 2, 4 or 1 matches no branch, so the icons, visibility and
            // click listener stay as an earlier bind left them.
            when (downloadFileState.status) {
                // shows the file icon and, unless deleted, its menu
                8 -> {
                    if (isImage) {
                        // An empty path becomes null. Picasso then makes no request and shows the
                        // placeholder.
                        Picasso.get()
                            .load(downloadHistory.filePath.takeIf { it.isNotEmpty() })
                            .placeholder(DrawableResources.ic_file)
                            .error(DrawableResources.ic_file)
                            .fit()
                            .centerCrop()
                            .into(fileIconImageView)
                    } else {
                        fileIconImageView.setImageResource(DrawableResources.ic_file)
                    }
                    statusImageView.hideView()

                    downloadProgressBar.hideView()
                    itemView.setOnClickListener {
                        onItemClicked(downloadHistory, it)
                    }
                    // Deleted finished rows keep only the rollback button and get no menu, so no
                    // popup can open for them.
                    if (downloadHistory.isDeleted) {
                        rollbackImageView.showView()
                        menuImageView.hideView()
                        deleteImageView.hideView()
                    } else {
                        rollbackImageView.hideView()
                        menuImageView.showView()
                        menuImageView.setOnClickListener {
                            onMenuButtonClicked(context, downloadHistory, it)
                        }
                        // Hides the delete button that the not-deleted block showed, so finished
                        // rows offer the menu instead.
                        deleteImageView.hideView()
                    }
                }

                // shows the pause icon and the progress
                2 -> {
                    statusImageView.showView()
                    downloadProgressBar.showView()
                    menuImageView.hideView()

                    // Cancels any Picasso load still pending from an earlier status-8 bind of this
                    // recycled view, so it cannot later replace the placeholder.
                    Picasso.get().cancelRequest(fileIconImageView)
                    fileIconImageView
                        .setImageResource(
                            imagePlaceholder
                        )
                    statusImageView
                        .setImageResource(
                            DrawableResources.ic_pause_downloading
                        )
                    // Tints the pause icon with the accent colour; the status-4 branch clears this
                    // tint on recycled views.
                    statusImageView
                        .setColorFilter(
                            context.getColorById(ColorResources.colorAccent)
                        )
                    itemView.setOnClickListener {
                        onPauseClicked(downloadHistory, it)
                    }
                    // The accent progress tint here contrasts with the secondary icon colour used
                    // for status 4.
                    downloadProgressBar.progressTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            ColorResources.colorAccent
                        )
                    )
                }
                // shows the resume icon and the progress
                4 -> {
                    statusImageView.showView()
                    downloadProgressBar.showView()
                    menuImageView.hideView()

                    Picasso.get().cancelRequest(fileIconImageView)
                    fileIconImageView
                        .setImageResource(
                            imagePlaceholder
                        )
                    statusImageView
                        .setImageResource(
                            DrawableResources.ic_resume_downloading
                        )
                    statusImageView.clearColorFilter()
                    itemView.setOnClickListener {
                        onResumeClicked(downloadHistory, it)
                    }
                    downloadProgressBar.progressTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            ColorResources.colorIconSecondary
                        )
                    )
                }
                // hides status, progress and menu
                1 -> {
                    statusImageView.hideView()
                    downloadProgressBar.hideView()
                    menuImageView.hideView()
                    Picasso.get().cancelRequest(fileIconImageView)
                    fileIconImageView.setImageResource(imagePlaceholder)
                    // A no-op listener replaces whatever listener an earlier bind left, while the
                    // row stays clickable.
                    itemView.setOnClickListener(::onEmptyClick)
                }
            }
        }
    }

    /**
     * Dismisses and drops any open popup before building a new one. The item listeners dismiss
     * through the field, so they close the popup built here.
     */
    private fun showContextMenu(context: Context, view: View, downloadHistory: DownloadHistory) {
        popupWindow?.dismiss()
        popupWindow = null
        popupWindow = DownloadHistoryMenuPopup(context)
            .withOnDismissListener {
                // Resets the clicked view's background to transparent when the popup closes.
                view.background = context.getDrawableOrNull(ColorResources.colorTransparent)
            }
            .withOnDeleteListener {
                // The delete item sends DeleteAction, the same action as the row's delete button.
                onActionListener(DownloadHistoryAction.DeleteAction, downloadHistory)
                popupWindow?.dismiss()
            }
            .withOnShareListener {
                // The share item sends ClearAction.
                onActionListener(DownloadHistoryAction.ClearAction, downloadHistory)
                popupWindow?.dismiss()
            }
            .withGravity(Gravity.TOP)
            .withAnchor(binding.menuImageView)
            .withBackgroundColor(Color.TRANSPARENT)
            .build()
    }

    /**
     * Does nothing; used as the status-1 row click so earlier listeners are replaced.
     */
    private fun onEmptyClick(view: View) {}

    /**
     * Wired to the rollback button shown for deleted rows; it sends CopyLinkAction.
     */
    private fun onDeleteClicked(downloadHistory: DownloadHistory, view: View) {
        onActionListener(
            DownloadHistoryAction.CopyLinkAction,
            downloadHistory
        )
    }

    /**
     * Wired to the delete button shown for rows that are not deleted; it sends DeleteAction.
     */
    private fun onCancelClicked(downloadHistory: DownloadHistory, view: View) {
        onActionListener(
            DownloadHistoryAction.DeleteAction,
            downloadHistory
        )
    }

    /**
     * Row click while status is 2; it sends ShareAction.
     */
    private fun onPauseClicked(downloadHistory: DownloadHistory, view: View) {
        onActionListener(
            DownloadHistoryAction.ShareAction,
            downloadHistory
        )
    }

    /**
     * Row click while status is 4; it sends OpenAction.
     */
    private fun onResumeClicked(downloadHistory: DownloadHistory, view: View) {
        onActionListener(
            DownloadHistoryAction.OpenAction,
            downloadHistory
        )
    }

    /**
     * Row click while status is 8; it sends RetryAction.
     */
    private fun onItemClicked(downloadHistory: DownloadHistory, view: View) {
        onActionListener(
            DownloadHistoryAction.RetryAction,
            downloadHistory
        )
    }

    /**
     * Anchors the popup to menuImageView, but passes the clicked view for the background reset on
     * dismiss.
     */
    private fun onMenuButtonClicked(context: Context, downloadHistory: DownloadHistory, view: View) {
        showContextMenu(context, view, downloadHistory)
    }
}
