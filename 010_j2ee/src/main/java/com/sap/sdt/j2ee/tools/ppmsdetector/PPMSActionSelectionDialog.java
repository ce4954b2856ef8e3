package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.MainInfoIF;
import com.sap.sdt.j2ee.tools.usagetypeslibrary.UsageTypesLibraryException;
import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.ucp.dialog.DialogCancelledException;
import com.sap.sdt.ucp.dialog.DialogExecutionException;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.util.diag.MessageProvider;

/**
 * This is a dialog shown to the user identifying what action to do with existing PPMS data:
 * use it for default or clean.
 *
 */
public class PPMSActionSelectionDialog extends AbstractPPMSDialog
{
  //////////////////////////////////////////////////////////////////////////////////////////
  // STATIC FIELDS                                                                         /
  //////////////////////////////////////////////////////////////////////////////////////////

  /**
   * The name of the variable used to clean value.
   */
  public static final String CLEAN_VARIABLE_NAME = "CLEAN"; //$NON-NLS-1$
  
 /**
  * The name of the variable used to detect value.
  */
 public static final String DETECT_VARIABLE_NAME = "DETECT"; //$NON-NLS-1$
  
 /**
  * The name of the dialog
  */
  private static final String DIALOG_NAME = "PPMSActionSelectionDialog"; //$NON-NLS-1$

  //////////////////////////////////////////////////////////////////////////////////////////
  // FIELDS                                                                                /
  //////////////////////////////////////////////////////////////////////////////////////////
 
/**
 * Flag set if PPMS data exists.
 */
 private boolean hasPpmsData = false;
 
 /**
  * Short operation message to show to the user.
  */
 private String operationMessage = null;
 
 /**
  * The result of the user's selection.
  */
 private LocalVariableHandlerIF dialogResult = null;
  //////////////////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS                                                                          /
  //////////////////////////////////////////////////////////////////////////////////////////
 public PPMSActionSelectionDialog(DialogFactoryIF dialogFactory)
{
    // The logger is not set here. It is assigned by prepareDialog through the superclass.
    this.dialogFactory = dialogFactory;
}
  //////////////////////////////////////////////////////////////////////////////////////////
  // METHODS                                                                               /
  //////////////////////////////////////////////////////////////////////////////////////////
  
  /**
   * @see com.sap.sdt.j2ee.tools.ppmsdetector.PPMSDialogIF#prepareDialog(com.sap.sdt.j2ee.tools.ppmsdetector.PPMSDialogData)
   */
  public PPMSDialogAction prepareDialog(PPMSDialogData dialogData) throws PPMSDialogException
  {
    // This must run first, because it sets the logger used below.
    super.prepareDialog(dialogData);
    
    try
    {
      MainInfoIF utlInfo = dialogData.getUtlLibrary();
      ProductIF[] testProd = utlInfo.getInstalledPPMSProducts();
      // Any installed product marks PPMS data as present; only the first one is named in the log.
      if (testProd != null && testProd.length > 0)
      {
        ProductIF foundProduct = testProd[0];
        trc.info(getClass(), "Product {0} is already defined in PPMS.", foundProduct.getName());
        logger.info(getClass(), MsgIdConstants.MSG_07, foundProduct.getName());
        hasPpmsData = true;
      }
      else
      {
        hasPpmsData = false;
      }
      // The message may be null. After a clean it holds the success message, so it is shown when
      // the dialog runs again.
      operationMessage = dialogData.getOperationMessage();
      
      return PPMSDialogAction.EXECUTE_THIS_DIALOG;
    }
    catch (UsageTypesLibraryException e)
    {
      throw new PPMSDialogException(MsgIdConstants.ERR_10, e);
    }
  }
  
