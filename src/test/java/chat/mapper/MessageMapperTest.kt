/*
 * Runs the chat message mapper under Robolectric with a real markdown processor. It checks which
 * fields the list conversion gives to the first message and which to the rest, and what a single
 * conversion without a processor yields.
 */
package chat.mapper

import android.app.Application
import com.bravebex.evry.model.local.entity.MagicChatMessage
import java.util.Date
import markdown.MarkdownProcessor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageMapperTest {
    private fun message(id: String, text: String) =
        MagicChatMessage(id, "thread", "assistant", text, Date(0), "response", emptyList(), emptyList(), emptyList())

    @Test
    fun onlyTheFirstMessageTakesTheContextAndMarkdownIsRendered() {
        val processor = MarkdownProcessor(RuntimeEnvironment.getApplication())
        // The type and subcategories passed here reach the first message only. The second keeps
        // its own type, response, and gets an empty subcategory list.
        val mapped = listOf(message("1", "**Summary**"), message("2", "plain")).convertMessages(
            processor,
            "summary",
            listOf("Markets")
        )

        // The bold markup does not survive into the plain text, so only the word Summary is left.
        assertEquals("Summary", mapped[0].message.toString())
        assertEquals("summary", mapped[0].type)
        assertEquals(listOf("Markets"), mapped[0].subcategories)
        assertEquals("response", mapped[1].type)
        assertEquals(emptyList<String>(), mapped[1].subcategories)
        // Without a processor the text is left empty.
        assertEquals("", message("3", "text").convertMessage(null).message.toString())
    }
}
