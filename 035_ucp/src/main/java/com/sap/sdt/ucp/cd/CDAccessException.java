package com.sap.sdt.ucp.cd;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception for raising from CDAccess class methods.
 */
public class CDAccessException
extends CDException
implements MsgIdConstants
{
  /** RCS info variable */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/CDAccessException.java#1 $";

  /**
   * Builds the exception with the specified diagnostics.
   */
  public CDAccessException( DiagException e )
  {
    // The original diagnostic is kept as a child, so its messages are preserved.
    setDiagMessage( "msg.cd.0002" );
    addChild( e );
  }

  /**
   * Builds the exception with the specified diagnostics.
   */
  public CDAccessException( Exception e )
  {
    // For other exceptions only the class name and message are recorded, and the exception itself
    // is not attached.
    setDiagMessage( "msg.cd.0003" 
                  , e.getClass().getName()
                  , e.getMessage() );
  }
}
