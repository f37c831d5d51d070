package keys

import com.bravebex.evry.navigation.NamedAnnotationImpl
import com.github.terrakok.cicerone.NavigatorHolder
import routing.Router
import injection.Key

/** Keys of the named bindings: the default-browser flow's own Router and NavigatorHolder. */
object KeyRegistry {
    @JvmField
    val defaultBrowserRouterKey = Key(Router::class.java, NamedAnnotationImpl("DefaultBrowser"))

    @JvmField
    val defaultBrowserNavigatorHolderKey = Key(NavigatorHolder::class.java, NamedAnnotationImpl("DefaultBrowser"))
}
