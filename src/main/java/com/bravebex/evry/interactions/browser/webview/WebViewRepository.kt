package com.bravebex.evry.interactions.browser.webview

import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.model.data.HandleIntentRule
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Repository for WebView intent-related operations.
 *
 * Manages storage and retrieval of rules on whether intents
 * may be handled for specific URLs.
 *
 * @param localDataSource Data source for persisting intent rules
 */
class WebViewRepository(
    private val localDataSource: WebViewLocalDataSource
) {

    /**
     * Retrieves the handle intent rule for a URL.
     *
     * @param url The URL to get the rule for
     * @return Single emitting the matching [HandleIntentRule] or empty rule
     */
    fun getHandleIntentRule(url: String): Single<HandleIntentRule> {
        // A missing rule and a failed read both yield HandleIntentRule.empty, so callers cannot
        // tell absence from error.
        return localDataSource.getRulesByUrl(url)
            .map { it.firstOrNull().orDefault(HandleIntentRule.empty) }
            .onErrorReturn { HandleIntentRule.empty }
    }

    /**
     * Saves a handle intent rule for a URL.
     *
     * @param url The URL this rule applies to
     * @param isAllowed Whether to allow handling external intents for this URL
     * @return Completable that completes when rule is saved
     */
    fun saveHandleIntentRule(url: String, isAllowed: Boolean): Completable {
        // The URL is stored exactly as passed with no normalization, so a later lookup must use
        // the same string.
        val rule = HandleIntentRule(url, isAllowed)
        return localDataSource.saveRule(rule)
    }
}
