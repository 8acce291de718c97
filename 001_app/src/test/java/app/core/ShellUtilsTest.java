package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Commands run through sh; each prints 20,000 lines of 3 characters (80 KB with line ends), more
 * than a pipe holds, on stdout and on stderr.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellUtilsTest {
    private static final String[] LOUD = {"yes out | head -n 20000", "yes err | head -n 20000 1>&2"};

    @Test(timeout = 60000)
    public void outputLargerThanAPipeIsReadAndTheCommandEnds() {
        ShellUtils.CommandResult kept = ShellUtils.execCommand(LOUD, false, true);
        assertEquals(0, kept.result);
        assertEquals(60000, kept.successMsg.length());
        assertEquals(60000, kept.errorMsg.length());

        ShellUtils.CommandResult dropped = ShellUtils.execCommand(LOUD, false, false);
        assertEquals(0, dropped.result);
        assertNull(dropped.successMsg);
        assertNull(dropped.errorMsg);
    }
}
