/*
 * Declares a one-argument function type, with P1 contravariant and R covariant.
 */
package functions

public interface Function1<in P1, out R> : kotlin.Function<R> {
    public operator fun invoke(first: P1): R
}
