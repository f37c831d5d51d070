package app.random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

internal class ThreadLocalPlatformRandom internal constructor() : Random() {
    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    /**
     * Looked up on every call because ThreadLocalRandom.current() belongs to the calling thread.
     */
    val impl: java.util.Random
        get() = ThreadLocalRandom.current()

    // The upper bitCount bits of a random int, and 0 when bitCount is 0.
    override fun nextBits(bitCount: Int): Int =
        impl.nextInt().ushr(32 - bitCount).and((-bitCount).shr(31))
}
