package com.sap.sdt.tools.execute.result;

import java.util.ArrayList;
import java.util.List;

public class ResultProcessor {
  public static final String RCSINFO
    =  "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/result/ResultProcessor.java#1 $";

  private  List verificationList = null;
  /**
   * Return code the verifications compare against. Set it before processResult, since it defaults
   * to 0.
   */
  private int returnCode = 0;

  public ResultProcessor() {
  	super();
  	this.verificationList = new ArrayList();
  }
  /**
   * @param verification com.sap.sdt.tools.execute.result.VerificationIF
   */
  public void addVerification(VerificationIF verification) {
  	this.verificationList.add(verification);
  }
  /**
   * @param verification com.sap.sdt.tools.execute.result.VerificationIF
   */
  public void removeVerification(VerificationIF verification) {
  	verificationList.remove(verification);
  }
  /**
   * Process all available verification objects and collect the results.
   * Verifications that produce no result are skipped.
   * @return  the list of ExtProcessResult objects, empty if there is none
   */
  public List processResult()
    throws ResultProcessingException {
      ArrayList result = new ArrayList();
      ExtProcessResult processResult = null;

  	int size = verificationList.size();
  	// Verifications run in the order added.
  	for ( int i=0; i<size; i++) {
  		VerificationIF verification = (VerificationIF)verificationList.get(i);
  		// Each verification gets this processor so it can read getReturnCode. The first exception
  		// ends the loop, and results collected so far are lost.
  		processResult = verification.verify(this);
  		// A null result means "no finding" and is skipped.
  		if ( processResult != null ) {
        result.add(processResult);
  		}
  	}

  return result;
  }
  /**
   *
   * @return int
   */
  public int getReturnCode() {
    return returnCode;
  }
  /**
   *
   * @param code int
   */
  public void setReturnCode(int code) {
    returnCode = code;
  }
}
