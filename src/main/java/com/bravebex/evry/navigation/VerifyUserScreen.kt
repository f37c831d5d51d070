package com.bravebex.evry.navigation

/**
 * The redeem sign-in dialog, opened to verify the user before a redeem; its result is sent under
 * requestId.
 */
fun VerifyUserScreen(requestId: String) = LoginScreen(requestId)
