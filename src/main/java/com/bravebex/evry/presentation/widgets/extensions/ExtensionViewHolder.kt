/*
 * Renders one extension item into a settings row and sends its taps to the shared action callback,
 * picking controls by the item's state and kind. An uninstalled item shows only the install icon.
 * Otherwise a switchable item shows a switch or a progress bar, a marker item shows a start icon
 * or a progress bar, and any other item shows no controls and gets no click handler. Every branch
 * sets all four controls and the row listener, so a recycled row keeps nothing from the item it
 * showed before.
 */
package com.bravebex.evry.presentation.widgets.extensions

import app.ui.binding.AppExtensionsSettingsItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.appextensions.AppAction
import com.bravebex.evry.appextensions.AppExtensionItem
import com.bravebex.evry.appextensions.AppExtensionMarker
import com.bravebex.evry.appextensions.ExtensionStatus
import com.bravebex.evry.appextensions.SwitchableAppExtension
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView

class ExtensionViewHolder(
    private val binding: AppExtensionsSettingsItemBinding,
    private val onActionListener: (AppAction, AppExtensionItem) -> Unit
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {
    fun bind(extension: AppExtensionItem) = with(binding) {
        val ext = extension.extension
        titleView.setText(ext.titleRes)
        descriptionView.setText(ext.descriptionRes)
        extensionImageView.setImageResource(ext.iconRes)
        // This check comes first, so an uninstalled item gets the Install action even when it is
        // also switchable or a marker.
        if (extension.state == ExtensionStatus.Uninstalled) {
            startImageView.hideView()
            progressBar.hideView()
            switchView.hideView()
            installImageView.showView()

            itemView.setOnClickListener { onActionListener(AppAction.Install, extension) }
        } else if (extension is SwitchableAppExtension) {
            startImageView.hideView()

            // The spinner and the switch swap places: state Progress shows progressBar and hides
            // switchView, and any other state does the reverse.
            val progress = extension.state == ExtensionStatus.Progress
            progressBar.setViewVisible(progress)
            switchView.setViewVisible(!progress)
            installImageView.hideView()

            // Only Started counts as on; Stopped or any other state leaves the switch off.
            val check: Boolean = extension.state == ExtensionStatus.Started
            switchView.isChecked = check
            switchView.setOnClickListener {
                // Keep the bound state until the item is rebound
                switchView.isChecked = check
                onActionListener(AppAction.Switch, extension)
            }
            // A tap anywhere on the row sends the same Switch action as the switch itself.
            itemView.setOnClickListener { onActionListener(AppAction.Switch, extension) }
        } else if (extension is AppExtensionMarker) {
            // Stopped shows the start icon and Started shows the spinner; any other state shows
            // neither.
            startImageView.setViewVisible(extension.state == ExtensionStatus.Stopped)
            progressBar.setViewVisible(extension.state == ExtensionStatus.Started)
            switchView.hideView()
            installImageView.hideView()

            itemView.setOnClickListener { onActionListener(AppAction.Start, extension) }
        } else {
            startImageView.hideView()
            progressBar.hideView()
            switchView.hideView()
            installImageView.hideView()

            // Clearing the listener stops a recycled row from firing the action of the item it
            // showed before.
            itemView.setOnClickListener(null)
        }
    }
}
