/*
 * Declares a zero-argument function type whose invoke operator returns R.
 */
package functions

public interface Function0<out R> : kotlin.Function<R> {
    public operator fun invoke(): R
}
