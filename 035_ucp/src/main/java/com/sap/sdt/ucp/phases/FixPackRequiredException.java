/*
 * Phase exception for a fix pack name that always uses message msg.phase.0059.
 */
package com.sap.sdt.ucp.phases;

import com.sap.sdt.util.diag.DiagException;

public class FixPackRequiredException extends PhaseException
{
  public FixPackRequiredException(String fixPackName, DiagException e)
  {
    super("msg.phase.0059",fixPackName);
    // A diagnostic cause is attached as a child.
    addChild(e);
  }
  
  public FixPackRequiredException(String fixPackName, Throwable e)
  {
    super("msg.phase.0059", fixPackName);
    // Any other cause is stored as the throwable.
    setThrowable(e);
  }
}
