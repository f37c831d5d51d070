/*
 * Callbacks the threads presenter uses to push rows with their total and to toggle loading.
 */
package com.bravebex.evry.ai.dashboard.aithreads

import com.bravebex.evry.model.local.entity.ThreadInfo
import com.bravebex.evry.presentation.base.MessageView

interface AiThreadsView : MessageView {
    fun showThreads(items: List<ThreadInfo>, total: Int)

    fun showLoadingThreads()

    fun hideLoadingThreads()
}
