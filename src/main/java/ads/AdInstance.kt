/*
 * Makes app.ads.AdInstance usable under the ads package name.
 */
package ads

typealias AdInstance = app.ads.AdInstance
