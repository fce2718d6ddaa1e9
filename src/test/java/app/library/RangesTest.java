/*
 * Checks IntRange and IntProgression from core.range with the RangesKt helpers: equality and
 * hashing of empty ranges, until, downTo, step, and iteration up to Integer.MAX_VALUE.
 */
package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import core.range.IntProgression;
import core.range.IntRange;
import core.range.RangesKt;

public class RangesTest {
    /**
     * Collects the values by iterating the progression, so the tests check the iterator itself and
     * not just its bounds.
     */
    private static List<Integer> list(IntProgression progression) {
        List<Integer> values = new ArrayList<>();
        for (int value : progression) {
            values.add(value);
        }
        return values;
    }

    @Test
    public void emptyRangesAreEqualWhateverTheirBounds() {
        // Every range with first greater than last is empty, is equal to EMPTY and has the same
        // hash, whatever its bounds.
        assertEquals(IntRange.Companion.getEMPTY(), new IntRange(5, 1));
        assertEquals(new IntRange(5, 1).hashCode(), new IntRange(9, -9).hashCode());
        // until(MIN_VALUE, MIN_VALUE) has no last element below MIN_VALUE, so the range is empty.
        assertTrue(RangesKt.until(Integer.MIN_VALUE, Integer.MIN_VALUE).isEmpty());
        assertEquals(new IntRange(0, 2), RangesKt.until(0, 3));
        assertNotEquals(new IntRange(1, 3), new IntRange(1, 4));
    }

    @Test
    public void stepsThatMissTheEndStopAtTheLastReachedElement() {
        // Stepping 0..5 by 2 ends at 4, because 6 would pass 5; going down, 10 downTo 1 step 4
        // stops at 2.
        IntProgression up = RangesKt.step(new IntRange(0, 5), 2);
        assertEquals(4, up.getLast());
        assertEquals(List.of(0, 2, 4), list(up));
        assertEquals(List.of(10, 6, 2), list(RangesKt.step(RangesKt.downTo(10, 1), 4)));
        // Iteration ends at MAX_VALUE instead of wrapping around to negative numbers.
        assertEquals(List.of(Integer.MAX_VALUE - 1, Integer.MAX_VALUE),
                list(new IntRange(Integer.MAX_VALUE - 1, Integer.MAX_VALUE)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void stepMustBePositive() {
        RangesKt.step(new IntRange(0, 5), 0);
    }
}
