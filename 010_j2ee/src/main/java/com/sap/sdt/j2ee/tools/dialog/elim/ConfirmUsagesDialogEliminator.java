package com.sap.sdt.j2ee.tools.dialog.elim;

import com.sap.sdt.tools.value.ObjectTableValue;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.VarException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.elim.AbstractDialogEliminator;
import com.sap.sdt.ucp.dialog.elim.ShareInputException;
import com.sap.sdt.util.sic.LocalSharedInputCatalogIF;
import com.sap.sdt.util.sic.SharedInputCatalogGetException;
import com.sap.sdt.util.sic.SharedInputCatalogHasException;
import com.sap.sdt.util.sic.SharedInputCatalogSetException;
import com.sap.sdt.util.value.table.NoSuchRowException;
import com.sap.sdt.util.value.table.ObjectTable;
import com.sap.sdt.util.value.table.ObjectTableKeyIF;
import com.sap.sdt.util.value.table.ObjectTableRowIF;

/**
 * Stores the in-use usages as one comma-separated string under catalogKey and rebuilds the in-use
 * column from it. The dialog is omitted whenever the key exists, whatever its value.
 */
public class ConfirmUsagesDialogEliminator extends AbstractDialogEliminator implements MsgIdConstants
{

  private final static String SEP = ",";
  
  private final static int COL_USAGE = 0;
  private final static int COL_IN_USE = 1;

  private String catalogKey = null;
  private String confirmUsagesVariable = null;

  public ConfirmUsagesDialogEliminator(LoggerIF logger, String dialogName,
                                       String confirmUsagesVariable, String catalogKey) {
    super(logger, dialogName);
    this.confirmUsagesVariable = confirmUsagesVariable;
    this.catalogKey = catalogKey;
  }

  public boolean canBeOmitted() throws ShareInputException {
    LocalSharedInputCatalogIF catalog = getSharedInputCatalog();

    try {
      if (!catalog.hasProperty(this.catalogKey)) {
        return false;
      }

      this.log.info(this.getClass(), "msg.j2ee.tools.dialog.elim.M002", this.catalogKey);

      return true;
    } catch (SharedInputCatalogHasException e) {
      this.tracer.error(this.getClass(), e);
      throw new ShareInputException(this.getDialogName(), e);
    }
  }

  public void takeSharedInput() throws ShareInputException
  {
    LocalSharedInputCatalogIF catalog = getSharedInputCatalog();

    try {
      String sharedProperty = catalog.getProperty(this.catalogKey);
      // For example, "A,B" gives {"A","B"}. Names are matched exactly, so a space after a comma or
      // a comma inside a usage name breaks the match. An empty string gives {""}.
      String[] usageNames = sharedProperty.split(SEP);
      ObjectTable table = getUsagesTable();
      ObjectTable.ObjectRowIterator tableIterator = table.objectRowIterator();

      // Every row is rewritten, so usages missing from the string are set to false rather than
      // left as they were.
      while (tableIterator.hasNext()) {
        ObjectTableRowIF row = tableIterator.next();
        String usageName = row.getString(COL_USAGE);
        boolean isUse = containsUsage(usageNames, usageName);
        ObjectTableKeyIF key = row.getObjectKey();
        table.setValue(key, COL_IN_USE, new Boolean(isUse));
      }

      getVariableHandler().setVariable(new ObjectTableVariable(this.confirmUsagesVariable,
                                                               table));
    } catch (SharedInputCatalogGetException e) {
      this.tracer.error(this.getClass(), e);
      throw new ShareInputException(getDialogName(), e);
    } catch (NoSuchRowException e) {
      this.tracer.error(this.getClass(), e);
      throw new ShareInputException(getDialogName(), e);
    }
  }

  /**
   * Linear, exact and case-sensitive match. Each hit is logged.
   */
  private boolean containsUsage(String[] usages, String usageName) {
    for (int i = 0; i < usages.length; i++) {
      if (usages[i].equals(usageName)) {
        this.log.info(this.getClass(), "msg.j2ee.tools.dialog.elim.M003", usageName);
        return true;
      }
    }

    return false;
  }

  private ObjectTable getUsagesTable() throws ShareInputException {
    ObjectTable table = null;

    try {
      table = new ObjectTableValue(getVariableHandler(),
                                   this.confirmUsagesVariable).getObjectTable();
    } catch (VarException e) {
      this.tracer.error(this.getClass(), e);
      throw new ShareInputException(getDialogName(), e);
    }

    return table;
  }

  public void shareInput() throws ShareInputException
  {
    ObjectTable table = getUsagesTable();
    ObjectTable.ObjectRowIterator tableIterator = table.objectRowIterator();
    // The separator goes before every name except the first. For example, rows A (true), B
    // (false), C (true) give "A,C". With nothing in use, "" is stored, and canBeOmitted still
    // returns true for it.
    StringBuilder stringBuilder = new StringBuilder("");

    while (tableIterator.hasNext()) {
      ObjectTableRowIF row = tableIterator.next();
      String usageName = row.getString(COL_USAGE);

      if (row.getBoolean(COL_IN_USE)) {

        if (!stringBuilder.toString().equals("")) {
          stringBuilder.append(SEP);
        }

        stringBuilder.append(usageName);
      }
    }

    try {
      this.log.info(this.getClass(), "msg.j2ee.tools.dialog.elim.M004", stringBuilder.toString());
      getSharedInputCatalog().setProperty(this.catalogKey, stringBuilder.toString());
    } catch (SharedInputCatalogSetException e) {
      this.tracer.error(this.getClass(), e);
      throw new ShareInputException(getDialogName(), e);
    }
  }

}
