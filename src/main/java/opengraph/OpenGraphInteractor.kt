package opengraph

/**
 * The shared teardown hook that bottom sheets call from onDestroyView. Nothing of a sheet's view
 * is held here between views (the sheets use view binding), so closing releases nothing.
 */
class OpenGraphInteractor private constructor() {

    fun close() = Unit

    companion object {
        val instance = OpenGraphInteractor()
    }
}
