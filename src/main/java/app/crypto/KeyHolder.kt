/*
 * Annotation kept at runtime that attaches a byte array to a class.
 */
package app.crypto

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class KeyHolder(
    val bytes: ByteArray
)
