package com.sap.sdt.util.diag;

/**
 * Basic SDT exception.
 */
public class InternalInconsistencyException extends DiagException {
// variables
  /** static RCS information */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/InternalInconsistencyException.java#3 $";

// constructors
  public InternalInconsistencyException(String reason) {
    super();
    // The reason-only form uses MDIAG0007 with a single parameter.
    setDiagMessage(MsgIdConstants.MDIAG0007,reason);
  }

  /**
   * Exception with origin prefix info for troubleshooting.
   * 
   * @param className      the java class where the failure occurs
   * @param methodName     the java method where the failure occurs
   * @param reason         information why the IIE occurs
   */
  public InternalInconsistencyException(String className, String methodName, String reason) {
    super();
    // Parameter order is class, method, reason, which fixes the slot each value fills, {0} to {2}.
    setDiagMessage(MsgIdConstants.MDIAG0008,new String[]{className,methodName,reason});
  }

}
