package com.sap.sdt.tools.execute.result;

/**
 * Outcome of one verification, collected by ResultProcessor. The reason stays 0, which matches
 * neither reason constant, until setReason is called.
 */
public class ExtProcessResult {
  public static final String RCSINFO
    =  "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/result/ExtProcessResult.java#1 $";

  /**
   * Set when a ReturnCodeVerification matched the process return code.
   */
  public static final int RETURN_CODE_REASON = 1;
  /**
   * Set when a FileVerification found its match text in the file.
   */
  public static final int CHECK_FILE_CONTENT_REASON = 2;

  private String message = null;
  private String resultType = VerificationIF.RESULT_TYPE_OK;

  private int reason;
  /**
   * Recorded by ReturnCodeVerification whether or not the code matched.
   */
  private int retCode;
  private String checkFilePath;

public ExtProcessResult() {
  super();
}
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
/**
 *
 * @param reason
 * valid reasons are RETURN_CODE_REASON, CHECK_FILE_CONTENT_REASON
 */
public void setReason(int reason) {
  this.reason = reason;
}
/**
 *
 * @param retCode
 * the return code of the process
 */
public void setReturnCode(int retCode) {
  this.retCode = retCode;
}
/**
 *
 * @param checkFilePath
 */
public void setCheckFilePath(String checkFilePath) {
  this.checkFilePath = checkFilePath;
}
/**
 *
 * @return the reason
 */
public int getReason() {
  return this.reason;
}
/**
 *
 * @return the retCode
 */
public int getReturnCode() {
  return this.retCode;
}
/**
 * @return the checkFilePath
 */
public String getCheckFilePath() {
	return checkFilePath;
}

}
