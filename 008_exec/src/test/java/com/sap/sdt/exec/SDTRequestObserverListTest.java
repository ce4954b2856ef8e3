/*
 * Registers an SDTRequestObserverList subclass whose two progress callbacks both throw, and checks
 * that the list's matching callbacks pass each exception on to the caller. It then removes that
 * observer and fires once more. The timeout turns a hang in any of these calls into a test
 * failure.
 */
package com.sap.sdt.exec;

import static org.junit.Assert.fail;

import com.sap.sdt.util.progress.ProgressInfo;
import com.sap.sdt.util.progress.ProgressInfoIF;

import org.junit.Test;

/** The observers of a request list: a failing progress observer leaves the list usable. */
public class SDTRequestObserverListTest {

    @Test(timeout = 10000)
    public void anObserverFailingOnProgressDoesNotBlockLaterRegistrations() {
        SDTRequestObserverList list = new SDTRequestObserverList();
        SDTRequestObserverList failing = new SDTRequestObserverList() {
            public void progressInfoChanged(ProgressInfoIF progressInfo) {
                throw new IllegalStateException("observer failed");
            }
            public void progressInfoChanged(String reqID, ProgressInfoIF progressInfo) {
                throw new IllegalStateException("observer failed");
            }
        };
        list.addObserver(failing);
        try {
            list.progressInfoChanged(new ProgressInfo(10, 5));
            // Reached only if the list swallowed the exception instead of passing it on.
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            list.progressInfoChanged("R1", new ProgressInfo(10, 5));
            fail();
        } catch (IllegalStateException expected) {
        }
        list.removeObserver(failing);
        // Must return normally now that the failing observer is gone.
        list.progressInfoChanged(new ProgressInfo(10, 6));
    }
}
