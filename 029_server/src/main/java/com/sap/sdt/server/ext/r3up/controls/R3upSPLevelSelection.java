/*
 * Provides a table control for picking support package levels. init builds a five-column table in
 * which only the last column can be edited. addData appends one row per call, and getData returns
 * the last-column cell of each row as a String array in row order. The constructor runs init
 * first, so the table exists before any row is added or read.
 */
package com.sap.sdt.server.ext.r3up.controls;

import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.server.core.controls.SDTTable;

import java.util.StringTokenizer;

public class R3upSPLevelSelection extends R3upControl {

   /*
   * CVS revision-Id
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/controls/R3upSPLevelSelection.java#1 $";

  public R3upSPLevelSelection() {
    init();
  }
  
  @Override
  public void addData(Object[] data) {
    // data[0] is split into the four read-only columns and data[1] fills Selection; the length
    // check only runs when assertions are enabled.
    assert (data.length == 2);
    // row text, selected value
    addRow((String)data[0], (String)data[1]);
  }

  /**
   * Returns the value of the control.
   * @return Selected support package levels.
   */
  @Override
  public Object getData() {
    // get data
    int rC = table.getRowCount();
    int cC = table.getColumnCount();
    String[] data = new String[rC];
    int inx = 0;
    // Column cC - 1 is Selection only while it stays the last column added in init; with zero rows
    // an empty array is returned.
    for (int i = 0; i < rC; i++) {
      data[inx ++] = (String)table.getRow(i).getCells().get(cC - 1);
    }
    return data;
  }

  private void init() {
    table = new SDTTable();
    
    SDTTableColumn comp = new SDTTableColumn();
    comp.setCaption("Component");
    comp.setColumnType(0);
    comp.setEnabled(false);
    
    SDTTableColumn minLev = new SDTTableColumn();
    minLev.setCaption("Minimum Level");
    minLev.setColumnType(0);
    minLev.setEnabled(false);
    
    SDTTableColumn equivLev = new SDTTableColumn();
    equivLev.setCaption("Equivalent Level");
    equivLev.setColumnType(0);
    equivLev.setEnabled(false);
    
    SDTTableColumn curLev = new SDTTableColumn();
    curLev.setCaption("Current Level");
    curLev.setColumnType(0);
    curLev.setEnabled(false);
    
    SDTTableColumn selection = new SDTTableColumn();
    selection.setCaption("Selection");
    selection.setColumnType(0);
    // Selection is the only enabled column, so users can change nothing but the chosen level.
    selection.setEnabled(true);
    
    table.addColumn(comp);
    table.addColumn(minLev);
    table.addColumn(equivLev);
    table.addColumn(curLev);
    table.addColumn(selection);
    
    table.enableAddRemove(true);
    
    add(table);

  }
 
  private void addRow(String text, String value) {
    SDTTableRow row = new SDTTableRow();
    // Splits on whitespace: "A B C D" with value "5" gives the row A, B, C, D, 5. Tokens after the
    // fourth are dropped, and fewer than four makes nextToken throw NoSuchElementException.
    StringTokenizer sT = new StringTokenizer(text);
    // The first four columns come from the text, the selection from the value.
    row.add(sT.nextToken());
    row.add(sT.nextToken());
    row.add(sT.nextToken());
    row.add(sT.nextToken());
    row.add(value);
    
    table.addRow(row);
  }

  /**
   * The level table.
   */  
  private SDTTable table = null;
 
}
