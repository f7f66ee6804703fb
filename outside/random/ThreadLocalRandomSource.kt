/*
 * Supplies the calling thread's ThreadLocalRandom as this source's random generator.
 */
package random

import rng.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSourceBase() {
    override fun createRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
