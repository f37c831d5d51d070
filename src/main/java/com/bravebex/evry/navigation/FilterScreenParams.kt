package com.bravebex.evry.navigation

typealias FilterScreenParams = FilterDialogScreen
