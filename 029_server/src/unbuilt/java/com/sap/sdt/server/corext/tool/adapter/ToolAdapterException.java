package com.sap.sdt.server.corext.tool.adapter;

import com.sap.sdt.server.core.services.adapter.AdapterException;
import com.sap.sdt.util.diag.DiagException;

public class ToolAdapterException
    extends AdapterException
    implements MsgIdConstants
{

  /**
   * Creates a ToolAdapterException without a message; subclasses set their own.
   */
  protected ToolAdapterException()
  {
  }


  /**
   * Creates a ToolAdapterException wrapping the given diagnostic exception.
   * @param diagE the exception that caused this one
   */
  public ToolAdapterException(DiagException diagE)
  {
    // Keeps the cause as a child and reports it under the MTA0001 message id.
    addChild(diagE);
    setDiagMessage(MTA0001);
  }
}
