package com.sap.sdt.j2ee.tools.dialog.elim;

import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.elim.AbstractDialogEliminator;
import com.sap.sdt.ucp.dialog.elim.ShareInputException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.sic.SharedInputCatalogGetException;
import com.sap.sdt.util.sic.SharedInputCatalogHasException;

/**
 * Omitted only when the catalog holds an ID equal to the one in the data model. A mismatch throws
 * instead of showing the dialog.
 */
public class ConfirmSIDDialogEliminator extends AbstractDialogEliminator {

  private String nodeName;
  private String catalogKey;

  public ConfirmSIDDialogEliminator(LoggerIF logger, String dialogName, String nodeName, String catalogKey) {
    super(logger, dialogName);
    this.nodeName = nodeName;
    this.catalogKey = catalogKey;
  }

  /**
   * Returns null when the node value is not a String or the read fails. A failed read is only
   * logged.
   */
  private String getSystemId() {
    String sid = null;
    try {
      final Object o = getDataModel().getDescendantValue(this.nodeName);
      if (o instanceof String) {
        sid = (String)o;
      }
    } catch (DataModelException e) {
      log.error(getClass(), e);
    }
    return sid;
  }

  public boolean canBeOmitted() throws ShareInputException {
    try {
      if (!getSharedInputCatalog().hasProperty(this.catalogKey)) {
        return false;
      }

      // A mismatch throws WrongSIDException, which is not caught here and reaches the caller.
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
      String sid = getSystemId();
      // A null ID is not shared, so any earlier catalog value stays in place.
      if (sid != null) {
        getSharedInputCatalog().setProperty(this.catalogKey, sid);
      }
    } catch (DiagException e) {
      throw new ShareInputException(getDialogName(), e);
    }
  }

  private void checkIdenticalness() throws WrongSIDException {
    String sid = getSystemId();
    String sharedSid = null;

    try {
      sharedSid = getSharedInputCatalog().getProperty(this.catalogKey);
    } catch (SharedInputCatalogGetException e) {
      log.error(getClass(), e);
    }

    // A null on either side counts as a mismatch, so a failed catalog read also throws.
    if (sharedSid != null && sid != null && sid.equals(sharedSid)) {
      return;
    } else {
      throw new WrongSIDException(sharedSid, sid, getDialogName());
    }
  }

}
