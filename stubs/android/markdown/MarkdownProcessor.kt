package markdown

import android.content.Context
import android.text.Html
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

/**
 * Stand-in for the markdown library's processor (that library is not served): it turns markdown
 * text into styled text through commonmark and Android's HTML reader.
 */
class MarkdownProcessor(private val context: Context) {
    private val parser = Parser.builder().build()
    private val renderer = HtmlRenderer.builder().build()

    fun process(text: CharSequence): CharSequence =
        Html.fromHtml(renderer.render(parser.parse(text.toString())), Html.FROM_HTML_MODE_COMPACT).trimEnd()
}
