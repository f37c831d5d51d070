/*
 * Adds one throwable to another's suppressed list by reflection and hands out a Random, both open
 * so subclasses can replace them. The reflective lookup runs once, when the nested object is first
 * used, and addSuppressed does nothing if no method was found.
 */
package app.errors

import java.lang.reflect.Method
import kotlin.random.Random

open class SuppressionHelper {

    open fun addSuppressed(thisObj: Throwable, exception: Throwable) {
        SuppressedMethods.addSuppressedMethod?.invoke(thisObj, exception)
    }

    open fun createRandom(): Random {
        return Random.Default
    }

    // Throwable's suppression methods, looked up reflectively; null where they are missing.
    private object SuppressedMethods {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods
                .find { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
            getSuppressedMethod = methods.find { it.name == "getSuppressed" }
        }
    }
}
