package injection

import com.joom.lightsaber.internal.a_2

/** Hands out the instances that the modules bound to it. */
interface Injector {

    /** The instance bound to [type]; throws when neither this injector nor a parent binds it. */
    fun <T : Any> getInstance(type: Class<T>): T

    /** The instance bound to [key], a type with its qualifier such as a Named. */
    fun getByKey(key: Key): Any

    /** Sets the members of [target]: its @Inject fields, then what its members injector sets. */
    fun injectMembers(target: Any)

    /** An injector with the bindings of [module] that falls back to this one for the rest. */
    fun createChildInjector(module: a_2): Injector
}
