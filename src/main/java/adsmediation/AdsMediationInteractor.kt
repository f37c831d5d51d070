/*
 * Exposes ads.AdsMediationInteractor under the adsmediation package as an alias.
 */
package adsmediation

typealias AdsMediationInteractor = ads.AdsMediationInteractor
