package plugins

import org.commonmark.Extension
import org.commonmark.node.Image
import org.commonmark.node.Node
import org.commonmark.renderer.NodeRenderer
import org.commonmark.renderer.html.HtmlNodeRendererContext
import org.commonmark.renderer.html.HtmlRenderer

/**
 * Stand-in for the markdown library's image plugin (not served): the processor shows no pictures,
 * so each markdown image becomes a link to the picture named by its alt text (or its address), and
 * a tap on it goes to the config's link listener.
 */
object MarkdownImagePlugin {
    fun create(): Extension = ImageLinkExtension()
}

private class ImageLinkExtension : HtmlRenderer.HtmlRendererExtension {
    override fun extend(rendererBuilder: HtmlRenderer.Builder) {
        rendererBuilder.nodeRendererFactory { context -> ImageLinkRenderer(context) }
    }
}

private class ImageLinkRenderer(private val context: HtmlNodeRendererContext) : NodeRenderer {
    override fun getNodeTypes(): Set<Class<out Node>> = setOf(Image::class.java)

    override fun render(node: Node) {
        val image = node as Image
        val html = context.writer
        html.tag("a", mapOf("href" to context.encodeUrl(image.destination)))
        var child = image.firstChild
        if (child == null) {
            html.text(image.destination)
        }
        while (child != null) {
            context.render(child)
            child = child.next
        }
        html.tag("/a")
    }
}
