/*
 * Hands out the calling thread's ThreadLocalRandom, so each thread draws from its own generator.
 */
package app.random.threadlocal

import app.random.RandomSource

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Implementation of [RandomSource] delegating to [ThreadLocalRandom.current].
 */
class ThreadLocalRandomSource : RandomSource() {
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
