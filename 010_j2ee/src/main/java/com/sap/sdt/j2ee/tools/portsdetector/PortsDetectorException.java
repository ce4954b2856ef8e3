package com.sap.sdt.j2ee.tools.portsdetector;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception thrown within the Ports Detector
 */
public class PortsDetectorException extends DiagException
{
  //////////////////////////////////////////////////////////////////////////////////////////
  // STATIC FIELDS                                                                         /
  //////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Revision control system info.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/portsdetector/PortsDetectorException.java#1 $"; //$NON-NLS-1$
  
  //////////////////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS                                                                          /
  //////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Creates exception without message and bundle key
   */
  public PortsDetectorException()
  {
  }

  /**
   * Creates exception without parameters
   *
   * @param logMsg message of exception
   */
  public PortsDetectorException(String logMsg)
  {
    // The String[] cast selects the varargs constructor with a null parameter array. A bare null
    // would be ambiguous with the (String, Throwable) overload.
    this(logMsg, (String[])null);
  }

  /**
   * Constructs exception without parameters and with wrapped throwable
   *
   * @param logMsg message of exception
   * @param cause wrapped throwable
   */
  public PortsDetectorException(String logMsg, Throwable cause)
  {
    // The cast selects the three-argument constructor with no message parameters.
    this(logMsg, cause, (String[])null);
  }

  /**
   * Creates exception with wrapped parameters which are defined in message
   *
   * @param logMsg message of exception
   * @param params parameters for message
   */
  public PortsDetectorException(String logMsg, String... params)
  {
    super(logMsg, params);
  }

  /**
   * Constructs exception with wrapped parameters which are defined in message and wrapped throwable
   *
   * @param logMsg message of exception
   * @param cause wrapped throwable
   * @param params parameters for message
   */
  public PortsDetectorException(String logMsg, Throwable cause, String... params)
  {
    this(logMsg, params);
    // The cause is attached after construction because the superclass constructor used here takes
    // only the message and its parameters.
    setThrowable(cause);
  }

} // end of class PortsDetectorException
