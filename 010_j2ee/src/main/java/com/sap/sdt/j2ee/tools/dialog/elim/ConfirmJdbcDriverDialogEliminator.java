package com.sap.sdt.j2ee.tools.dialog.elim;

import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.elim.AbstractDialogEliminator;
import com.sap.sdt.ucp.dialog.elim.ShareInputException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.sic.SharedInputCatalogGetException;
import com.sap.sdt.util.sic.SharedInputCatalogHasException;

/**
 * Omitted only when the catalog holds a driver equal to the one in the data model. A mismatch
 * throws instead of showing the dialog.
 */
public class ConfirmJdbcDriverDialogEliminator extends AbstractDialogEliminator {

  private String nodeName;
  private String catalogKey;

  public ConfirmJdbcDriverDialogEliminator(LoggerIF logger, String dialogName, String nodeName, String catalogKey) {
    super(logger, dialogName);
    this.nodeName = nodeName;
    this.catalogKey = catalogKey;
  }

  /**
   * Returns null when the node value is not a String or the read fails. A failed read is only
   * logged.
   */
  private String getJdbcDriver() {
    String jdbcDriver = null;
    try {
      Object o = getDataModel().getDescendantValue(this.nodeName);
      if (o instanceof String) {
        jdbcDriver = (String)o;
      }
    } catch (DataModelException e) {
      log.error(getClass(), e);
    }
    return jdbcDriver;
  }

  public boolean canBeOmitted() throws ShareInputException {
    try {
      if (!getSharedInputCatalog().hasProperty(this.catalogKey)) {
        return false;
      }

      // A mismatch throws WrongJdbcDriverException, which is not caught here and reaches the
      // caller.
      checkIdenticalness();

      return true;

    } catch (SharedInputCatalogHasException e) {
      throw new ShareInputException(getDialogName(), e);
    }
  }

  public void takeSharedInput() throws ShareInputException {
    // do nothing
    return;
  }

  public void shareInput() throws ShareInputException {
    try {
      String jdbcDriver = getJdbcDriver();
      // A null driver is not shared, so any earlier catalog value stays in place.
      if (jdbcDriver != null) {
        getSharedInputCatalog().setProperty(this.catalogKey, jdbcDriver);
      }
    } catch (DiagException e) {
      throw new ShareInputException(getDialogName(), e);
    }
  }

  private void checkIdenticalness() throws WrongJdbcDriverException {
    String jdbcDriver = getJdbcDriver();
    String sharedJdbcDriver = null;

    try {
      sharedJdbcDriver = getSharedInputCatalog().getProperty(this.catalogKey);
    } catch (SharedInputCatalogGetException e) {
      log.error(getClass(), e);
    }

    // A null on either side counts as a mismatch, so a failed catalog read also throws.
    if (sharedJdbcDriver != null && jdbcDriver != null && jdbcDriver.equals(sharedJdbcDriver)) {
      return;
    } else {
      throw new WrongJdbcDriverException(sharedJdbcDriver, jdbcDriver, getDialogName());
    }
  }

}
