/*
 * Pairs an AiPlatform with its ImportState as one immutable value.
 */
package aiplatform

import com.bravebex.evry.presentation.sources.ai.platforms.model.AiPlatform
import source.state.ImportState

data class AiPlatformItem(
    val platform: AiPlatform,
    val state: ImportState,
)
