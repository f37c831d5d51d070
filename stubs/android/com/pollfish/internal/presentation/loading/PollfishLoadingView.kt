// Stands in for the part of the Pollfish survey SDK that the first commit lacks: what a loading view offers.
package com.pollfish.internal.presentation.loading

internal interface PollfishLoadingView {
    fun hideLoading()
    fun showLoading()
}
