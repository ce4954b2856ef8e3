package com.sap.sdt.j2ee.tools.sysinfo.licensing;

/**
 * An exception that indicates that a certain operation is not supported 
 * by this license service implementation.
 */
public class OperationNotSupportedException extends LicenseServiceException
{
  // RCS Info
  /** <code>RCSINFO</code> contains CVS version info */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/licensing/OperationNotSupportedException.java#1 $";


	/**
	 * Creates an empty <code>OperationNotSupportedException</code>.
	 */
	public OperationNotSupportedException()
	{
		// do nothing
	}
  
  
 /**
  * Creates a new <code>OperationNotSupportedException</code>.
  * 
  * @param msgID the ID of the message to be attached to this exception.
  */
  public OperationNotSupportedException(final String msgID)
  {
    // The cast is needed because a bare null would match both the String[] and Throwable
    // constructors of the superclass.
    super(msgID, (String[]) null);
  }
  
  
 /**
  * Creates a new <code>OperationNotSupportedException</code>.
  * 
  * @param msgID the ID of the message to be attached to the exception.
  * @param msgParams an array of message parameters which are put at certain
  * positions into the message attached to the exception.
  */
  public OperationNotSupportedException(
      final String msgID, final String[] msgParams
    )
  {
    // Parameters fill the placeholders of the message.
    super(msgID, msgParams);
  }
  
  
 /**
  * Creates a new <code>OperationNotSupportedException</code>.
  * 
  * @param msgID the ID of the message to be attached to this exception.
  * @param cause the exception that caused the <code>DiagException</code> to
  * be thrown.
  */
  public OperationNotSupportedException(final String msgID, final Throwable cause)
  {
    // Keeps the causing exception so it can be traced with this one.
    super(msgID, cause);
  }
  
  
 /**
  * Creates a new <code>OperationNotSupportedException</code>.
  * 
  * @param msgID the ID of the message to be attached to this exception.
  * @param msgParams an array of message parameters which are put at certain
  * positions into the message attached to the exception.
  * @param cause the exception that caused the <code>DiagException</code> to
  * be thrown.
  */
  public OperationNotSupportedException(
      final String msgID, final String[] msgParams, final Throwable cause
    )
  {
    // Passes message ID, parameters and cause to LicenseServiceException.
    super(msgID, msgParams, cause);
  }
}
