/*
 * Declares an open subclass of ChainNodeRoot that adds no members; ChainNodeInner extends it.
 */
package ordering

internal open class ChainNodeMiddle : ChainNodeRoot()
