package di

import injection.Injector
import kotlin.reflect.KClass

/** The instance the injector binds to [type]. */
fun <T : Any> Injector.getInstance(type: KClass<T>): T = getInstance(type.java)

@JvmName("getInstanceFrom")
fun <T : Any> getInstance(injector: Injector, type: KClass<T>): T = injector.getInstance(type.java)
