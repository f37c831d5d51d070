package com.bravebex.evry.interactions.adblock

import org.adblockplus.libadblockplus.android.AdblockEngine
import org.adblockplus.libadblockplus.android.AdblockEngineProvider

// Returns the engine with the read lock held, or null (lock released) if it is unavailable.
fun AdblockEngineProvider.tryAcquireEngine(): AdblockEngine? {
    var adblockEngine: AdblockEngine? = null
    // tryLock does not wait, so a held lock makes this return null at once.
    if (readEngineLock.tryLock()) {
        if (engine != null) {
            adblockEngine = engine
        } else {
            readEngineLock.unlock()
        }
    }
    return adblockEngine
}

/**
 * Pair only with a non-null tryAcquireEngine result, releasing each acquired engine exactly once.
 */
fun AdblockEngineProvider.releaseEngine() {
    readEngineLock.unlock()
}
