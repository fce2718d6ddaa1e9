/*
 * Walks from first toward last by step and yields last once stepping lands exactly on it. With a
 * positive step and first greater than last, it starts exhausted.
 */
package core.range

class IntProgressionIterator(first: Int, last: Int, val step: Int) : IntIterator() {
    private val finalElement: Int = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Reaching the final element clears hasNext, so any further call throws; for example, 1 to
        // 5 with step 2 yields 1, 3, 5.
        if (value == finalElement) {
            if (!hasNext)
                throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
