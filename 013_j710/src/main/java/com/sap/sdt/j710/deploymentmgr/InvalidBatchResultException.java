package com.sap.sdt.j710.deploymentmgr;

import com.sap.sdt.j2ee.tools.deploymentmgr.DeployManagerActionType;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception used when the batch result is not of the expected type.
 */
public class InvalidBatchResultException extends DiagException implements MsgIdConstants {
  private static final long serialVersionUID = 1L;

  public InvalidBatchResultException(DeployManagerActionType actionType, String resultType) {
    // Calls actionType.toString(), so actionType must not be null. The message parameters are the
    // action type followed by the result type.
    super("msg.tools.deploymentmgr.710.00381", new String[] { actionType.toString(), resultType });
  }
}
