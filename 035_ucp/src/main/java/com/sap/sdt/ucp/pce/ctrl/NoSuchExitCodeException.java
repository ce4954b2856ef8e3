package com.sap.sdt.ucp.pce.ctrl;

/**
 * Class NoSuchExitCodeException is derived from {@link ExecutionException}
 * and represents an Exception thrown if a requested ExitCode is not known.
 */
public class NoSuchExitCodeException extends ExecutionException {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/NoSuchExitCodeException.java#1 $";

  /**
   * The requested exit code is unknown; the message lists the valid values.
   *
   * @param wrongValue
   * @param rightValues
   */
  public NoSuchExitCodeException(String wrongValue, Object[] rightValues) {
    // The message is set after construction, not passed to super.
    super();
    StringBuffer buf=new StringBuffer();
    // Values are joined with a trailing space, e.g. "0 1 2 42 " for all exit codes. A null array
    // or element fails here.
    for(int i=0; i< rightValues.length;i++){
      buf.append(rightValues[i].toString()).append(' ');
    }
    String[] args = new String[] {
      wrongValue,
      buf.toString(),
      "SAPJup"
    };
    this.setDiagMessage(MCTRL_E018, args);
  }
}
