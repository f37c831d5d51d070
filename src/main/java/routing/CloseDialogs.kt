package routing

import com.github.terrakok.cicerone.Command

/**
 * Dismisses the dialogs the navigator's fragment manager shows, leaving the screens in place.
 */
class CloseDialogs : Command
