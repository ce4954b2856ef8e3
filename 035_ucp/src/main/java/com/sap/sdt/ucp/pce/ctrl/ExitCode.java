package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

/**
 * This type safe enumeration contains the values for
 *  possible exit codes to be returned by the module configuration
 *  process (UCP) to its calling process
 */
public class ExitCode extends AbstractEnumeratedElement {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ExitCode.java#1 $";

  /** int value of this enum element */
  private final int enum_value;

  /**
   * Constructs an element with the given enum value
   */
  private ExitCode(int code) {
    super();
    this.enum_value = code;
  }

  /**
   * Returns the integer enum value
   */
  public int intValue() {
    return this.enum_value;
  }

  /**
   * Returns the string enum value
   */
  public String toString() {
    // The string form is the plain decimal code, e.g. "42" for RESTART, which
    // parseExitCode(String) relies on.
    return "" + enum_value;
  }

  public EnumerationElementIF parseElement(String s) throws NoSuchExitCodeException {
    return parseExitCode(s);
  }

  public EnumerationElementIF[] getElements() {
    return getAll();
  }

  /**
   * A new array is built on each call, so callers may change it without affecting other callers.
   */
  public static ExitCode[] getAll() {
    return new ExitCode[] {
      OKAY,
      FAILED,
      STOPPED,
      RESTART
    };
  }

  /**
   * Matching is exact: "42" gives RESTART, while " 42" or "042" throw NoSuchExitCodeException. A
   * null string fails at equals.
   */
  public static ExitCode parseExitCode(String s) throws NoSuchExitCodeException {
    ExitCode[] codes = getAll();
    for (int i = 0; i < codes.length; i++) {
      if (s.equals(codes[i].toString())) {
        return codes[i];
      }
    }
    throw new NoSuchExitCodeException(s, ExitCode.getAll());
  }

  public static ExitCode parseExitCode(int code) throws NoSuchExitCodeException {
    ExitCode[] codes = getAll();
    for (int i = 0; i < codes.length; i++) {
      if (code == codes[i].intValue()) {
        return codes[i];
      }
    }
    throw new NoSuchExitCodeException("" + code, ExitCode.getAll());
  }

  public static ExitCode valueOf(String s) throws NoSuchExitCodeException {
    return parseExitCode(s);
  }

  public static final ExitCode OKAY     = new ExitCode(0);
  public static final ExitCode FAILED   = new ExitCode(1);
  public static final ExitCode STOPPED  = new ExitCode(2);
  /**
   * Constructor is private, so these four are the only instances and may be compared by identity.
   */
  public static final ExitCode RESTART  = new ExitCode(42);
}
