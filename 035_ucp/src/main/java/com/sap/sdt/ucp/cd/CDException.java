package com.sap.sdt.ucp.cd;

import com.sap.sdt.util.diag.DiagException;

/**
 * Base class of all CD-related exceptions.
 */
public abstract class CDException
extends DiagException
{
  /** RCS info variable */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/CDException.java#1 $";

  /**
   * CDException bare constructor.
   */
  public CDException()
  {
    // Lets a subclass set its message afterwards with setDiagMessage, as CDAccessException does.
    super();
  }

  /**
   * CDException constructor.
   */
  public CDException( String      diagMessageId,
                      String[]    messageParams )
  {
    // For callers that already know the message ID and its parameters.
    super( diagMessageId, messageParams );
  }
}
