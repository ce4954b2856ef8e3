/*
 * Checks that a list whose first request has COMPLETED an operation while the second is still
 * INITIAL reports RUNNING as a whole.
 */
package com.sap.sdt.lup.ctrl.req;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Status: a list whose first request has completed an operation while the next has not begun
 * it is in progress.
 */
public class SDTRequestListStatusTest {

    @Test
    public void aListBetweenTwoRequestsIsRunning() {
        SDTRequestListStatus status = new SDTRequestListStatus(
            new SDTRequestStatus[] {SDTRequestStatus.COMPLETED, SDTRequestStatus.INITIAL});
        assertEquals(SDTRequestStatus.RUNNING, status.getStatus());
    }
}
