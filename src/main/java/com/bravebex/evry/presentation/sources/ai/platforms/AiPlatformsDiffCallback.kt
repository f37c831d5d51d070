/*
 * Decides how the adapter's diff matches rows: two rows are the same item only when the whole
 * items are equal, and their contents match when the platform URLs are equal.
 */
package com.bravebex.evry.presentation.sources.ai.platforms

import aiplatform.AiPlatformItem
import com.bravebex.base.recyclerview.ItemDiffCallback

internal class AiPlatformsDiffCallback : ItemDiffCallback<AiPlatformItem>() {
    override fun areItemsTheSame(
        oldItem: AiPlatformItem,
        newItem: AiPlatformItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: AiPlatformItem,
        newItem: AiPlatformItem
    ): Boolean {
        return oldItem.platform.url == newItem.platform.url
    }
}
