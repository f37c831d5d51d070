package panel

/**
 * Where the bottom navigation panel and the resource footer stand on the browser screen.
 */
enum class NavigationPanelState {
    ShownPanelState,
    HiddenPanelState,
    ShownFooterState,
    HiddenFooterState
}
