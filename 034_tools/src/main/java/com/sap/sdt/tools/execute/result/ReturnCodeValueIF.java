/*
 * Contract for return-code matchers that ReturnCodeVerification tests in turn; complyWith tells
 * whether a process return code is accepted.
 */
package com.sap.sdt.tools.execute.result;

public interface ReturnCodeValueIF {
  public static final String RCSINFO
    =  "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/execute/result/ReturnCodeValueIF.java#1 $";

  /**
   * @param returnCode int
   * @return true | false
   */
  public boolean complyWith(int returnCode);
}
