package com.sap.sdt.ucp.tools.dda;

import com.sap.sdt.util.diag.DiagException;

/**
 * Base class for all exceptions that may occur 
 * while trying to extract a Rom.
 * 
 */
abstract class RomExtractorException 
         extends DiagException implements MsgIdConstants {

  /** RCS ID keyword */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/dda/RomExtractorException.java#1 $";
  
  /**
   * default constructor
   */
  public RomExtractorException() {
    super();
  }

  /**
   * convenience constructor (build specific)
   * @param msgID the message id of this exception
   * @param params the message parameters of this exception
   */
  public RomExtractorException(String msgID, String[] params) {
    // Subclasses use message ids without qualifying them because this base implements
    // MsgIdConstants.
    super(msgID, params);
  }
  
  /**
   * throwable constructor
   * @param msgID the message id of this exception
   * @param throwable the cause of this exception, 
   * may be a DiagException instance, too!
   */
  public RomExtractorException(String msgID, Throwable throwable) {
    // Here the cause goes to DiagException as throwable; ManagedRomsException and
    // RomNotExtractedException attach causes as children instead.
    super(msgID, throwable);
  }

  /**
   * throwable constructor
   * @param msgID the message id of this exception
   * @param params the message parameters of this exception
   * @param throwable the cause of this exception, 
   * may be a DiagException instance, too!
   */
  public RomExtractorException
    (String msgID, String[] params, Throwable throwable) {
    super(msgID, params, throwable);
  }

}
