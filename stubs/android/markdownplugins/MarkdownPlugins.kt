package markdownplugins

import org.commonmark.Extension
import org.commonmark.ext.gfm.tables.TablesExtension

/**
 * Stand-in for the markdown library's plugin set (not served): the commonmark extensions the
 * processor parses with, here the table syntax.
 */
object MarkdownPlugins {
    fun defaultPlugins(): List<Extension> = listOf(TablesExtension.create())
}
