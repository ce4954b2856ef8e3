/*
 * Defines four fixed run-status values (running, OK, warning, error) as shared singleton
 * instances, each identified by its name. parseResult turns a name back into its instance, and
 * valueOf and parseElement both delegate to it.
 */
package com.sap.sdt.jspm.rapi.msg;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

public class JSPMResult
    extends AbstractEnumeratedElement {
  // ----- Enumeration -----

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW731CORE_08_REL/src/_jspm_rapi/java/com/sap/sdt/jspm/rapi/msg/JSPMResult.java#1 $";

  public static JSPMResult RESULT_RUNNING =  new JSPMResult("RUNNING");
  public static JSPMResult RESULT_OK =  new JSPMResult("OK");
  public static JSPMResult RESULT_WARNING =  new JSPMResult("WARNING");
  public static JSPMResult RESULT_ERROR =  new JSPMResult("ERROR");
  private static final int NO_RESULTS = 4;

  private final String enum_name;


  private JSPMResult(final String name) {
    super();
    enum_name = name;
  }

  public String toString() {
    return enum_name;
  }

  public EnumerationElementIF parseElement(String s) throws NoSuchResultException {
    return parseResult(s);
  }
  public EnumerationElementIF[] getElements() {
       return getAll();
   }

  /**
   * Builds a new array on each call, in the order RUNNING, OK, WARNING, ERROR. NO_RESULTS has to
   * equal the number of slots filled here.
   */
  public static JSPMResult[] getAll() {
    JSPMResult[] codes = new JSPMResult[NO_RESULTS];

    codes[0] = RESULT_RUNNING ;
    codes[1] = RESULT_OK;
    codes[2] = RESULT_WARNING;
    codes[3] = RESULT_ERROR;

    return codes;
  }

  public static JSPMResult parseResult(final String s)
  throws NoSuchResultException {
    JSPMResult[] all = getAll();

    for(int i = 0; i < all.length; i++) {
      // Matching is exact and case-sensitive, so "OK" returns RESULT_OK but "ok" throws. A null s
      // raises NullPointerException.
      if(s.equals(all[i].toString())) { return all[i]; }
    }

    // The exception lists every valid name, giving "RUNNING OK WARNING ERROR ".
    throw new NoSuchResultException(s, getAll());
  } 

  public static JSPMResult valueOf(String s) throws NoSuchResultException {
    return parseResult(s);
  }

}
