/*
 * Diagnostic exception for adapter failures; the second constructor keeps another DiagException as
 * a child, and the class brings in the adapter message keys.
 */
package com.sap.sdt.server.core.services;

import com.sap.sdt.util.diag.DiagException;

public class AdapterException extends DiagException
  implements MsgIdConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/services/AdapterException.java#2 $";
  
  public AdapterException()
  {
    super();
  }

  public AdapterException(DiagException diagE)
  {
    super();
    
    addChild(diagE);
  }
}
