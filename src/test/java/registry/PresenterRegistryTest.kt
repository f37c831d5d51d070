package registry

import android.app.Application
import com.arellomobile.mvp.MoxyReflector
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PresenterRegistryTest {

    /** The class a type argument stands for, following type variables down from the class that fixes them. */
    private fun typeArgument(cls: Class<*>, generic: Class<*>): Class<*>? {
        val bound = HashMap<TypeVariable<*>, Type>()
        var current: Type? = cls
        while (current != null) {
            val raw = (if (current is ParameterizedType) current.rawType else current) as Class<*>
            if (current is ParameterizedType) {
                raw.typeParameters.zip(current.actualTypeArguments).forEach { (variable, type) -> bound[variable] = bound[type] ?: type }
            }
            if (raw == generic) {
                val type = bound[raw.typeParameters[0]]
                return (if (type is ParameterizedType) type.rawType else type) as? Class<*>
            }
            current = raw.genericSuperclass
        }
        return null
    }

    /**
     * Every view's binders bind that view, and the view state that Moxy's reflector hands each
     * presenter they attach is the presenter's view: otherwise the presenter's viewState calls fail
     * with a ClassCastException when the screen opens.
     */
    @Test
    fun everyBoundPresenterGetsAViewStateOfItsView() {
        val field = PresenterRegistry::class.java.getDeclaredField("fragmentProvidersMap").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val views = field.get(null) as Map<Class<*>, List<Any>>
        val failures = views.flatMap { (view, binders) ->
            binders.flatMap { binder ->
                if (binder !is PresenterBinder<*>) return@flatMap listOf("${view.name}: ${binder.javaClass.name} is no PresenterBinder")
                val target = typeArgument(binder.javaClass, PresenterBinder::class.java)
                val wrongTarget = listOfNotNull("${view.name}: ${binder.javaClass.name} binds $target".takeIf { target?.isAssignableFrom(view) != true })
                wrongTarget + binder.presenterFields.mapNotNull { presenterField ->
                    val presenter = presenterField.presenterClass
                    val viewType = typeArgument(presenter, MvpPresenter::class.java)
                    // A presenter that Moxy gives no view state (UpgradePresenter) gets none here either.
                    val state = MoxyReflector.getViewState(presenter) ?: return@mapNotNull null
                    "${view.name}: ${presenter.name} gets view state $state, not a $viewType".takeIf { viewType?.isInstance(state) != true }
                }
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
