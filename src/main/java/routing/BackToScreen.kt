package routing

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

/**
 * Back to the stacked screen with this key, closing dialogs; when none is stacked, everything is
 * cleared and the screen becomes the root.
 */
class BackToScreen(val screen: Screen) : Command
