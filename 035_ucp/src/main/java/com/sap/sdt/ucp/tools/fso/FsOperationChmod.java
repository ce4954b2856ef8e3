package com.sap.sdt.ucp.tools.fso;

import com.sap.sdt.ucp.tools.param.ParameterErrors;
import com.sap.sdt.util.diag.NotImplementedException;

/**
 * This operation is meant to set file permissions; it is not implemented.
 */
public class FsOperationChmod extends AbstractFsOperation  
{
  /** Version information. */
  public static final String RCSINFO =  "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/fso/FsOperationChmod.java#1 $";
  
  //***************************************************************************************
  // CONSTANTS
  //***************************************************************************************
  /** The name of the fsoperation. */
  public static final String OPERATION_NAME =  "Chmod";

  //***************************************************************************************
  // METHODS
  //***************************************************************************************
  /**
   * @see FsOperationIF#validate(ParameterErrors)
   */
  public void validate(ParameterErrors parameterErrors) {
    // nothing to validate
  }

  /**
   * @throws FsoExecutionException as still not implemented
   * @see FsOperationIF#execute()
   */
  public void execute() throws FsoExecutionException {
    // Every call throws, with an empty parameter string. validate accepts this operation, so the
    // failure only shows when the list reaches it during execution.
    throw generateFSOExecutionException("", new NotImplementedException(
        "Operation chmod is not yet implmented!"));
  }

  /**
   * @see FsOperationIF#getOperationName()
   */
  public String getOperationName() {
    return OPERATION_NAME;
  }

}
