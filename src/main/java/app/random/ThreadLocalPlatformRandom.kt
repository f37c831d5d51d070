package app.random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

internal class ThreadLocalPlatformRandom internal constructor() : AbstractPlatformRandom() {
    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    /**
     * Looked up on every call because ThreadLocalRandom.current() belongs to the calling thread.
     */
    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()
}
