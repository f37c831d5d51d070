/*
 * Callback telling a listener whether parent touch interception should be disallowed.
 */
package com.bravebex.evry.presentation.home

interface DisallowInterceptListener {
    fun onRequestDisallowInterceptTouchEvent(isDisallow: Boolean)
}
