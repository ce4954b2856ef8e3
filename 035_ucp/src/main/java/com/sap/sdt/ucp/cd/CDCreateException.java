package com.sap.sdt.ucp.cd;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception for raising when creating the CD file system.
 */
public class CDCreateException
extends CDException
implements MsgIdConstants
{
  /** RCS info variable */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/CDCreateException.java#1 $";

  /**
   * Builds the exception with the specified diagnostics.
   */
  public CDCreateException( DiagException e )
  {
    // The diagnostic that stopped file system creation is kept as a child.
    setDiagMessage( "msg.cd.0001" ); 
    addChild( e );
  }
  
}
