package com.bravebex.evry.interactions.auth

/** The presenters' name for [AuthBravebexInteractor]; both name the one interactor. */
typealias AuthInteractor = AuthBravebexInteractor
