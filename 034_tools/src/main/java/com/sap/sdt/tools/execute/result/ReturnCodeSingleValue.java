/*
 * Return-code matcher for exactly one value: complyWith is true only when the code equals the
 * constructor's value, so a matcher built with 0 rejects 1.
 */
package com.sap.sdt.tools.execute.result;

public class ReturnCodeSingleValue implements ReturnCodeValueIF {
  public static final String RCSINFO
    =  "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/result/ReturnCodeSingleValue.java#1 $";

  private int value = 0;

public ReturnCodeSingleValue(int _value) {
  super();
  value = _value;
}
/**
 * @param returnCode int
 * @return true | false
 */
public boolean complyWith(int returnCode) {
  return (value == returnCode) ? true : false;
}
}
