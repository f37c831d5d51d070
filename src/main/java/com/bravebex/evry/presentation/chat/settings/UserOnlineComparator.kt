package com.bravebex.evry.presentation.chat.settings

import entity.ChatFulldiveUser

// Orders online users before offline ones.
internal class UserOnlineComparator<T : ChatFulldiveUser> : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        // Negating maps online to false, which sorts before true.
        return compareValues(!first.isOnline, !second.isOnline)
    }
}
