/*
 * Declares a three-argument function type with contravariant inputs and covariant result R.
 */
package functions

public interface Function3<in P1, in P2, in P3, out R> : kotlin.Function<R> {
    public operator fun invoke(first: P1, second: P2, third: P3): R
}
