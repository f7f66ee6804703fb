package ranges

/**
 * The step is fixed at 1, so the base checks always pass and only ascending ranges hold elements.
 */
public class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1), ClosedRange<Long> {
    public override val start: Long
        get() = first
    public override val endInclusive: Long
        get() = last

    /**
     * Both bounds are inclusive, so 3..3 contains 3.
     */
    public override operator fun contains(value: Long): Boolean = first <= value && value <= last

    public override fun isEmpty(): Boolean = first > last

    /**
     * Checks if this range instance is equal to the other object.
     *
     * A LongRange instance is equal to another object when the other object is
     * also a LongRange and it contains the same range (including not having elements) or
     * has the exact values for `start` and `endInclusive`.
     */
    public override fun equals(other: Any?): Boolean {
        val otherRange = other as? LongRange ?: return false
        // All empty ranges are equal whatever their bounds, e.g. 5L..1L equals 1L..0L, consistent
        // with the shared -1 hash.
        return (isEmpty() && otherRange.isEmpty()) ||
                (first == otherRange.first && last == otherRange.last)
    }

    /**
     * Returns a hash code calculated according to the following formula:
     * ```
     * (31 * (start xor (start ushr 32)) + (endInclusive xor (endInclusive ushr 32))).toInt()
     * ```
     *
     * For an empty range the result is:
     * ```
     * -1
     * ```
     */
    public override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (first.toInt() xor (first ushr 32).toInt()) + (last.toInt() xor (last ushr 32).toInt()))

    /**
     * Empty ranges keep their own bounds in text, e.g. 5..1, though they compare equal to EMPTY.
     */
    public override fun toString(): String = "$start..$endInclusive"

    /**
     * EMPTY is 1..0, so it equals every other empty LongRange.
     */
    public companion object {
        /**
         * An empty range of values of type Long.
         */
        public val EMPTY: LongRange = LongRange(1, 0)
    }
}
