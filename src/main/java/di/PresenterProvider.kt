package di

import injection.Injector
import kotlin.reflect.KClass

/** Gives views their presenters from an injector. */
object PresenterProvider {
    fun <T : Any> getInstance(injector: Injector, type: KClass<T>): T = injector.getInstance(type.java)
}
