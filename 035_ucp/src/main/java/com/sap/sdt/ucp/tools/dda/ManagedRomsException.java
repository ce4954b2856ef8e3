package com.sap.sdt.ucp.tools.dda;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception is thrown by the RomExtractorIF whenever an error
 * occurs during the extraction process of more than one Rom.
 * The child exceptions of this exception hold information
 * about the single operations that went wrong. 
 * 
 */
public class ManagedRomsException extends RomExtractorException {

  /** RCS ID keyword */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/tools/dda/ManagedRomsException.java#1 $";
  
  /**
   * instantiates an exception that contains the amount of total, succeeded and
   * failed Rom copy operations
   * @param totalRoms number of all Roms 
   * @param succeededRoms number of successful Roms
   * @param failedRoms number of failed Roms
   */
  public ManagedRomsException(int totalRoms
                            , int succeededRoms
                            , int failedRoms) {
    // The counts become message parameters in the order total, succeeded, failed; 5, 3 and 2 give
    // "5", "3" and "2".
    super( MDDA0003
         , new String[] { totalRoms + ""
                        , succeededRoms + ""
                        , failedRoms + "" }
         );
  }

  /**
   * internal constructor
   * @param msgID the message id of this exception
   * @param params the message parameters of this exception
   * @param cause exception that caused this exception, added as child
   */
  public ManagedRomsException(String msgID, String[] params, DiagException cause) {
    super(msgID, params);
    // The cause is attached as a child exception, not passed to the base constructor as throwable.
    addChild(cause);
  }
}
