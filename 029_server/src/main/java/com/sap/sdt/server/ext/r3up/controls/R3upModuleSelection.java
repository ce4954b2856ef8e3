/*
 * Table control for module selection: each addData call brings a text line and a value, and the
 * text is split from its end into name, status and mandatory fields shown after an editable
 * selection cell holding the value. getData returns the selection cell of every row as a Boolean,
 * in row order.
 */
package com.sap.sdt.server.ext.r3up.controls;

import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.server.core.controls.SDTTable;

public class R3upModuleSelection extends R3upControl {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/controls/R3upModuleSelection.java#1 $";

    public R3upModuleSelection() {
        init();
    }

    /* ------------------ */
    /* -- ControlIF APIs -- */
    /* ------------------ */

    @Override
    public void addData(Object[] data) {
        // Requires text and value; with assertions disabled a shorter array fails on the index
        // instead.
        assert (data.length == 2);

        String text = (String)data[0];
        Object value = data[1];

        addRow(text, value);
    }

    @Override
    public Object getData() {
        int rC = table.getRowCount();
        Boolean[] data = new Boolean[rC];
        for (int i = 0; i < rC; i++) {
            // Values given to addData must be Boolean, or this cast throws ClassCastException.
            data[i] = (Boolean)table.getRow(i).getCells().get(0);
        }
        return data;
    }

    /* ---------------- */
    /* -- Internals -- */
    /* ---------------- */

    private void init() {
        // Crate table
        table = new SDTTable();

        SDTTableColumn selection = new SDTTableColumn();
        selection.setCaption("Selection");
        selection.setColumnType(1);
        selection.setEnabled(true);

        SDTTableColumn name = new SDTTableColumn();
        name.setCaption("Name");
        name.setColumnType(0);
        name.setEnabled(false);

        SDTTableColumn status = new SDTTableColumn();
        status.setCaption("Status");
        status.setColumnType(0);
        status.setEnabled(false);

        SDTTableColumn mandatory = new SDTTableColumn();
        mandatory.setCaption("Mandatory");
        mandatory.setColumnType(0);
        mandatory.setEnabled(false);

        table.addColumn(selection);
        table.addColumn(name);
        table.addColumn(status);
        table.addColumn(mandatory);

        table.enableAddRemove(true);

        // Add table to panel
        add(table);
    }

    private void addRow(String text, Object value) {
        SDTTableRow row = new SDTTableRow();

        String[] parts = splitText(text);

        // splitText returns the fields last-first, so they are added in reverse to get name,
        // status and mandatory order.
        row.add(value);
        row.add(parts[2]);
        row.add(parts[1]);
        row.add(parts[0]);

        table.addRow(row);
    }

    // Splits from the end: the last two blank-separated fields, then the rest as the name
    private String[] splitText(String text) {
        String[] str = new String[3];
        int pos = text.length();
        int hits = 0;
        // The loop stops at index 1, so a blank at index 0 is never taken as a separator.
        for (int i = text.length()-1; i > 0; i--) {
            if (text.charAt(i) == ' ') {
                str[hits] = text.substring(i+1, pos);
                hits++;
                while (text.charAt(i) == ' ') i--;
                // pos marks the end of the text not yet split, once a run of blanks has been
                // skipped.
                pos = i+1;
                if (hits == 2) {
                    // Everything before the second blank from the end is the name; e.g. "MOD A
                    // active yes" gives yes, active and "MOD A".
                    str[hits] = text.substring(0, pos);
                    return str;
                }
            }
        }
        // With fewer than two blanks some fields stay null; e.g. "MOD yes" gives only str[0] =
        // "yes", leaving status and name null.
        return str;
    }

    private SDTTable table = null;

}
