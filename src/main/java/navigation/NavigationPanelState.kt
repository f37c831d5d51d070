/*
 * Re-exports panel.NavigationPanelState in this package; both names are one type.
 */
package navigation

typealias NavigationPanelState = panel.NavigationPanelState
