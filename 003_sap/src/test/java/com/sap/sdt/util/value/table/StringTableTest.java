/*
 * Checks that StringTable.setValue refuses to change a key cell to a key another row already has.
 * The table has one key column and rows a→1 and b→2. Setting a's key to "b" must return false, and
 * both rows must keep their Att values under their old keys.
 */
package com.sap.sdt.util.value.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Cells are edited through setValue, e.g. from a table dialog. */
public class StringTableTest {

    /** Setting a key cell to the key of another row leaves both rows as they were. */
    @Test
    public void keyCellSetToAnotherRowsKeyOverwritesNoRow() throws Exception {
        StringTable table = new StringTable(new String[] {"Key", "Att"}, 1);
        table.add(new String[] {"a", "1"});
        table.add(new String[] {"b", "2"});

        assertFalse(table.setValue(table.getStringKey(new String[] {"a"}), 0, "b"));
        assertEquals("2", table.getStringValue(table.getStringKey(new String[] {"b"}), "Att"));
        assertEquals("1", table.getStringValue(table.getStringKey(new String[] {"a"}), "Att"));
    }
}
