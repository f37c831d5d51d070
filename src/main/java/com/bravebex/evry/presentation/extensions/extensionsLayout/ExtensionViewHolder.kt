/*
 * Binds one tile of the extensions layout and turns taps and long presses into AppAction
 * callbacks. The empty slot offers Add, an extension that is not enabled offers Install, a
 * switchable item offers Switch, a marker offers Start, and any other item gets no tap action. A
 * long press on any non-empty tile opens a popup with Open and Remove and marks the tile selected
 * until the popup is dismissed. The holder keeps the last popup it created so it can close it
 * before opening another.
 */
package com.bravebex.evry.presentation.extensions.extensionsLayout

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.appextensions.AppAction
import com.bravebex.evry.appextensions.AppExtensionItem
import com.bravebex.evry.appextensions.AppExtensionMarker
import com.bravebex.evry.appextensions.EmptyExtension
import com.bravebex.evry.appextensions.ExtensionStatus
import com.bravebex.evry.appextensions.SwitchableAppExtension
import com.bravebex.evry.appextensions.isEnabled
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.getDrawableOrNull
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.extensions.extensionsLayout.menu.AppExtensionMenuPopup
import app.ui.binding.ExtensionItemBinding

class ExtensionViewHolder(private val binding: ExtensionItemBinding) :
    ItemViewHolder(binding.root) {

    /**
     * Holds the last popup built by showContextMenu; it is readable from outside and replaced on
     * each long press.
     */
    var popupWindow: PopupWindow? = null
        private set

    fun bind(
        item: AppExtensionItem,
        theme: Theme,
        onItemClickListener: (AppAction, AppExtensionItem) -> Unit
    ) {
        val context = itemView.context
        val extension = item.extension
        // Started tiles get the selected background and accent text; for markers, Started also
        // swaps the icon for the progress bar.
        val isStarted = item.state == ExtensionStatus.Started
        val colorRes =
            if (theme == Theme.Dark) ColorResources.textColorHomePrimary else ColorResources.textColorPrimary

        // The empty slot only offers AppAction.Add.
        if (extension == EmptyExtension) {
            binding.apply {
                extensionNameTextView.hideView()
                // Every branch sets or clears each listener and visibility itself, because a
                // recycled holder still carries whatever its previous item set.
                extensionsContainer.setOnLongClickListener(null)
                extensionsContainer.setBackground(createBackground(context, isStarted))
                progressBarView.hideView()
                iconImageView.showView()
                extensionsContainer.setOnClickListener { onItemClickListener(AppAction.Add, item) }
                iconImageView.setImageDrawable(context.getDrawableById(DrawableResources.ic_plus_button))
            }
        } else {
            binding.apply {
                extensionsContainer.setBackground(createBackground(context, isStarted))
                extensionNameTextView.showView()
                extensionNameTextView.setText(extension.titleRes)
                extensionNameTextView.setTextColor(
                    context.getColorById(
                        if (isStarted) {
                            ColorResources.colorAccent
                        } else {
                            colorRes
                        }
                    )
                )
                iconImageView.setImageDrawable(context.getDrawableById(extension.iconRes))
                if (!extension.isEnabled(context)) {
                    progressBarView.hideView()
                    iconImageView.showView()
                    extensionsContainer.setOnClickListener { onItemClickListener(AppAction.Install, item) }
                } else {
                    if (item is SwitchableAppExtension) {
                        // A switchable item shows the progress bar instead of the icon only while
                        // its state is Progress.
                        val isLoading = item.state == ExtensionStatus.Progress
                        progressBarView.setViewVisible(isLoading)
                        iconImageView.setViewVisible(!isLoading)
                        extensionsContainer.setOnClickListener { onItemClickListener(AppAction.Switch, item) }
                    } else if (item is AppExtensionMarker) {
                        iconImageView.setViewVisible(!isStarted)
                        progressBarView.setViewVisible(isStarted)
                        extensionsContainer.setOnClickListener { onItemClickListener(AppAction.Start, item) }
                    } else {
                        progressBarView.hideView()
                        iconImageView.showView()
                        extensionsContainer.setOnClickListener(null)
                    }
                }

                // Returning true consumes the long press, so the tile's click listener does not
                // also fire. The selected background stays until the popup's dismiss listener
                // restores it, using the isStarted value from the bind that set this listener.
                extensionsContainer.setOnLongClickListener {
                    showContextMenu(context, it, item, onItemClickListener, isStarted)
                    it.setBackground(
                        context.getDrawableOrNull(DrawableResources.background_extension_selected)
                    )
                    true
                }
            }
        }

        // Each bind resets the container to wrap its content, so a height applied to a recycled
        // view does not carry over to the next item.
        binding.containerLayout.layoutParams.height = WRAP_CONTENT
        binding.containerLayout.requestLayout()
    }

    /**
     * Started tiles use the dashboard-selected background and others the plain item background.
     * The same choice is reapplied when the popup closes.
     */
    private fun createBackground(context: Context, isStarted: Boolean) = context.getDrawableOrNull(
        if (isStarted) {
            DrawableResources.background_dashboard_selected
        } else {
            DrawableResources.background_extension_item
        }
    )

    private fun showContextMenu(
        context: Context,
        view: View,
        item: AppExtensionItem,
        onItemClickListener: (AppAction, AppExtensionItem) -> Unit,
        isStarted: Boolean
    ) {
        // Any popup this holder opened earlier is dismissed first, so only one of its menus is
        // open at a time.
        popupWindow?.dismiss()
        popupWindow = null
        popupWindow = AppExtensionMenuPopup(context)
            .setDismissListener { binding.extensionsContainer.setBackground(createBackground(context, isStarted)) }
            .setOnOpenClickListener {
                onItemClickListener(AppAction.Open, item)
                popupWindow?.dismiss()
            }
            .setOnDeleteClickListener {
                onItemClickListener(AppAction.Remove, item)
                popupWindow?.dismiss()
            }
            .withYOffset(48)
            .withAnchor(view)
            .withBackgroundColor(Color.TRANSPARENT)
            .build()
    }
}
