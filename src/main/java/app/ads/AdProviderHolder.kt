/*
 * Holds one AdProvider as the config that AdInstance requires.
 */
package app.ads

class AdProviderHolder(override val config: AdProvider) : AdInstance
