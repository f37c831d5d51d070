/*
 * Lets code name SocialSharePresenter as SocialShareMenuPresenter; both names are one type.
 */
package com.bravebex.evry.presentation.socialpanel.sharemenu

typealias SocialShareMenuPresenter = SocialSharePresenter
