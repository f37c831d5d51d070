/*
 * Holds one Assistant instance, created once with the object. getDefaultAssistant and the
 * top-level DEFAULT_ASSISTANT property both return that same object to every caller.
 */
package assistants

import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant

object DefaultAssistants {
    /**
     * Apart from the three flat_default_ strings, the fields are empty strings or lists, one true,
     * one false and 0L.
     */
    private val DEFAULT_ASSISTANT = Assistant(
        "",
        "",
        "",
        "flat_default_assistant_name",
        "flat_default_assistant_description",
        "flat_default_assistant_description",
        "",
        emptyList(),
        "",
        "",
        emptyList(),
        true,
        emptyList(),
        emptyList(),
        "",
        false,
        0L
    )

    fun getDefaultAssistant(): Assistant = DEFAULT_ASSISTANT
}

/** The shared default assistant, as the settings screens import it. */
val DEFAULT_ASSISTANT: Assistant get() = DefaultAssistants.getDefaultAssistant()
