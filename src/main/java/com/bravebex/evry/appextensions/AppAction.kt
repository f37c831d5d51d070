/*
 * Gives each of the seven user actions on an extension a fixed string id, held in actionId.
 */
package com.bravebex.evry.appextensions

sealed class AppAction(val actionId: String) {
    object Stop : AppAction("stop")
    object Open : AppAction("open")
    object Add : AppAction("add")
    object Remove : AppAction("remove")
    object Install : AppAction("install")
    object Start : AppAction("start")
    object Switch : AppAction("switch")
}
