/*
 * Contract for checks run by ResultProcessor, plus the result-type strings they report. verify
 * receives the processor so a check can read its return code; a null return means nothing to
 * report and is skipped.
 */
package com.sap.sdt.tools.execute.result;

public interface VerificationIF {
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/result/VerificationIF.java#1 $";
  public final static String RESULT_TYPE_OK = "OK";
  public final static String RESULT_TYPE_WARNING = "WARNING";
  public final static String RESULT_TYPE_FATAL = "FATAL";
  public final static String RESULT_TYPE_ERROR = "ERROR";

  public ExtProcessResult verify(ResultProcessor poResultProcessor)
    throws ResultProcessingException;
}
