/*
 * Return-code matcher for an inclusive range: complyWith accepts a code when fromValue <= code <=
 * toValue, so 0 to 4 accepts 0 and 4 but not 5, and if fromValue exceeds toValue nothing matches.
 */
package com.sap.sdt.tools.execute.result;

public class ReturnCodeMultiValue implements ReturnCodeValueIF {
  public static final String RCSINFO
    =  "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/result/ReturnCodeMultiValue.java#1 $";

  private int fromValue = 0;
  private int toValue = 0;

public ReturnCodeMultiValue(int _fromValue, int _toValue) {
  super();
  fromValue = _fromValue;
  toValue = _toValue;
}
/**
 * @param returnCode int
 * @return true | false
 */
public boolean complyWith(int returnCode) {
  return (returnCode >= fromValue && returnCode <= toValue) ? true : false;
}
}
