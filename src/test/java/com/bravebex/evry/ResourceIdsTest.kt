/*
 * Checks under Robolectric, with a plain Application rather than the app's own, that the resource
 * id holder classes and the StyleableIds arrays agree with the built resource table, and that
 * names resolved only at run time exist. The first two tests collect each mismatch as a text line
 * and compare their joined text with the empty string, so one failure lists every wrong entry.
 */
package com.bravebex.evry

import android.app.Application
import assistants.DefaultAssistants
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel
import com.bravebex.evry.extensions.readAssetSafely
import com.bravebex.flat.utils.StringUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {
    /**
     * Resources of the test application, shared by all three tests.
     */
    private val resources = RuntimeEnvironment.getApplication().resources

    /** Each number the id classes hold names, in the resource table, the resource of that type and name. */
    @Test
    fun idClassNumbersResolveToTheirNames() {
        // Maps each id class to the resource type its numbers must have; several classes may share
        // one type.
        val classes = mapOf(
            ArrayResources::class.java to "array", AttrResources::class.java to "attr", ColorResources::class.java to "color",
            Dimen::class.java to "dimen", app.resources.DimenResources::class.java to "dimen",
            DrawableResources::class.java to "drawable", app.resources.DrawableResources::class.java to "drawable",
            Font::class.java to "font", ViewIds::class.java to "id", IntegerRes::class.java to "integer", LayoutIds::class.java to "layout",
            Menu2::class.java to "menu", Mipmap::class.java to "mipmap", app.resources.MipmapResources::class.java to "mipmap",
            Plurals::class.java to "plurals", Raw::class.java to "raw", StringResourceIds::class.java to "string",
            app.resources.StringResources::class.java to "string", ThemeIds::class.java to "style", XmlResourceIds::class.java to "xml",
        )
        // Only static int fields count; any other field of these classes is skipped.
        val wrong = classes.flatMap { (cls, type) ->
            cls.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == Int::class.javaPrimitiveType }.mapNotNull { field ->
                val id = field.getInt(null)
                // Dots in entry names become underscores to match the field spelling, so style
                // "Theme.Main" matches field Theme_Main; an id the table lacks throws and reads as
                // "missing".
                val found = runCatching { resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id).replace('.', '_') }
                    .getOrDefault("missing")
                // For example, Dimen.gap holding a string's id yields "Dimen.gap -> string/gap".
                if (found == "$type/${field.name}") null else "${cls.simpleName}.${field.name} -> $found"
            }
        }
        assertEquals("", wrong.joinToString("\n"))
    }

    /** Each id the StyleableIds arrays hold is an attr of the resource table, and each index constant picks the attr of its name. */
    @Test
    fun styleableArraysHoldAttrs() {
        val fields = StyleableIds::class.java.declaredFields.filter { Modifier.isStatic(it.modifiers) }
        val arrays = fields.filter { it.type == IntArray::class.java }.associate { it.name to it.get(null) as IntArray }
        // Two checks joined: array entries that are not attrs, then index constants that pick the
        // wrong attr or have no array.
        val wrong = arrays.flatMap { (name, ids) ->
            ids.filter { runCatching { resources.getResourceTypeName(it) }.getOrNull() != "attr" }.map { "$name: $it" }
        } + fields.filter { it.type == Int::class.javaPrimitiveType }.mapNotNull { field ->
            val array = arrays.keys.filter { field.name.startsWith(it + "_") }.maxByOrNull { it.length } ?: return@mapNotNull "${field.name}: no array"
            // An index past the array's end throws and reports "missing".
            val attr = runCatching { resources.getResourceEntryName(arrays.getValue(array)[field.getInt(null)]) }.getOrDefault("missing")
            if (field.name == array + "_" + attr) null else "${field.name} -> $attr"
        }
        assertEquals("", wrong.joinToString("\n"))
    }

    /** The resource names the code builds and looks up by name (StringUtils.getStringByName, getIdentifier, assets) are defined. */
    @Test
    fun namesLookedUpByNameResolve() {
        val context = RuntimeEnvironment.getApplication()
        val model = AiModel.getDefaultAiModel()
        val assistant = DefaultAssistants.getDefaultAssistant()
        // StringUtils.getStringByName handing back its argument unchanged counts as the name not
        // being found.
        val unresolved = listOf(model.title, model.descriptionRes, assistant.name, assistant.descriptionRes)
            .filter { StringUtils.getStringByName(context, it) == it }
        assertEquals(emptyList<String>(), unresolved)
        // getIdentifier returns 0 for an unknown name.
        assertNotEquals(0, resources.getIdentifier("navigation_bar_height", "dimen", "android"))
        // OpenGraphInteractor's last resort when neither the remote meta reader nor its cache can be read.
        assertTrue(context.assets.readAssetSafely("og.js").orEmpty().contains("__fd_metaReportingObject"))
    }
}
