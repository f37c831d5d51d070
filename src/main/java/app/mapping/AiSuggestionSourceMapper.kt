/*
 * Converts between the domain Source and the stored AiSuggestionSource by copying the same seven
 * fields each way; on the way back, the stored type string decides which Source subclass is built.
 */
package app.mapping

import com.bravebex.evry.model.data.source.RssSource
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.model.data.source.SourceType
import com.bravebex.evry.model.data.source.UnspecifiedSource
import com.bravebex.evry.model.local.entity.AiSuggestionSource

fun Source.toAiSuggestionSource(): AiSuggestionSource =
    AiSuggestionSource(
        id = id,
        iconUrl = iconUrl,
        tallIconUrl = tallIconUrl,
        title = title,
        type = type,
        domainId = domainId,
        isNotSafe = isNotSafe,
    )

/**
 * Matching is on the raw type string: the RSS key or "web" gives RssSource, and any other value,
 * including an unknown one, gives UnspecifiedSource. The type itself is copied unchanged, so a
 * "web" entry stays "web".
 */
fun AiSuggestionSource.toSource(): Source =
    when {
        type == SourceType.RSS.key || type == "web" ->
            RssSource(
                id = id,
                iconUrl = iconUrl,
                tallIconUrl = tallIconUrl,
                title = title,
                type = type,
                domainId = domainId,
                isNotSafe = isNotSafe,
            )
        else -> {
            UnspecifiedSource(
                id = id,
                iconUrl = iconUrl,
                tallIconUrl = tallIconUrl,
                title = title,
                type = type,
                domainId = domainId,
                isNotSafe = isNotSafe,
            )
        }
    }
