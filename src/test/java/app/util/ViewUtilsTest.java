/*
 * Checks the shared bit-flag, terminal-state, alignment-name and offset helpers against fixed
 * values, and checks that the log helper writes a warning under the given tag.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The shared flag, state, name and log helpers. */
@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void flagsStatesAndNamesFollowTheirTables() {
        // The four flags OR to 0xF, and the result also carries 0x80, which the helper sets
        // itself.
        assertEquals(0x8F, ViewUtilsKt.combineFlags(0x1, 0x2, 0x4, 0x8));
        // Of 0x1C0's bits 0x100, 0x80 and 0x40, only 0x100 and 0x80 survive the mask.
        assertEquals(0x180, ViewUtilsKt.flagMask(0x1C0));
        assertFalse(ViewUtilsKt.isTerminalState(3));
        assertTrue(ViewUtilsKt.isTerminalState(4));
        // State 6 has no entry in the table, so the lookup throws NullPointerException instead of
        // returning false.
        assertThrows(NullPointerException.class, () -> ViewUtilsKt.isTerminalState(6));
        assertEquals("CENTER_Y", ViewUtilsKt.toAlignName(9));
        // Alignment 0 has no name, and the lookup throws.
        assertThrows(NullPointerException.class, () -> ViewUtilsKt.toAlignName(0));
        assertEquals(2f, ViewUtilsKt.computeOffset(0.5f, 0.25f, 4f, 1f), 0f);
    }

    @Test
    public void logHelpersWarnUnderTheGivenTag() {
        // The helper joins the prefix and the number into one message and logs it at WARN under
        // the given tag.
        ViewUtilsKt.logWithIntString("frames: ", 3, "Decoder");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Decoder").get(0);
        assertEquals(Log.WARN, item.type);
        assertEquals("frames: 3", item.msg);
    }
}
