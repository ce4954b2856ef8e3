package com.sap.sdt.util.diag;

/**
 * MissingInfoException
 */
public class MissingInfoException extends DiagException {
// variables
  /** static RCS information */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/MissingInfoException.java#3 $";

// constructors
  /**
   * Construct missing info exception
   * 
   * @param variable  the missing information or property
   */
  public MissingInfoException(String variable) {
    super();
    // The single parameter names the missing item; MessageProvider and MessageLogger catch this
    // type to fall back to the raw message ID.
    setDiagMessage(MsgIdConstants.MDIAG0003,variable);
  }
}
