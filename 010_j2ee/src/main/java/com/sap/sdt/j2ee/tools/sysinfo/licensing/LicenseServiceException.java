package com.sap.sdt.j2ee.tools.sysinfo.licensing;

import com.sap.sdt.util.diag.DiagException;

/**
 * An exception that indicates that a problem occurred within a license service.
 */
public class LicenseServiceException extends DiagException
{
  // RCS Info
  /** <code>RCSINFO</code> contains CVS version info */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/licensing/LicenseServiceException.java#1 $";


	/**
	 * Creates an empty <code>LicenseServiceException</code>.
	 */
	public LicenseServiceException()
	{
		// do nothing
	}
  
  
 /**
  * Creates a new <code>LicenseServiceException</code>.
  * 
  * @param msgID the ID of the message to be attached to this exception.
  */
  public LicenseServiceException(final String msgID)
  {
    // The cast picks the String[] overload; a bare null would be ambiguous between the String[]
    // and Throwable constructors.
    super(msgID, (String[]) null);
  }
  
  
 /**
  * Creates a new <code>LicenseServiceException</code>.
  * 
  * @param msgID the ID of the message to be attached to the exception.
  * @param msgParams an array of message parameters which are put at certain
  * positions into the message attached to the exception.
  */
  public LicenseServiceException(
      final String msgID, final String[] msgParams
    )
  {
    // Message parameters are passed on unchanged to DiagException.
    super(msgID, msgParams);
  }
  
  
 /**
  * Creates a new <code>LicenseServiceException</code>.
  * 
  * @param msgID the ID of the message to be attached to this exception.
  * @param cause the exception that caused the <code>DiagException</code> to
  * be thrown.
  */
  public LicenseServiceException(final String msgID, final Throwable cause)
  {
    // Only the cause is attached; the message has no parameters.
    super(msgID, cause);
  }
  
  
 /**
  * Creates a new <code>LicenseServiceException</code>.
  * 
  * @param msgID the ID of the message to be attached to this exception.
  * @param msgParams an array of message parameters which are put at certain
  * positions into the message attached to the exception.
  * @param cause the exception that caused the <code>DiagException</code> to
  * be thrown.
  */
  public LicenseServiceException(
      final String msgID, final String[] msgParams, final Throwable cause
    )
  {
    // Full form: message ID, parameters and cause all go to DiagException.
    super(msgID, msgParams, cause);
  }
}
