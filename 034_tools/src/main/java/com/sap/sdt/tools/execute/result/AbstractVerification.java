package com.sap.sdt.tools.execute.result;

/**
 * Base for verifications: holds the message and result type that a matching verify copies into its
 * ExtProcessResult.
 */
public abstract class AbstractVerification
  implements VerificationIF {
  public static final String RCSINFO
    = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/result/AbstractVerification.java#1 $";

  private String message = null;
  /**
   * Starts as RESULT_TYPE_OK until setResultType is called.
   */
  private String resultType = RESULT_TYPE_OK;

/**
 *
 * @return java.lang.String
 */
public String getMessage() {
  return message;
}

/**
 *
 * @return the resultType
 */
public String getResultType() {
  return resultType;
}

/**
 * @param msg java.lang.String
 */
public void setMessage(String msg) {
  message = msg;
}
/**
 *
 * @param resultType
 * valid result types are RESULT_TYPE_OK, RESULT_TYPE_WARNING, RESULT_TYPE_ERROR, RESULT_TYPE_FATAL
 */
public void setResultType(String resultType) {
  this.resultType = resultType;
}
}
