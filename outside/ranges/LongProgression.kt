package ranges

import iterators.ProgressionIterator
import util.ProgressionUtils

public abstract class LongProgression(
    start: Long,
    endInclusive: Long,
    step: Long
) : Iterable<Long> {
    init {
        // A zero step would never advance, so iteration could not end.
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        // Long.MIN_VALUE has no positive counterpart, and negating it overflows back to itself.
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    public val first: Long = start

    /**
     * The last element in the progression.
     */
    public val last: Long = ProgressionUtils.getProgressionLastElement(start, endInclusive, step)

    /**
     * The step of the progression.
     */
    public val step: Long = step

    override fun iterator(): ProgressionIterator = LongProgressionIterator(first, last, step)

    public companion object
}
