package app.ui.binding

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.bravebex.evry.AppStartRunner
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.activities.FlatActivity
import network.ReplacementServerRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Modifier
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(AppStartRunner::class)
// Created when first asked for, after the replacement server rule has pointed the clients at it.
@LazyApplication(LazyApplication.LazyLoad.ON)
class BindingLayoutsTest {

    @get:Rule
    val server = ReplacementServerRule()

    /** Views that inject themselves from their host (SuggestionsEditText, the Moxy layouts) need the activity. */
    private val context by lazy {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), FlatActivity::class.java)
        ContextThemeWrapper(Robolectric.buildActivity(FlatActivity::class.java, intent).setup().get(), ThemeIds.FlatTheme)
    }

    /** Every binding class in the build, wherever its callers import it from. */
    private val bindings: List<Class<*>> by lazy {
        val root = File(javaClass.classLoader!!.getResource("app/ui/binding/AchievementCongratsBinding.class")!!.toURI())
            .parentFile.parentFile.parentFile.parentFile
        root.walk().filter { it.name.endsWith(".class") && '$' !in it.name && "androidx/viewbinding/ViewBinding" in it.readText(Charsets.ISO_8859_1) }
            .map { Class.forName(it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.'), false, javaClass.classLoader) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && !Modifier.isAbstract(it.modifiers) }.toList()
    }

    private fun inflateOf(cls: Class<*>) = runCatching {
        cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
    }.getOrNull()

    /** Every binding with an inflate inflates its layout and finds every view it binds, of the type it casts to. */
    @Test
    fun everyBindingInflatesItsLayout() {
        val failures = bindings.mapNotNull { cls ->
            val inflate = inflateOf(cls) ?: return@mapNotNull null
            runCatching {
                val binding = inflate.invoke(null, LayoutInflater.from(context), FrameLayout(context), false) as ViewBinding
                binding.root
            }.exceptionOrNull()?.let { e ->
                "${cls.simpleName}: " + generateSequence(e) { it.cause }.joinToString(" <- ") { it.toString() }
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    /** A binding without an inflate binds the layout of its name (layout_<name>) that the layouts holding it include. */
    @Test
    fun everyBindOnlyBindingBindsItsLayout() {
        val failures = bindings.filter { inflateOf(it) == null }.mapNotNull { cls ->
            val name = "layout_" + cls.simpleName.replace(Regex("Binding(\\d*)$"), "$1")
                .replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
            runCatching {
                val layout = context.resources.getIdentifier(name, "layout", context.packageName)
                val root = LayoutInflater.from(context).inflate(layout, FrameLayout(context), false)
                (cls.getMethod("bind", android.view.View::class.java).invoke(null, root) as ViewBinding).root
            }.exceptionOrNull()?.let { e ->
                "${cls.simpleName} ($name): " + generateSequence(e) { it.cause }.joinToString(" <- ") { it.toString() }
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    /** Every layout inflates: each class it names by name exists, bar the views of files still in left-out.txt. */
    @Test
    fun everyLayoutInflates() {
        val leftOut = File("left-out.txt").readLines().map { it.substringBefore(' ').substringAfter("src/main/java/").substringBeforeLast('.').replace('/', '.') }.toSet()
        val failures = LayoutIds::class.java.declaredFields.filter { it.type == Int::class.javaPrimitiveType }.mapNotNull { field ->
            val e = runCatching { LayoutInflater.from(context).inflate(field.getInt(null), FrameLayout(context), false) }.exceptionOrNull()
            val missing = generateSequence(e) { it.cause }.filterIsInstance<ClassNotFoundException>().firstOrNull()?.message
            if (e == null || missing in leftOut) null else "${field.name}: " + generateSequence(e) { it.cause }.joinToString(" <- ") { it.toString() }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
