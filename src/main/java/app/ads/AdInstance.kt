/*
 * Declares a type whose config property supplies its AdProviderSource.
 */
package app.ads

interface AdInstance {
    val config: AdProviderSource
}
