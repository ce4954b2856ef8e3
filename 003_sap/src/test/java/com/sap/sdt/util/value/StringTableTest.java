/*
 * Builds a two-column StringTable keyed by its first column and edits it with setValue by key and
 * column name.
 */
package com.sap.sdt.util.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Cells are edited through setValue by key and column name. */
public class StringTableTest {

    /** Setting a key cell to the key of another row leaves both rows as they were. */
    @Test
    public void keyCellSetToAnotherRowsKeyOverwritesNoRow() {
        StringTable table = new StringTable(new String[] {"Key", "Att"}, 1);
        table.add(new String[] {"a", "1"});
        table.add(new String[] {"b", "2"});

        // Setting row a's key to b would leave two rows keyed b, so setValue must return false and
        // change nothing.
        assertFalse(table.setValue("a", "Key", "b"));
        // Row b still holds its own value, so no row was overwritten.
        assertEquals("2", table.getValue("b", "Att"));
        assertEquals("1", table.getValue("a", "Att"));
    }
}
