package ordering

/**
 * Top of the chain that ChainNodeMiddle extends; declares no members of its own.
 */
internal open class ChainNodeRoot
