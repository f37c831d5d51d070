/*
 * Thin wrappers over Jsoup.parse. JvmStatic lets Java call them without going through the object's
 * instance.
 */
package parsing

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.parser.Parser

object HtmlParser {
    @JvmStatic
    fun parse(html: String): Document = Jsoup.parse(html)

    @JvmStatic
    fun parseWithParser(content: String, baseUri: String, parser: Parser): Document =
        Jsoup.parse(content, baseUri, parser)
}
