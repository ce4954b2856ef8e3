package com.sap.sdt.j2ee.tools.ppmsdetector;

import com.sap.sdt.tools.validate.validator.AbstractValidator;
import com.sap.sdt.tools.var.BooleanVariable;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.validate.ValidationFailureException;

/**
 * This is validator validates the radio button pressed by the user
 *
 */
public class PPMSActionSelectValidator extends AbstractValidator 
{
  //////////////////////////////////////////////////////////////////////////////////////////
  // STATIC FIELDS                                                                         /
  //////////////////////////////////////////////////////////////////////////////////////////
  
  /**
   * The name of the radio buttons variable to be queried for clean value.
   */
 protected static final String CLEAN_RADIO_BUTTON_VARIABLE = "CLEAN"; //$NON-NLS-1$
  
 /**
  * The name of the radio buttons variable to be queried for detect value.
  */
protected static final String DETECT_RADIO_BUTTON_VARIABLE = "DETECT"; //$NON-NLS-1$
   
  /**
   * The name of the validator for PPMS action selection validator.
   */
  protected static final String VALIDATOR_NAME = "ppmsActionSelectionValidator"; //$NON-NLS-1$

 /**
  * The name of the validatable object that has PPMS action selection validator defined.
  */
  protected static final String EXCLUSIVE_SELECTION_NAME = "PPMSActionSelection"; //$NON-NLS-1$

  //////////////////////////////////////////////////////////////////////////////////////////
  // FIELDS                                                                                /
  //////////////////////////////////////////////////////////////////////////////////////////
  
  /**
   * The variable handler to read variable values.
   */
  private LocalVariableHandlerIF variableHandler = null;

/**
 * Flag set when PPMS data exists.
 */
  private boolean hasPPMSData = false;

  //////////////////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS                                                                          /
  //////////////////////////////////////////////////////////////////////////////////////////
  /**
   * Constructs new instance of PPMSActionSelectValidator.
   * 
   * @param varHandler
   *          The variable handler carrying variable values for the validation.
   * @param ppmsData
   *          Whether PPMS data exists.
   */
  public PPMSActionSelectValidator(LocalVariableHandlerIF varHandler, boolean ppmsData)
  {
    // Registered under VALIDATOR_NAME and bound to the PPMSActionSelection element. ppmsData fixes
    // which choice is refused for this validator's lifetime.
    super(VALIDATOR_NAME);
    setAppliesTo(EXCLUSIVE_SELECTION_NAME);
    variableHandler = varHandler;
    hasPPMSData = ppmsData;
  }

  //////////////////////////////////////////////////////////////////////////////////////////
  // METHODS                                                                               /
  //////////////////////////////////////////////////////////////////////////////////////////
  /**
   * {@inheritDoc}
   *
   * @see com.sap.sdt.tools.validate.validator.AbstractValidator#validate(java.lang.Object )
   */
  public boolean validate(Object value) throws ValidationFailureException
  {
    // Both CLEAN and DETECT must be present in the handler as BooleanVariable instances. The value
    // argument itself is not consulted.
    BooleanVariable cleanVariable =  (BooleanVariable) variableHandler.getVariable(CLEAN_RADIO_BUTTON_VARIABLE);
    BooleanVariable detectVariable = (BooleanVariable) variableHandler.getVariable(DETECT_RADIO_BUTTON_VARIABLE);
   
    // When PPMS data exists, detect is refused; when none exists, clean is refused, since there is
    // nothing to clean. Every other combination passes, including neither button selected.
    if (hasPPMSData && detectVariable.isTrue())
    {
      return false;
    }
    if (!hasPPMSData && cleanVariable.isTrue())
    {
      return false;
    }
    return true;
  }

  /**
   * {@inheritDoc}
   *
   * @see com.sap.sdt.tools.validate.validator.AbstractValidator#getErrorMessage()
   */
  public String getErrorMessage()
  {
    String message = null;
    // The message follows the same flag as validate: MSG_05 when data exists and detect was
    // refused, MSG_06 when none exists and clean was refused.
    if (hasPPMSData)
    {
      message = MessageProvider.getMessage(MsgIdConstants.MSG_05);
    }
    else
    {
      message = MessageProvider.getMessage(MsgIdConstants.MSG_06);
    }
    return message;
  }
}
