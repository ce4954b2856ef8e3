package com.sap.sdt.util.diag;

/**
 * WrongSyntaxException
 */
public class WrongSyntaxException extends DiagException {
// variables
  /** static RCS information */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/WrongSyntaxException.java#2 $";

// constructors
  /**
   * Construct wrong syntax exception.
   * 
   */
  public WrongSyntaxException() {
    super();
    // No parameters; the message is MDIAG0009 alone.
    setDiagMessage(MsgIdConstants.MDIAG0009);
  }
  /**
   * Construct wrong syntax exception.
   * 
   * @param msgText  the message text
   */
  public WrongSyntaxException(String msgText) {
    super(msgText);
    setDiagMessage(MsgIdConstants.MDIAG0009);
  }
  /**
   * Construct wrong syntax exception.
   * 
   * @param tokenFound     the token found
   * @param tokenExpected  the token expected
   */
  public WrongSyntaxException(String tokenFound, String tokenExpected) {
    super();
    String[] msgParams = new String[2];
    msgParams[0] = tokenFound;
    msgParams[1] = tokenExpected;
    // The found token goes first and the expected one second; the ID is the same MDIAG0009 as in
    // the other constructors, only with two parameters.
    setDiagMessage(MsgIdConstants.MDIAG0009,msgParams);
  }
}
