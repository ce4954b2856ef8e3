/*
 * Table control for add-on decisions: each addData call carries a text line and a value, and the
 * text is split into five read-only columns behind an editable selection cell holding the value. A
 * line whose first field is *** adds a reset checkbox instead of a row, and ticking that checkbox
 * locks the table. getData returns the first cell of every row as a Boolean, followed by the reset
 * checkbox state when one was added.
 */
package com.sap.sdt.server.ext.r3up.controls;

import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.engine.core.event.SDTItemEvent;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTItemListener;
import com.sap.sdt.server.core.controls.SDTTable;

public class R3upAddOnDecision extends R3upControl {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/controls/R3upAddOnDecision.java#1 $";

	public R3upAddOnDecision() {
		init();
	}

	/* ------------------ */
	/* -- ControlIF APIs -- */
	/* ------------------ */
	
	@Override
	public void addData(Object[] data) {
		// Expects exactly text and value; with assertions disabled, a shorter array fails on the
		// index instead.
		assert (data.length == 2);

		String text = (String)data[0];
		Object value = data[1];

		addRow(text, value);
	}
	
	@Override
	public Object getData() {
        int rC = table.getRowCount();
        // One extra slot holds the reset state; e.g. 3 rows with reset give an array of 4, with
        // index 3 holding the checkbox state.
        Boolean[] data = new Boolean[rC + (hasReset ? 1 : 0)];
        for (int i = 0; i < rC; i++) {
            // The cast needs the value passed to addData to be a Boolean, or it throws
            // ClassCastException here.
            data[i] = (Boolean)table.getRow(i).getCells().get(0);
        }

        if (hasReset) {
            data[rC] = new Boolean(resetCB.isSelected()); 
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
		// Only the selection column is enabled; the other five are disabled and of type 0.
		selection.setColumnType(1);
		selection.setEnabled(true);
		
		SDTTableColumn name = new SDTTableColumn();
		name.setCaption("Add-On ID");
		name.setColumnType(0);
		name.setEnabled(false);

		SDTTableColumn sR = new SDTTableColumn();
		sR.setCaption("Source Release");
		sR.setColumnType(0);
		sR.setEnabled(false);

		SDTTableColumn dR = new SDTTableColumn();
		dR.setCaption("Destination Release");
		dR.setColumnType(0);
		dR.setEnabled(false);

		SDTTableColumn status = new SDTTableColumn();
		status.setCaption("Status");
		status.setColumnType(0);
		status.setEnabled(false);

		SDTTableColumn note = new SDTTableColumn();
		note.setCaption("Note");
		note.setColumnType(0);
		note.setEnabled(false);		
		
		table.addColumn(selection);
		table.addColumn(name);
		table.addColumn(sR);
		table.addColumn(dR);
		table.addColumn(status);
		table.addColumn(note);

		table.enableAddRemove(true);

		// Add table to panel
		add(table);
	}

	private void addRow(String text, Object value) {
		SDTTableRow row = new SDTTableRow();

		String[] parts = splitText(text);

		// The *** marker becomes the reset checkbox and its value is not stored in any row.
		if (parts[0].equals("***")) {
		    addReset();
		} else {		
    		// The value goes in cell 0 so getData can read it back by that index; the five split
    		// fields follow.
    		row.add(value);
    		row.add(parts[0]);
    		row.add(parts[1]);
    		row.add(parts[2]);
    		row.add(parts[3]);
    		row.add(parts[4]);
    		
    		table.addRow(row);
		}
	}

	// The first three fields are blank-separated; in the rest, the last blank separates status from note
	private String[] splitText(String text) {
		String[] str = new String[5];
		// Trimming makes the last character a non-blank, so the inner skip loop below cannot run
		// past the end.
		text = text.trim();
		int pos = 0;
		int hits = 0;
		for (int i = 0; i < text.length() - 1; i++) {
			if (text.charAt(i) == ' ') {
				str[hits] = text.substring(pos, i);
				hits++;
				while (text.charAt(i) == ' ') i++;
				pos = i;
				// After the third field the rest is split once at its last blank; e.g. "A1 700 702
				// KEEP OLD N1" gives A1, 700, 702, "KEEP OLD" and N1.
				if (hits == 3) {
				    String remainder = text.substring(pos, text.length());
				    for (int j = remainder.length() - 1; j >= 0; j--) {
				        if (remainder.charAt(j) == ' '){
				            str[hits] = remainder.substring(0,j);
				            str[hits+1] = remainder.substring(j+1,remainder.length());
				            return str;
				        }
				    }
				    // A remainder without blanks leaves status and note null, so the row gets null
				    // cells for them.
				    return str;
				}
			}
		}
		// With fewer than three blanks the tail becomes the last filled field, e.g. "***" lands in
		// str[0] and the rest stay null.
		if (hits < 3) str[hits] = text.substring(pos);
		return str;
	}

    private void addReset() {
        resetCB = new SDTCheckBox();
        resetCB.setCaption("Reset all decisions to default", 'r');

        // Add event handler
        resetCB.addItemListener(new SDTItemListener() {

            @Override
            public void itemStateChanged(SDTItemEvent event) {
                // Selecting reset locks the table so row choices cannot change; unselecting
                // unlocks it.
                table.setLocked(event.isSelected());
            }
        });
        add(resetCB);

        // Tells getData to append the checkbox state after the row values.
        hasReset = true;
    }
	
	private SDTTable table = null;
    private SDTCheckBox resetCB = null;
    private boolean hasReset = false;
}
