/*
 * Declares a two-argument function type invoked with first and second.
 */
package functions

public interface Function2<in P1, in P2, out R> : kotlin.Function<R> {
    public operator fun invoke(first: P1, second: P2): R
}
