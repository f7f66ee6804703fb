package ranges

/**
 * The step is fixed at 1, so only ascending ranges hold elements.
 */
public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    public override val start: Int
        get() = first
    public override val endInclusive: Int
        get() = last

    public override operator fun contains(value: Int): Boolean = first <= value && value <= last

    public override fun isEmpty(): Boolean = first > last

    /**
     * Checks if this range instance is equal to the other object.
     *
     * An IntRange instance is equal to another object when the other object is
     * also an IntRange and it contains the same range (including not having elements) or
     * has the exact values for `start` and `endInclusive`.
     */
    public override fun equals(other: Any?): Boolean {
        val otherRange = other as? IntRange ?: return false
        // All empty ranges are equal whatever their bounds, e.g. 5..1 equals 1..0, matching
        // hashCode's -1.
        return (isEmpty() && otherRange.isEmpty()) ||
                (first == otherRange.first && last == otherRange.last)
    }

    /**
     * Returns a hash code calculated according to the following formula:
     * ```
     * 31 * start + endInclusive
     * ```
     *
     * For an empty range the result is:
     * ```
     * -1
     * ```
     */
    public override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    /**
     * Empty ranges still print their own bounds, e.g. 5..1, even though they equal EMPTY.
     */
    public override fun toString(): String = "$start..$endInclusive"

    public companion object {
        /**
         * An empty range of values of type Int.
         */
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
