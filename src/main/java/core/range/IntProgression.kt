/*
 * Represents an arithmetic run of ints and iterates it through IntProgressionIterator. The
 * constructor rejects a zero step and works out last once, so iteration and isEmpty need no
 * further arithmetic.
 */
package core.range

/**
 * The ints from first towards last by step. last is the last element actually reached, so for
 * (0, 5, 2) it is 4.
 */
open class IntProgression(start: Int, endInclusive: Int, val step: Int) : Iterable<Int> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
    }

    val first: Int = start

    val last: Int = when {
        // Worked example: (0, 5, 2) gives floorMod(1 - 0, 2) = 1, so last is 5 - 1 = 4. floorMod
        // keeps the result right for negative bounds.
        step > 0 && start < endInclusive -> endInclusive - Math.floorMod(Math.floorMod(endInclusive, step) - Math.floorMod(start, step), step)
        // Mirror case for counting down: (10, 0, -3) gives floorMod(1 - 0, 3) = 1, so last is 0 +
        // 1 = 1, yielding 10, 7, 4, 1.
        step < 0 && start > endInclusive -> endInclusive + Math.floorMod(Math.floorMod(start, -step) - Math.floorMod(endInclusive, -step), -step)
        else -> endInclusive
    }

    /**
     * An empty progression keeps last at endInclusive; for example, (5, 1, 1) has first 5 above
     * last 1.
     */
    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    companion object {
        fun fromClosedRange(rangeStart: Int, rangeEnd: Int, step: Int): IntProgression = IntProgression(rangeStart, rangeEnd, step)
    }
}

internal fun checkStepIsPositive(isPositive: Boolean, step: Number) {
    if (!isPositive) throw IllegalArgumentException("Step must be positive, was: $step.")
}
