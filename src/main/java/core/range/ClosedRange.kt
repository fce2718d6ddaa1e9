/*
 * Describes a range by its two bounds, and both bounds count as inside it.
 */
package core.range

public interface ClosedRange<T : Comparable<T>> {

    public val start: T

    public val endInclusive: T
}
