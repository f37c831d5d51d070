package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
  private val gateKeepersByApp = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

  /**
   * Get the read-only gateKeepers list by appId
   *
   * @param appId
   * @return List of GateKeepers
   */
  fun getGateKeepers(appId: String): List<GateKeeper>? {
    val gateKeepers: ConcurrentHashMap<String, GateKeeper>? = gateKeepersByApp[appId]
    if (gateKeepers != null) {
      // Copies the values; null means nothing was stored for this appId.
      return ArrayList(gateKeepers.values)
    }
    return null
  }

  /**
   * Replace the GateKeepers stored for the given appId with a new map built from the given list,
   * keyed by GateKeeper name.
   *
   * @param appId
   * @param gateKeeperList
   */
  fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
    // Built fully before the swap so readers never see a partial set; for duplicate names the last
    // one wins.
    val gateKeepers = ConcurrentHashMap<String, GateKeeper>()
    gateKeeperList.forEach { gateKeepers[it.name] = it }
    gateKeepersByApp[appId] = gateKeepers
  }
}
