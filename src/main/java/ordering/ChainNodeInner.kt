/*
 * Declares an open subclass of ChainNodeMiddle that adds no members of its own.
 */
package ordering

internal open class ChainNodeInner : ChainNodeMiddle()
