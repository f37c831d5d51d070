package ordering

import java.util.Comparator

/**
 * Compares [Comparable] values in **natural (ascending) order**.
 *
 * Its [reversed] order is [DescendingComparator.DESCENDING].
 */
@Suppress("UNCHECKED_CAST")
internal class AscendingComparator private constructor() : Comparator<Comparable<*>> {

    /**
     * Compares [a] and [b] using their natural [Comparable] ordering.
     */
    override fun compare(a: Comparable<*>, b: Comparable<*>): Int = (a as Comparable<Any>).compareTo(b)

    /**
     * Returns the shared descending instance instead of building a wrapper, so reversing twice
     * gives back ASCENDING itself.
     */
    override fun reversed(): Comparator<Comparable<*>> = DescendingComparator.DESCENDING

    companion object {
        /** The shared instance for ascending comparison. Stateless. */
        val ASCENDING = AscendingComparator()
    }
}
