/*
 * Re-exports panel.NavigationPanelState under navigationpanel; both names are one type.
 */
package navigationpanel

typealias NavigationPanelState = panel.NavigationPanelState
