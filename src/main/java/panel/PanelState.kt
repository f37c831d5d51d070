package panel

/**
 * The navigation panel's layout asked for by the search screen: expanded shows the full tab set,
 * collapsed the compact one.
 */
enum class PanelState {
    SearchExpanded,
    SearchCollapsed,
    FullscreenExpanded,
    FullscreenCollapsed
}
