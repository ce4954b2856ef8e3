package com.sap.sdt.util.diag;

/**
 * Basic SDT exception.
 */
public class JavaException extends DiagException {
// variables
  /** static RCS information */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/JavaException.java#3 $";

// constructors
  /**
   * Exception that encapsulates a JAVA exception.
   * 
   * @param javaE   the encapsulated JAVA exception
   */
  public JavaException(Throwable javaE) {
    super();
    // The message records the wrapped class name and its message, which may be null; javaE itself
    // must not be null.
    setDiagMessage(MsgIdConstants.MDIAG0002,javaE.getClass().getName(),javaE.getMessage());
    setThrowable(javaE);
  }
}
