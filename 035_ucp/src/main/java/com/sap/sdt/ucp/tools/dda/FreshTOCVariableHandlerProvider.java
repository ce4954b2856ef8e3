package com.sap.sdt.ucp.tools.dda;

import com.sap.sdt.tools.var.LocalVariableHandlerIF;

/**
 * The provider interface for 'fresh' (non-decrypted) toc variables.
 * 
 */
public interface FreshTOCVariableHandlerProvider {  

  /** RCS ID keyword */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/dda/FreshTOCVariableHandlerProvider.java#1 $";
  
  /**
   * method called to get the 'fresh' variable handler
   * 
   * @return the variable handler 
   */
  LocalVariableHandlerIF getTocVariableHandler();
}
