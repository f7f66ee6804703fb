/*
 * Defines a closed range of comparable values that is empty when its start exceeds its end.
 */
package ranges

public interface ClosedRange<T : Comparable<T>> {
    public val start: T

    public val endInclusive: T

    public operator fun contains(value: T): Boolean = value >= start && value <= endInclusive

    public fun isEmpty(): Boolean = start > endInclusive
}
