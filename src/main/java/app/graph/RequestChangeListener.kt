/*
 * Tells a byte writer which GraphRequest its following output belongs to.
 */
package app.graph

import com.facebook.GraphRequest

internal interface RequestChangeListener {
    fun onCurrentRequestChanged(request: GraphRequest?)
}
