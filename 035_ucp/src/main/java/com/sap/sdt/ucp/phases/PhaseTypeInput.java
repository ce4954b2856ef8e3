package com.sap.sdt.ucp.phases;

import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.util.diag.DiagException;

/**
 * The provides an interface to call input dialogs. It supports almost all
 * dialog capabilities. See DialogExecutor for details.
 * 
 * @see com.sap.sdt.ucp.dialog.DialogExecutor
 */
public class PhaseTypeInput extends AbstractPhaseType {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeInput.java#1 $";

  /**
   * Protected, so subclasses can use it.
   */
  protected LocalVariableHandlerIF handler = null;

  /**
   * PARAM_DIALOG_NAME defines the referenced dialog name. The name of a dialog
   * will be used for name-referencing to it.
   */
  public static final String PARAM_DIALOG_NAME = "dialog";

  /**
   * Runs the named dialog against the global variable handler. PhaseTypeInputStrategy uses a local
   * one instead.
   */
  public void execute() throws DiagException {
    checkParameters();

    String dialogName = getDialogName();
    DialogExecutor de = new DialogExecutor(dialogName, pcx.getDialogFactory(), log,
      pcx.getVariableHandler());
    de.execute();
  }

  protected final String getDialogName() {
    return getParameterValue(PARAM_DIALOG_NAME);
  }

  /**
   * Checks, if the required parameter(s) was given and all parameter values
   * are valid.
   * 
   * @throws PhaseException
   *           if required parameter was not found
   */
  protected void checkParameters() throws PhaseException {
    log.info(getClass(), "msg.phase.0010");
    String[] paramNames = new String[] { PARAM_DIALOG_NAME };
    checkParameters(paramNames);
    log.info(getClass(), "msg.phase.0011", "" + paramNames.length);
  }
}