  /**
   * Executes the dialog and returns the action requested by the user.
   * @return The action requested by the user.
   * @throws PPMSDialogException if executing the dialog fails
   * @throws DialogCancelledException if the dialog is cancelled
   */
  public String execute() throws PPMSDialogException, DialogCancelledException
  {
    LocalVariableHandlerIF variableHandler = VariableAdmin.getInstance().getLocalVariableHandler();
    // Variables set here, and ACTION read after execution, are exchanged with the dialog by name
    // through this handler.
    BooleanVariable hasPpmsdata = new BooleanVariable("HAS_PPMS_DATA", hasPpmsData); //$NON-NLS-1$
    variableHandler.setVariable(hasPpmsdata);
    
    BooleanVariable hasMessage = new BooleanVariable("HAS_MESSAGE", operationMessage != null);
    variableHandler.setVariable(hasMessage);
    
    // OP_MESSAGE is only set when a message exists, matching HAS_MESSAGE.
    if (hasMessage.isTrue())
    {
      StringVariable messageVariable = new StringVariable("OP_MESSAGE", operationMessage);      
      variableHandler.setVariable(messageVariable);  
    }
    
    DialogExecutor de = new DialogExecutor(DIALOG_NAME, dialogFactory, logger, variableHandler);
    // The validator reads CLEAN and DETECT from the same handler the executor was given.
    PPMSActionSelectValidator selectionValidator = new PPMSActionSelectValidator(variableHandler, hasPpmsData);
            
    selectionValidator.setLogger(logger);
    try
    {
      de.execute(selectionValidator);
    }
    catch (DialogExecutionException e)
    {
      throw new PPMSDialogException(MsgIdConstants.ERR_11, new String[]{DIALOG_NAME}, e);
    }
      
    // ACTION must be present after execution. Its text is returned unchanged for the caller to
    // test with isConfirmed or isGoBack.
    VariableIF action = variableHandler.getVariable("ACTION"); //$NON-NLS-1$
    String actionString = (String) action.getValue();
    // dialogResult changes only on confirmation. On Back or any other action it keeps its previous
    // value, which is null before the first confirmation.
    if (isConfirmed(actionString))
    {
        dialogResult = variableHandler;
    }
    return actionString;
  }
  
  /**
   * Take actions based on user's selection before returning to validating the environment
   * @see com.sap.sdt.j2ee.tools.ppmsdetector.PPMSDialogIF#doOnConfirmation(com.sap.sdt.j2ee.tools.ppmsdetector.PPMSDialogData)
   */
  public PPMSDialogAction doOnConfirmation(PPMSDialogData dialogData) throws PPMSDialogException
  { 
    super.doOnConfirmation(dialogData);   
    
    // The old message is dropped first, so only a clean done in this pass produces a new one.
    dialogData.cleanOperationMessage();
    
    // dialogResult must hold CLEAN and DETECT, so this call has to follow a confirmed execute.
    if (isClean(dialogResult))
    {
      try
      {
        MainInfoIF utlInfo = dialogData.getUtlLibrary();
        // A failed clean is reported with ERR_10, the same key as a failed product lookup in
        // prepareDialog.
        utlInfo.cleanPPMSContent();
        String message = MessageProvider.getMessage(MsgIdConstants.MSG_09);
        // clean succeeded message to be shown to the user
        dialogData.setOperationMessage(message);
        // re-run dialog to ensure knowledge of PPMS cleaning
        return PPMSDialogAction.EXECUTE_THIS_DIALOG;
      }
      catch (UsageTypesLibraryException e)
      {
        throw new PPMSDialogException(MsgIdConstants.ERR_10, e);
      }
   
    }
    else if (isDetect(dialogResult))
    {
      //log that continuing with existing PPMS data
      logger.info(getClass(), MsgIdConstants.MSG_08);
    }
    
    // Detect, or neither selection, leaves the PPMS data as it is and moves on to the next dialog.
    return PPMSDialogAction.EXECUTE_NEXT_DIALOG;
  }


  /**
   * @param variableHandler the handler holding the user's selection
   * @return whether detect was selected
   */
  private boolean isDetect(LocalVariableHandlerIF variableHandler)
  { 
    // DETECT must be a BooleanVariable in the handler.
    BooleanVariable detectVariable = (BooleanVariable) variableHandler.getVariable(DETECT_VARIABLE_NAME);
    return detectVariable.isTrue();
  }


  /**
   * @param variableHandler the handler holding the user's selection
   * @return whether clean was selected
   */
  private boolean isClean(LocalVariableHandlerIF variableHandler)
  {       
    // CLEAN must be a BooleanVariable in the handler.
    BooleanVariable cleanVariable =  (BooleanVariable) variableHandler.getVariable(CLEAN_VARIABLE_NAME);           
    return cleanVariable.isTrue();
  }

  /**
   * @see com.sap.sdt.j2ee.tools.ppmsdetector.AbstractPPMSDialog#getName()
   */
  public String getName()
  {
    return DIALOG_NAME;
  }
}
