/*
 * Checks that the text filter in "All" mode hides items whose message contains the text, ignoring
 * case, and lets the others through.
 */
package com.sap.sdt.engine.corext.logs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The log viewer's text filter, as its filter control sets it. */
public class SDTLogTextFilterTest {

    /**
     * Every field except the message is fixed, so only the message decides the outcome.
     */
    private static FormattedLogItem item(String message) {
        FormattedLogItem item = new FormattedLogItem();
        item.setSeverity("Info");
        item.setMessage(message);
        item.setDateTime("2026/12/15 00:17:19");
        item.setLocation("com.sap.sdt.Main");
        return item;
    }

    /** "All" with filter out hides only the items that contain the text. */
    @Test
    public void filterOutOnAllHidesOnlyMatchingItems() {
        SDTLogTextFilter filter = new SDTLogTextFilter();
        filter.setFilter(LogConstants.TEXT_FILTER_ON_ALL);
        filter.setText("disk");
        // "disk" matches "Disk full", which shows that the match ignores case.
        assertFalse(filter.accept(item("Disk full"), false));
        assertTrue(filter.accept(item("Server started"), false));
    }
}
