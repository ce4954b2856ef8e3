/*
 * Phase exception that carries a message ID, optional string arguments and an optional wrapped
 * DiagException, and each constructor passes these straight to PhaseException.
 */
package com.sap.sdt.ucp.phases;

import com.sap.sdt.util.diag.DiagException;

public class ExecuteTaskPhaseException extends PhaseException
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/ExecuteTaskPhaseException.java#1 $";

  public ExecuteTaskPhaseException(String msgID, String[] args, DiagException e)
  {
    super(msgID, args, e);
  }

  public ExecuteTaskPhaseException(String msgID, String[] args)
  {
    super(msgID, args);
  }
  
  public ExecuteTaskPhaseException(String msgID)
  {
    // Delegates to the two-argument constructor with a null argument array.
    this(msgID, (String[])null);
  }

}
