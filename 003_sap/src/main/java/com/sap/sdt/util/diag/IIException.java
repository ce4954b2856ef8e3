package com.sap.sdt.util.diag;

/**
 * Basic SDT exception.
 */
public class IIException extends InternalInconsistencyException {
// variables
  /** static RCS information */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/IIException.java#3 $";

// constructors
  public IIException(String reason) {
    // Reason alone maps to MDIAG0007 in the superclass.
    super(reason);
  }

  /**
   * Exception with origin prefix info for troubleshooting.
   * 
   * @param className      the java class where the failure occurs
   * @param methodName     the java method where the failure occurs
   * @param reason         information why the IIE occurs
   */
  public IIException(String className, String methodName, String reason) {
    // Passes origin and reason straight through, so the message is the MDIAG0008 one built by
    // InternalInconsistencyException.
    super(className,methodName,reason);
  }

}
