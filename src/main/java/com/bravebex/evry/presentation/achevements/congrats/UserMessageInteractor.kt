/*
 * Another name for UserMessagePresenter2; both names denote one type.
 */
package com.bravebex.evry.presentation.achevements.congrats

typealias UserMessageInteractor = UserMessagePresenter2
