/*
 * Tests membership by comparing against both bounds; a start greater than the end makes the range
 * empty.
 */
package core.range

public fun <T : Comparable<T>> ClosedRange<T>.contains(value: T): Boolean = value >= start && value <= endInclusive

public fun <T : Comparable<T>> ClosedRange<T>.isEmptyRange(): Boolean = start > endInclusive
