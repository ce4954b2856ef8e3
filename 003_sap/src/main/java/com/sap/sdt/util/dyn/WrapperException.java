package com.sap.sdt.util.dyn;

import com.sap.sdt.util.diag.DiagException;

/**
 * Basis class for dynamic loading exceptions.
 */
public abstract class WrapperException
    extends DiagException
    implements MsgIdConstants {

  /**  RCSINFO field of SCCS is to identify a class file with his source. */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/dyn/WrapperException.java#1 $";


  /**
   * Constructor without message.
   */
  public WrapperException() {
    // does nothing
  }


  /**
   * Constructur for creating an dynamic invocation framework exception with message ID and parameters.
   * 
   * @param  msgID      Some valid message-ID from this class.
   * @param  msgParams  The parameters matching to the message ID.
   */
  public WrapperException(String msgID, String[] msgParams) {
    // Implementing MsgIdConstants lets subclasses use the MDYN message IDs without qualification.
    // The no-argument constructor suits subclasses that set the diagnostic message after
    // construction.
    super(msgID, msgParams);
  }


  /**
   * Constructur for creating an dynamic invocation framework exception with message ID and parameters.
   * 
   * @param  msgID      Some valid message-ID from this class.
   * @param  throwable  OPTIONAL: The throwable that caused this exception to be thrown.
   */
  public WrapperException(String msgID, Throwable throwable) {
    // Takes a message ID without parameters, with an optional cause.
    super(msgID, throwable);
  }


  /**
   * Constructur for creating an dynamic invocation framework exception with message ID and parameters.
   * 
   * @param msgID      Some valid message-ID from this class.
   * @param msgParams  The parameters matching to the message ID.
   * @param throwable  OPTIONAL: The trhowable that caused this exception to be thrown.
   */
  public WrapperException(String msgID, String[] msgParams, Throwable throwable) {
    // Message ID, parameters and cause together. LoadingException uses this form.
    super(msgID, msgParams, throwable);
  }

}
