package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import core.range.IntProgression;
import core.range.IntRange2;
import core.range.RangesKtKt;

public class RangesTest {
    private static List<Integer> list(IntProgression progression) {
        List<Integer> values = new ArrayList<>();
        for (int value : progression) {
            values.add(value);
        }
        return values;
    }

    @Test
    public void emptyRangesAreEqualWhateverTheirBounds() {
        assertEquals(IntRange2.Companion.getEMPTY(), new IntRange2(5, 1));
        assertEquals(new IntRange2(5, 1).hashCode(), new IntRange2(9, -9).hashCode());
        assertTrue(RangesKtKt.until(Integer.MIN_VALUE, Integer.MIN_VALUE).isEmpty());
        assertEquals(new IntRange2(0, 2), RangesKtKt.until(0, 3));
        assertNotEquals(new IntRange2(1, 3), new IntRange2(1, 4));
    }

    @Test
    public void stepsThatMissTheEndStopAtTheLastReachedElement() {
        IntProgression up = RangesKtKt.step(new IntRange2(0, 5), 2);
        assertEquals(4, up.getLast());
        assertEquals(List.of(0, 2, 4), list(up));
        assertEquals(List.of(10, 6, 2), list(RangesKtKt.step(RangesKtKt.downTo(10, 1), 4)));
        assertEquals(List.of(Integer.MAX_VALUE - 1, Integer.MAX_VALUE),
                list(new IntRange2(Integer.MAX_VALUE - 1, Integer.MAX_VALUE)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void stepMustBePositive() {
        RangesKtKt.step(new IntRange2(0, 5), 0);
    }
}
