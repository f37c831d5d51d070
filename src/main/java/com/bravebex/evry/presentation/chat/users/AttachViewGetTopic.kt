/*
 * Wraps an InviteUsersPresenter as a no-argument function that runs its getTopic, for callers
 * expecting a () -> Unit.
 */
package com.bravebex.evry.presentation.chat.users

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to InviteUsersPresenter.getTopic
internal class AttachViewGetTopic(receiver: Any) : FunctionReferenceImpl(
        0,
        receiver,
        InviteUsersPresenter::class.java,
        "getTopic",
        "getTopic()V",
        0
    ), () -> Unit {
    /**
     * The receiver is cast on every call, so a receiver of another type fails here, not at
     * construction.
     */
    override fun invoke() = (this.receiver as InviteUsersPresenter).getTopic()
}
