/*
 * Declares a nine-parameter function type with contravariant inputs and covariant result R.
 */
package functions

public interface Function9<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, out R> : kotlin.Function<R>
