/*
 * Gives a step-1 IntProgression the ClosedRange view, with start and endInclusive read back from
 * first and last. Equality, hashing and printing go by the bounds, and every empty range counts as
 * one value.
 */
package core.range

class IntRange : core.range.IntProgression, core.range.ClosedRange<kotlin.Int> {
    constructor(start: kotlin.Int, endInclusive: kotlin.Int) : super(start, endInclusive, 1) {
    }

    override val endInclusive: kotlin.Int
        get() = last
    override val start: kotlin.Int
        get() = first

    /**
     * All empty ranges are equal whatever their bounds, so 5..1 equals 1..0.
     */
    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        run {
            if (other is IntRange) {
                if (this.isEmpty() && other.isEmpty()) {
                    return true
                } else {
                    return this.first == other.first && this.last == other.last
                }
            } else {
                return false
            }
        }
    }

    /**
     * Inclusive at both ends; an empty range has first above last, so it contains nothing.
     */
    fun contains(value: kotlin.Int): kotlin.Boolean = this.first <= value && value <= this.last

    override fun isEmpty(): kotlin.Boolean = this.first > this.last

    override fun hashCode(): kotlin.Int {
        // Every empty range hashes to -1, which keeps hashCode consistent with equals. Otherwise
        // 1..3 gives 31 * 1 + 3 = 34.
        return if (this.isEmpty()) -1 else 31 * this.first + this.last
    }

    /**
     * EMPTY prints as 1..0.
     */
    override fun toString(): kotlin.String = this.first.toString() + ".." + this.last

    companion object {
        /**
         * Shared empty value. Its bounds only need first greater than last.
         */
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
