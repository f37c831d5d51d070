package com.joom.lightsaber.internal

import injection.Injector
import injection.Key
import java.lang.reflect.Modifier
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Qualifier

/**
 * The binder that the modules fill (i: by type, j: by key) and the injector that serves the
 * bindings; what it does not bind it asks of its parent.
 */
class c_2(private val parent: Injector?) : Injector {
    private val providers = HashMap<Key, Provider<*>>()

    fun i(type: Class<*>, provider: Provider<*>) = j(Key(type), provider)

    fun j(key: Key, provider: Provider<*>) {
        providers[key] = provider
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getInstance(type: Class<T>): T = getByKey(Key(type)) as T

    override fun getByKey(key: Key): Any {
        val provider = providers[key]
            ?: return parent?.getByKey(key) ?: throw IllegalStateException("No binding for $key")
        return provider.get()!!
    }

    override fun injectMembers(target: Any) {
        // The platform's and Google's library bases (a messaging service's) hold no fields for it.
        generateSequence<Class<*>>(target.javaClass) { it.superclass }
            .takeWhile { !it.name.startsWith("android") && !it.name.startsWith("java") && !it.name.startsWith("com.google") }
            .flatMap { it.declaredFields.asSequence() }
            .filter { it.isAnnotationPresent(Inject::class.java) && !Modifier.isStatic(it.modifiers) }
            .forEach { field ->
                val qualifier = field.annotations.firstOrNull {
                    it.annotationClass.java.isAnnotationPresent(Qualifier::class.java)
                }
                field.isAccessible = true
                field.set(target, getByKey(Key(field.type, qualifier)))
            }
        if (target is g_2) {
            target.d3(this)
            target.a3(this)
        }
    }

    override fun createChildInjector(module: a_2): Injector = c_2(this).also { module.a(it) }
}
