/*
 * Deletes the local account by clearing the account store held in accountOf.
 */
package com.bravebex.chat.model.local

suspend fun TinodeLocalDataSource.deleteAccount(uid: String) {
    accountOf.clearAccount()
}
