package com.sap.sdt.util.diag;

/**
 * NotImplementedException can be used for stubs.
 */
public class NotImplementedException extends DiagException {
// variables
  /** static RCS information */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/NotImplementedException.java#3 $";

// constructors
  /**
   * Construct not implemented exception.
   * 
   * @param text  the text indicating the content of the missing implementation
   */
  public NotImplementedException(String text) {
    super();
    // The text describing what is missing is the only parameter of MDIAG0004 and is passed on
    // unchecked.
    setDiagMessage(MsgIdConstants.MDIAG0004,text);
  }
}
