/*
 * Loads the readability script assets and, on any error from the primary load, switches to the
 * repository's fallback script.
 */
package com.bravebex.evry.interactions.browser.readability

import io.reactivex.Single
import app.feed.ScriptAssetsData

class ReadabilityInteractor(
    private val repository: ReadabilityRepository
) {
    fun getReadabilityAssets(): Single<ScriptAssetsData> {
        return repository.getReadabilityAssets()
            .onErrorResumeNext {
                repository.getFallbackScript()
            }
    }
}
