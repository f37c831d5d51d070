/*
 * Declares a final subclass of ChainNodeInner with no members, so the class chain ends here.
 */
package ordering

internal class LeafChainNode : ChainNodeInner()
