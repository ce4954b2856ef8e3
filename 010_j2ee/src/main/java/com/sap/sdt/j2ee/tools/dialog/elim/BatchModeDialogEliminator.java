package com.sap.sdt.j2ee.tools.dialog.elim;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.dialog.elim.AbstractDialogEliminator;
import com.sap.sdt.ucp.dialog.elim.ShareInputException;
import com.sap.sdt.ucp.main.Settings;

/**
 * USE WITH CAUTION!!!
 * It eliminates the dialog if UCP is started in batch mode.
 */
public class BatchModeDialogEliminator extends AbstractDialogEliminator {

  public BatchModeDialogEliminator(LoggerIF logger, String dialogName) {
    super(logger, dialogName);
  }

  /**
   * Nothing is shared or taken, so omitting the dialog leaves the data model as it is.
   */
  @Override
  public void shareInput() throws ShareInputException {
    // just a dummy
  }

  @Override
  public boolean canBeOmitted() throws ShareInputException {
    return isBatchMode();
  }

  @Override
  public void takeSharedInput() throws ShareInputException {
    // just a dummy
  }

  /**
   * Final, so subclasses can only combine this check with their own conditions. The flag is read
   * from the global Settings on every call.
   */
  protected final boolean isBatchMode() {
    return Settings.global.isBatchMode();
  }
}
