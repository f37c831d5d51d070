package com.bravebex.evry.interactions.browser.webview

import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.local.BraveBexDatabase
import com.bravebex.evry.model.data.HandleIntentRule

/**
 * Local data source for WebView intent rules.
 *
 * Provides persistence operations for handling intent rules for specific URLs.
 *
 * @param database The BraveBexDatabase instance
 */
class WebViewLocalDataSource(
    database: BraveBexDatabase
) {

    /** Data access object for handle intent rules */
    private val dao = database.handleIntentRuleDao()

    /**
     * Retrieves all intent rules for a specific URL.
     *
     * @param url The URL to query rules for
     * @return Single emitting a list of [HandleIntentRule] matching the URL
     */
    fun getRulesByUrl(url: String) = dao.getRulesByUrl(url)

    /**
     * Saves a new intent rule to the database.
     *
     * @param rule The [HandleIntentRule] to save
     * @return Completable that completes when the rule is saved
     */
    fun saveRule(rule: HandleIntentRule) = fromCallable2 {
        // Whether a second rule for the same URL replaces the first or is added beside it is up to
        // insertEntity. The repository reads only the first match.
        dao.insertEntity(rule)
    }
}
