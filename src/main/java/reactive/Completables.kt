package reactive

import io.reactivex.Completable

/** A Completable that runs the block when subscribed to. */
fun completableOf(block: () -> Unit): Completable = Completable.fromAction(block)
