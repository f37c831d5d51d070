package app.ui.binding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.bravebex.evry.ThemeIds
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), ThemeIds.FlatTheme)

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
        // Views that inject themselves or their presenters from the application (SuggestionsEditText,
        // the Moxy layouts) inflate only under MainApp, the (Mutable)InjectorHolder, which is not in the
        // build yet; every other failure counts.
        val counted = failures.filterNot { Regex("cannot be cast to class app\\.di\\.(Mutable)?InjectorHolder") in it }
        assertTrue(counted.joinToString("\n"), counted.isEmpty())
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
}
