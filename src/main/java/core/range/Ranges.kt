/*
 * Provides int clamping, min and max helpers, and the until, downTo and step builders over this
 * package's range types.
 */
package core.range

/**
 * Example: coerceIn(15, 0, 10) is 10, coerceIn(-2, 0, 10) is 0, and coerceIn(5, 0, 10) is 5.
 */
inline fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
    // A minimum above the maximum throws even when value would fit, for example coerceIn(5, 10,
    // 0).
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (value < minimumValue) return minimumValue
    if (value > maximumValue) return maximumValue
    return value
}

public inline fun minInt(a: Int, b: Int): Int {
    return if (a < b) a else b
}
public inline fun minLong(a: Long, b: Long): Long {
    return if (a < b) a else b
}

public inline fun maxInt(a: Int, b: Int): Int {
    return if (a > b) a else b
}
public inline fun maxLong(a: Long, b: Long): Long {
    return if (a > b) a else b
}

public infix fun Int.until(to: Int): IntRange {
    // No Int lies below Int.MIN_VALUE, and to - 1 would overflow, so the result is empty instead.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    // The upper bound is excluded: 0 until 3 is 0..2.
    return IntRange(this, to - 1)
}

public fun Int.downTo(to: Int): IntProgression {
    // Counts down by one: 5 downTo 3 yields 5, 4, 3.
    return IntProgression.fromClosedRange(this, to, -1)
}


public fun IntProgression.step(step: Int): IntProgression {
    // A zero or negative step throws here. last is recomputed from this.last, so (0 until
    // 11).step(3) runs 0, 3, 6, 9.
    checkStepIsPositive(step > 0, step)
    // The argument gives only the size of the step. The direction comes from the receiver, so (10
    // downTo 1).step(3) steps by -3.
    return IntProgression.fromClosedRange(this.first, this.last, if (this.step > 0) step else -step)
}
