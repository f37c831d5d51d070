/*
 * Turns an RSS 2.0 or Atom XML stream into an RssFeed. RssParser.parse runs a SAX parse into
 * RssContentHandler, whose startElement, characters and endElement callbacks build one RssItem per
 * item or entry and add it to the handler's items list when that element closes. The handler's
 * list is shared state, so parse clears it first and returns a copy that a later parse cannot
 * change.
 */
package com.bravebex.networking.pulse.components.rss

import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import javax.xml.parsers.SAXParserFactory
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

class RssFeed(val items: List<RssItem>)

/**
 * One RSS <item> or Atom <entry>. uri is the guid (or Atom id), else the link.
 */
class RssItem {
    var title: String = ""
    var link: URL? = null
    var uri: String = ""
    var author: String? = null
    var description: String? = null
    var image: String? = null
    var enclosure: Enclosure? = null
    val mediaContentList: MutableList<MediaContent> = mutableListOf()

    class Enclosure(val url: URL?, val mimeType: String)

    class MediaContent(val url: URL?, val width: Int, val isDefault: Boolean)
}

/**
 * Collects the items of an RSS 2.0 or Atom document. The first description-like element of an
 * item wins, so a <description> is kept over a later <content:encoded>. Relative links resolve
 * against [base], the feed's own address.
 */
class RssContentHandler(private val base: URL? = null) : DefaultHandler() {
    val items = mutableListOf<RssItem>()
    private var item: RssItem? = null
    /**
     * Both tag callbacks reset this buffer, so a leaf element's value is only its own text, never
     * an earlier sibling's.
     */
    private val text = StringBuilder()

    override fun startElement(uri: String?, localName: String?, qName: String, attributes: Attributes) {
        text.setLength(0)
        val current = item
        when {
            qName == "item" || qName == "entry" -> item = RssItem()
            // Outside an item, tags such as the channel's own title or link are not recorded.
            current == null -> return
            qName == "enclosure" ->
                current.enclosure = RssItem.Enclosure(toUrl(attributes.getValue("url")), attributes.getValue("type").orEmpty())
            // A missing or non-numeric width becomes 0, and isDefault is true only for the exact
            // string "true".
            qName == "media:content" || qName == "media:thumbnail" -> current.mediaContentList.add(
                RssItem.MediaContent(
                    toUrl(attributes.getValue("url")),
                    attributes.getValue("width")?.toIntOrNull() ?: 0,
                    attributes.getValue("isDefault") == "true"
                )
            )
            // Atom links carry the address in href, and only the first is kept; an RSS link with
            // body text is set in endElement instead.
            qName == "link" && attributes.getValue("href") != null && current.link == null ->
                current.link = toUrl(attributes.getValue("href"))
        }
    }

    override fun characters(ch: CharArray, start: Int, length: Int) {
        text.append(ch, start, length)
    }

    override fun endElement(uri: String?, localName: String?, qName: String) {
        val current = item ?: return
        val value = text.toString().trim()
        // In Atom's <author><name>A</name></author>, name closes first and sets author to A; the
        // outer author then finds author set and keeps A.
        when (qName) {
            "item", "entry" -> {
                // Without a guid or id, the link becomes uri, or the empty string when there is no
                // link either.
                if (current.uri.isEmpty()) current.uri = current.link?.toString().orEmpty()
                items.add(current)
                item = null
            }
            "title" -> current.title = value
            "link" -> if (value.isNotEmpty()) current.link = toUrl(value)
            "guid", "id" -> current.uri = value
            "author", "dc:creator", "name" -> if (current.author == null) current.author = value
            "description", "summary", "content:encoded", "content" ->
                if (current.description == null) current.description = value
            "image" -> current.image = value
        }
        text.setLength(0)
    }

    /**
     * Relative values resolve against base; with a null base only absolute values parse, and null
     * or malformed input gives null.
     */
    private fun toUrl(value: String?): URL? = try {
        value?.let { URL(base, it) }
    } catch (e: MalformedURLException) {
        null
    }
}

class RssParser(private val handler: RssContentHandler) {
    fun parse(inputStream: InputStream): RssFeed {
        handler.items.clear()
        val factory = SAXParserFactory.newInstance()
        // External general and parameter entities are turned off, so the document cannot pull in
        // outside files or URLs during the parse.
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        // Malformed XML throws here, leaving handler.items with the items closed before the error.
        factory.newSAXParser().parse(inputStream, handler)
        return RssFeed(handler.items.toList())
    }
}
