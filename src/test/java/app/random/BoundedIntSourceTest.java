/*
 * Checks every bounded-int source for its range and argument check, and that on this SDK the
 * active source is the thread-local one.
 */
package app.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.random.threadlocal.ThreadLocalRandomSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BoundedIntSourceTest {

    @Test
    public void intsStayInTheAskedRangeAndTheBoundIsChecked() {
        assertTrue("SDK 35 uses the thread-local source", BoundedIntSource.activeSource instanceof ThreadLocalRandomSource);
        for (BoundedIntSource source : new BoundedIntSource[] {BoundedIntSource.defaultSource, new RandomHolder()}) {
            Set<Integer> seen = new HashSet<>();
            // Two hundred draws over five values miss one with odds of about 5 × 0.8^200, near 4 ×
            // 10^-19, so requiring all five to appear is stable.
            for (int i = 0; i < 200; i++) {
                int value = source.nextBoundedInt(5);
                assertTrue(value >= 0 && value < 5);
                seen.add(value);
            }
            assertEquals(5, seen.size());
            try {
                // A bound of 0 leaves no valid result, so it is rejected with
                // IllegalArgumentException.
                source.nextBoundedInt(0);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
