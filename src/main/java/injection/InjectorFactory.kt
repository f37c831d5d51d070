package injection

import com.joom.lightsaber.internal.a_2
import com.joom.lightsaber.internal.c_2

/** Builds the root injector from a module set. */
class InjectorFactory private constructor() {

    class Builder {
        fun build() = InjectorFactory()
    }

    fun createInjector(module: a_2): Injector = c_2(null).also { module.a(it) }
}
