package markdown

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import app.markdown.MarkdownConfig
import org.commonmark.Extension
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

/**
 * Stand-in for the markdown library's processor (that library is not served): it turns markdown
 * text into styled text through commonmark and Android's HTML reader. With a config set, links take
 * its colour and a tap on one goes to its listener.
 */
class MarkdownProcessor(private val context: Context) {
    private var parser = Parser.builder().build()
    private var renderer = HtmlRenderer.builder().build()
    var config: MarkdownConfig? = null

    /** Parses and renders with the given commonmark extensions from now on. */
    fun plugins(extensions: List<Extension>) {
        parser = Parser.builder().extensions(extensions).build()
        renderer = HtmlRenderer.builder().extensions(extensions).build()
    }

    fun process(text: CharSequence): CharSequence {
        val styled = Html.fromHtml(renderer.render(parser.parse(text.toString())), Html.FROM_HTML_MODE_COMPACT)
        val config = config ?: return styled.trimEnd()
        val result = SpannableStringBuilder(styled)
        for (span in result.getSpans(0, result.length, URLSpan::class.java)) {
            val start = result.getSpanStart(span)
            val end = result.getSpanEnd(span)
            result.removeSpan(span)
            result.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    config.linkClickListener?.onLinkClicked(widget, span.url)
                }

                override fun updateDrawState(paint: TextPaint) {
                    super.updateDrawState(paint)
                    paint.color = config.linkColor
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result.trimEnd()
    }
}
