package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.util.diag.DiagException;

/**
 * Class ModulSelectionException is derived from {@link ExecutionException}
 * and represents an Exception thrown during module selection.
 */
public class ModuleSelectionException extends ExecutionException {

  /**
   * Create an execution exception with an error message.
   *
   * @param msgID
   * @param msgParams
   */
  public ModuleSelectionException(String msgID, String[] msgParams, DiagException de) {
    super(msgID, msgParams);
    // The underlying DiagException is attached as a child after the message has been set.
    this.addChild(de);
  }

  /**
   * The selected module requires a predecessor module.
   */
  public ModuleSelectionException(String moduleName, String predecessorName) {
    super(MCTRL_E020, new String[]
                                 {
                                   moduleName, predecessorName
                                 }
                                 );

  }

  /**
   * No selection has been made.
   */
  public ModuleSelectionException() {
    // Empty parameter array: this message takes no arguments.
    super(MCTRL_E021, new String[0]);
  }

  /**
   * The given module is not known.
   */
  public ModuleSelectionException(String moduleName) {
    super(MCTRL_E022, new String[]
          {
            moduleName
          }
          );
  }
}
