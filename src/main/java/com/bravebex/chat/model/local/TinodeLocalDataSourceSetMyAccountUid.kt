/*
 * Saves uid as the current account and reads it back; a null uid, or no account found after
 * saving, clears the account.
 */
package com.bravebex.chat.model.local

suspend fun TinodeLocalDataSource.setMyAccountUid(uid: String?) {
    var account = uid?.let {
        accountOf.apply {
            saveAccount(uid)
        }

        accountOf.findAccount(uid = uid)
    }

    if (account == null) {
        accountOf.clearAccount()
    }
}
