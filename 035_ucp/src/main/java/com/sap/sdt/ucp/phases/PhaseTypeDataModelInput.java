package com.sap.sdt.ucp.phases;

import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.util.diag.DiagException;

/**
 * Phase that runs one dialog, named by the parameter "dialog", against the data model.
 */
public class PhaseTypeDataModelInput extends AbstractPhaseType
{

  // /////////////////////////////////////////
  // /////////////////////////////////////////
  // ////// S T A T I C   P A R T
  // /////////////////////////////////////////
  // /////////////////////////////////////////
  /** Version information */
  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseTypeDataModelInput.java#1 $";

  /** Parameter name */
  public static final String PARAM_DIALOG_NAME = "dialog";

  // /////////////////////////////////
  // /////////////////////////////////
  // ----------- M   E   T   H   O   D   S
  // /////////////////////////////////
  // /////////////////////////////////
  public void execute() throws DiagException
  {

    // check if the parameters are valid
    checkParameters();
    // Read only after checkParameters() has validated the dialog parameter.
    String dialogName = getDialogName();

    // The phase log is passed on, so the dialog writes its messages to the same log.
    DialogExecutor de = new DialogExecutor(dialogName, pcx.getDialogFactory(), log, pcx
        .getDataModel());
    de.execute();
  }

  /**
   * Retrieves the dialog name from the parameters.
   * 
   * @return the dialog name retrieved from the parameter.
   */
  private String getDialogName()
  {
    return getParameterValue(PARAM_DIALOG_NAME);
  }

  /**
   * Checks the parameters.
   * 
   * @throws PhaseException if the parameters are not valid
   */
  private void checkParameters() throws PhaseException
  {
    // the parameter for this phase
    String[] paramNames = { PARAM_DIALOG_NAME };

    // Logs the parameter name before the check and the parameter count after it.
    log.info(this.getClass(), "msg.phase.0010", PARAM_DIALOG_NAME);
    // check the parameters in the super class
    checkParameters(paramNames);
    log.info(this.getClass(), "msg.phase.0011", "" + paramNames.length);
  }
}
