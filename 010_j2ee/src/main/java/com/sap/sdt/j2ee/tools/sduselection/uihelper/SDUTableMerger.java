package com.sap.sdt.j2ee.tools.sduselection.uihelper;

import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.ObjectTableRowIF;
import com.sap.sdt.util.value.table.TableRowIteratorIF;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Helper class for merging tables from Selection Manager tree.
 */
public class SDUTableMerger {

  /**
   * RCS Information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/uihelper/SDUTableMerger.java#1 $";

  /**
   * The last hash and its merged table are static and shared by every caller. A cache hit is
   * decided by identity, so entries added to the same hash later are not picked up.
   */
  private static Hashtable usedHash;

  private static ObjectTable resultingTable;

  /**
   * Merges all tables of all deployment components to a single table.
   * @param variablesHash variables hash
   * @return merged object table
   */
  public static ObjectTable mergeTables(Hashtable<String, Object> variablesHash) {
    if (usedHash != null && usedHash == variablesHash) {
      // we already construct the table from this hash - return existing table
      return resultingTable;
    }

    Iterator values = variablesHash.values().iterator();

    ObjectTable table = new ObjectTable(SDUSelectionUIHelper.COLUMN_NAMES, SDUSelectionUIHelper.COLUMN_TYPES, 1);

    int rowIdx = 0;

    while (values.hasNext()) {
      Object val = values.next();
      if (val instanceof ObjectTable) {
        ObjectTable tbl = (ObjectTable) val;
        TableRowIteratorIF iterator = tbl.rowIterator();

        while (iterator.hasNext()) {
          ObjectTableRowIF row = (ObjectTableRowIF) iterator.next();
          rowIdx++;

          // Row ids are renumbered from 1 across all tables. Their order follows the Hashtable
          // iteration, which is not fixed.
          row.set(0, new Long(rowIdx));
          table.add(row);
        }
      }
    }

    resultingTable = table;
    usedHash = variablesHash;

    return table;
  }

}
