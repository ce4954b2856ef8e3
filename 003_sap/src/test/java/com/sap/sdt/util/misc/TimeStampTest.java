/*
 * Parses stamps with TimeStamp.parseString and checks their getTime values in milliseconds.
 */
package com.sap.sdt.util.misc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The recorders' durations rest on time stamps read back from their files. */
public class TimeStampTest {

    /** A stamp without milliseconds reads as the whole second, whatever the clock's milliseconds. */
    @Test
    public void parsedStampKeepsNoMillisecondsOfTheClock() {
        // getTime is in milliseconds, so % 1000 is 0 only when no millisecond part is left.
        assertEquals(0, TimeStamp.parseString("2026/12/15 00:17:19").getTime() % 1000);
        // Stamps one second apart must differ by exactly 1000 ms.
        assertEquals(1000, TimeStamp.parseString("2026/12/15 00:17:20").getTime()
            - TimeStamp.parseString("2026/12/15 00:17:19").getTime());
    }
}
