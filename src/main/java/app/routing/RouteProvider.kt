/*
 * Declares a route provider type whose companion route getter always returns null.
 */
package app.routing

interface RouteProvider {

    companion object {

        val route: RouteProvider?
            get() = null
    }
}
