package app.random

import app.provider.ValueProvider

import java.util.Random

/**
 * Supplies a [Random] taken from a [ValueProvider].
 */
class RandomHolder : RandomSource() {
    /**
     * The value from this provider is cast to Random on every call, so it must always yield a
     * Random.
     */
    @JvmField
    val randomSource = ValueProvider(2)

    override fun getRandom(): Random {
        return randomSource.get() as Random
    }

}
