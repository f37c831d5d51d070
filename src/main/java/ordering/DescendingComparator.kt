package ordering

import java.util.Comparator

/**
 * Compares [Comparable] values in **descending** order (the reverse of [AscendingComparator]).
 *
 * `DescendingComparator.DESCENDING.compare(a, b) == AscendingComparator.ASCENDING.compare(b, a)`
 */
@Suppress("UNCHECKED_CAST")
internal class DescendingComparator private constructor() : Comparator<Comparable<*>> {

    /**
     * Compares [a] and [b] in descending order (i.e., `return b.compareTo(a)`).
     */
    override fun compare(a: Comparable<*>, b: Comparable<*>): Int = (b as Comparable<Any>).compareTo(a)

    /**
     * Returns the shared ASCENDING instance, so DESCENDING.reversed().reversed() is DESCENDING
     * again and no wrapper comparator is ever created.
     */
    override fun reversed(): Comparator<Comparable<*>> = AscendingComparator.ASCENDING

    companion object {
        /** The shared instance for descending comparison. Stateless. */
        val DESCENDING = DescendingComparator()
    }
}
