/*
 * Supplies default behavior shared by PPMS dialogs. prepareDialog takes the logger from the dialog
 * data and asks for this dialog to run, and doOnConfirmation moves on to the next dialog. Two
 * helpers interpret the user's action string. logger starts as null and is filled only in
 * prepareDialog, so overriding subclasses call super first, as PPMSActionSelectionDialog does.
 */
package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.pce.ctrl.ExitRequestException;

public abstract class AbstractPPMSDialog implements PPMSDialogIF
{
 /**
   * Handler for all trace statements.
   */
  protected static TracerIF trc          = TracerAdmin.getTracer();

  /**
   * Handler for all log statements.
   */
  protected LoggerIF         logger      = null;
  
  /**
   * Handler to build dialogs.
   */
  protected DialogFactoryIF dialogFactory = null;
  
  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.ppmsdetector.PPMSDialogIF#prepareDialog(com.sap.sdt.j2ee.tools.ppmsdetector.PPMSDialogData)
   */
  public PPMSDialogAction prepareDialog(PPMSDialogData dialogData) throws PPMSDialogException
  {
    logger = dialogData.getLog();
    return PPMSDialogAction.EXECUTE_THIS_DIALOG;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.tools.ppmsdetector.PPMSDialogIF#doOnConfirmation(com.sap.sdt.j2ee.tools.ppmsdetector.PPMSDialogData)
   */
  public PPMSDialogAction doOnConfirmation(PPMSDialogData dialogData) throws PPMSDialogException
  {
    // Default for a confirmed dialog: no further work, so the flow proceeds to the next dialog.
    return PPMSDialogAction.EXECUTE_NEXT_DIALOG;
  }

  abstract public String execute() throws PPMSDialogException, DialogCancelledException, ExitRequestException;

  abstract public String getName();

  public boolean isConfirmed(String actionString)
  {
    if (actionString == null)
    {
      return false;
    }
    // Null gives false, and the match ignores case, so continue or CONTINUE also confirm.
    return actionString.equalsIgnoreCase("Continue");
  }

  public boolean isGoBack(String actionString)
  {
    if (actionString == null)
    {
      return false;
    }
    // Same rule as isConfirmed, applied to the action Back.
    return actionString.equalsIgnoreCase("Back");
  }

}
