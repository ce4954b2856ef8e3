/*
 * Tests AlarmClock through observers that count down a CountDownLatch, so each test waits for an
 * alarm with await and a 5-second limit instead of sleeping.
 */
package com.sap.sdt.util.misc;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The server's dialog closer and alert manager wait on the alarm clock's alarms. */
public class AlarmClockTest {

    /**
     * Wraps a latch in an AlarmObserverIF whose alarm call counts it down once.
     */
    private static AlarmObserverIF countDown(final CountDownLatch fired) {
        return new AlarmObserverIF() {
            public void alarm(Alarm alarm) {
                fired.countDown();
            }
        };
    }

    /** A short alarm set while the clock waits for a long one fires after its own delay. */
    @Test
    public void shortAlarmFiresWhileALongOneIsPending() throws Exception {
        AlarmClock clock = new AlarmClock();
        CountDownLatch fired = new CountDownLatch(1);
        // The long alarm's latch is never awaited; it only makes the clock wait for 60 seconds.
        clock.createAlarm(countDown(new CountDownLatch(1)), 60000);
        // Gives the clock time to start waiting on the long alarm before the short one arrives.
        Thread.sleep(200);
        clock.createAlarm(countDown(fired), 100);
        // The short alarm is due after 100 ms, well inside 5 s; firing only with the long alarm
        // would miss the limit.
        assertTrue(fired.await(5, TimeUnit.SECONDS));
    }

    /** An observer that throws leaves the clock running for the alarms after it. */
    @Test
    public void alarmsFireAfterAnObserverThrew() throws Exception {
        AlarmClock clock = new AlarmClock();
        CountDownLatch fired = new CountDownLatch(1);
        clock.createAlarm(new AlarmObserverIF() {
            public void alarm(Alarm alarm) {
                throw new IllegalStateException("dialog already closed");
            }
        }, 0);
        // Due 200 ms later, after the throw.
        clock.createAlarm(countDown(fired), 200);
        assertTrue(fired.await(5, TimeUnit.SECONDS));
    }
}
