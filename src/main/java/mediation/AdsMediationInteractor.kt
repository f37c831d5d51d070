/*
 * Gives ads.AdsMediationInteractor a name in the mediation package.
 */
package mediation

typealias AdsMediationInteractor = ads.AdsMediationInteractor
