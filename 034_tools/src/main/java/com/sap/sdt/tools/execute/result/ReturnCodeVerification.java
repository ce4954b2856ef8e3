/*
 * Checks the return code held by the ResultProcessor against a list of matchers and reports the
 * message and result type configured here when the check fires. Unlike FileVerification it never
 * returns null, and the result always carries the return code, so the processor always collects
 * it.
 */
package com.sap.sdt.tools.execute.result;

import java.util.ArrayList;
import java.util.List;

public class ReturnCodeVerification extends AbstractVerification {
  public static final String RCSINFO
    =  "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/result/ReturnCodeVerification.java#1 $";

  private List values = null;
  private boolean isInvert = false;
public ReturnCodeVerification() {
  super();
  values = new ArrayList();
}
public ReturnCodeVerification(boolean _isInvert) {
  this();
  isInvert = _isInvert;
}
/**
 * @param _value com.sap.sdt.tools.execute.result.ReturnCodeValueIF
 */
public void addReturnCodeValue(ReturnCodeValueIF _value) {
  values.add(_value);
}
public ExtProcessResult verify(ResultProcessor poResultProcessor)
  throws ResultProcessingException {
  ExtProcessResult result = new ExtProcessResult();
  boolean doComply = false;
  int size = values.size();
  // The loop does not stop at the first hit; doComply ends true if any matcher accepts the code.
  for (int i = 0; i < size; i++) {
    ReturnCodeValueIF value = (ReturnCodeValueIF)values.get(i);
    if ( value.complyWith( poResultProcessor.getReturnCode() ) ) {
      doComply = true;
    }
  }

  // The check fires when some matcher accepted the code, or, with isInvert set, when none did;
  // otherwise the result keeps the OK type, a null message and reason 0.
  if ( ( doComply && !isInvert ) || ( isInvert && !doComply) ) {
    result.setMessage(getMessage());
    result.setResultType(getResultType());
    result.setReason(ExtProcessResult.RETURN_CODE_REASON);
  }
  result.setReturnCode(poResultProcessor.getReturnCode());

  return result;
}
/**
 * @return Returns the isInvert.
 */
public boolean isInvert() {
	return isInvert;
}
/**
 * @param _isInvert The isInvert to set.
 */
public void setInvert(boolean _isInvert) {
	isInvert = _isInvert;
}
}
