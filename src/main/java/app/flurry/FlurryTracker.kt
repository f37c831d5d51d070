/*
 * Lets code in app.flurry use tracking.FlurryTracker under its short name.
 */
package app.flurry

typealias FlurryTracker = tracking.FlurryTracker
