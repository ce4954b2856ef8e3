package com.sap.sdt.jspm.newsdu.inbox;

import com.sap.sdt.jspm.newsdu.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

/**
 * Class for handling every InboxScanGranularity.
 */
public class InboxScanGranularity extends AbstractEnumeratedElement {

  /** Constant for being able to compare strings with a single value. */
  public static final String NAME_NONE = "none";

  public static final String NAME_NEW_SCS = "newSCs";

  public static final String NAME_UPGRADE_SCS = "upgradeSCs";

  public static final String NAME_SPS = "SPs";

  public static final String NAME_UT_SPS = "usageSPs";

  public static final String NAME_BUSINESS_PACKAGES = "businessPackages";

  public static final String NAME_SPSTACKS = "spStacks";

  public static final String NAME_FIXES = "fixes";

  public static final String NAME_FORCE = "force";

  public static final String NAME_DEPLOYLST_ALL = "deploylst_all";

  public static final String NAME_INSTALL_ADD_USSAGES = "install additional usages";

  public static final String NAME_JSPM = "jspm";

  /** Element representing the noscan inbox scan granularity. */
  public static final InboxScanGranularity NONE = new InboxScanGranularity(NAME_NONE);

  /** Element representing the newSC inbox scan granularity. */
  public static final InboxScanGranularity NEW_SCS = new InboxScanGranularity(NAME_NEW_SCS);

  /** Element representing the upgradeSC inbox scan granularity. */
  public static final InboxScanGranularity UPGRADE_SCS =
      new InboxScanGranularity(NAME_UPGRADE_SCS);

  /** Element representing the SP inbox scan granularity. */
  public static final InboxScanGranularity SPS = new InboxScanGranularity(NAME_SPS);

  /** Element representing the usageSP inbox scan granularity. */
  public static final InboxScanGranularity UT_SPS = new InboxScanGranularity(NAME_UT_SPS);

  /** Element representing the BP inbox scan granularity. */
  public static final InboxScanGranularity BUSINESS_PACKAGES =
      new InboxScanGranularity(NAME_BUSINESS_PACKAGES);

  /** Element representing the spStacks inbox scan granularity. */
  public static final InboxScanGranularity SPSTACKS = new InboxScanGranularity(NAME_SPSTACKS);

  /** Element representing the fixes inbox scan granularity. */
  public static final InboxScanGranularity FIXES = new InboxScanGranularity(NAME_FIXES);

  /** Element representing the force inbox scan granularity. */
  public static final InboxScanGranularity FORCE = new InboxScanGranularity(NAME_FORCE);

  /** Element representing the deploylst_all inbox scan granularity. */
  public static final InboxScanGranularity DEPLOYLST_ALL =
      new InboxScanGranularity(InboxScanGranularity.NAME_DEPLOYLST_ALL);

  public static final InboxScanGranularity INSTALL_ADD_USSAGES =
      new InboxScanGranularity(InboxScanGranularity.NAME_INSTALL_ADD_USSAGES);
  
  public static final InboxScanGranularity JSPM =
      new InboxScanGranularity(InboxScanGranularity.NAME_JSPM);

  /**
   * Must equal the number of slots filled in getAll. A smaller value makes getAll throw
   * ArrayIndexOutOfBoundsException. A larger value leaves null slots, which makes parseResult
   * throw NullPointerException on toString.
   */
  private static final int NO_TYPES = 12;


  private final String enum_type;

  /**
   * Private constuctor, only possible to call within this class.
   *
   * @param name Not <code>null</code>. Name of the inbox scan granularity.
   */
  private InboxScanGranularity(String name) {
    // The constructor is private, so the constants are the only instances and results of
    // parseResult can be compared with ==.
    this.enum_type = name;
  }

  /** @return the possible TYPE values defined in this class */
  public static InboxScanGranularity[] getAll() {
    // A new array is built on every call, so callers may modify it. Its order, not declaration
    // order, decides the search order and the list in the error message.
    InboxScanGranularity[] codes = new InboxScanGranularity[NO_TYPES];

    codes[0] = NONE;
    codes[1] = NEW_SCS;
    codes[2] = UPGRADE_SCS;
    codes[3] = SPS;
    codes[4] = BUSINESS_PACKAGES;
    codes[5] = SPSTACKS;
    codes[6] = FORCE;
    codes[7] = DEPLOYLST_ALL;
    codes[8] = UT_SPS;
    codes[9] = INSTALL_ADD_USSAGES;
    codes[10] = JSPM;
    codes[11] = FIXES;


    return codes;
  }

  // methods of AbstractEnumeratedElement
  /*
   * (non-Javadoc)
   *
   * @see
   * com.sap.sdt.util.misc.AbstractEnumeratedElement#parseElement(java
   * .lang.String)
   */
  public EnumerationElementIF parseElement(String s) throws NoSuchGranularityException {
    // Delegates to the static parser; the result does not depend on which element it is called on.
    return parseResult(s);
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.sap.sdt.util.misc.AbstractEnumeratedElement#getElements()
   */
  public EnumerationElementIF[] getElements() {
    return getAll();
  }

  /**
   * Returns the types roots type object as specified by the transfered string.
   *
   * @param s value
   * @return type
   * @throws NoSuchGranularityException if given value is not vaild
   */
  public static InboxScanGranularity parseResult(String s) throws NoSuchGranularityException {
    // parse the strings representation and return a element value
    InboxScanGranularity[] allTYPES = getAll();
    // Matching is exact and case-sensitive, including the spaces in "install additional usages".
    // "sps" does not match "SPs", and a null argument throws NullPointerException.
    for (int i = 0; i < allTYPES.length; ++i) {
      if (s.equals(allTYPES[i].toString())) {
        return allTYPES[i];
      }
    }
    // The exception carries the rejected value and every name from getAll.
    throw new NoSuchGranularityException(s, getAll());
  }

  /**
   * Returns the types roots type object as specified by the transfered string.
   *
   * @param s value
   * @return type
   * @throws NoSuchGranularityException if given value is not vaild
   */
  public static InboxScanGranularity valueOf(String s) throws NoSuchGranularityException {
    // A static factory like parseResult, not a generated enum valueOf.
    return parseResult(s);
  }

  public String toString() {
    // Returns the name the element was built with, so parseResult(x.toString()) returns x for any
    // element in getAll.
    return this.enum_type;
  }

  /**
   * Error class for case if the inbox scan granularity selected is not allowed.
   */
  public static class NoSuchGranularityException extends DiagException implements MsgIdConstants {
    /**
     * Constructor for this exception.
     *
     * @param wrongValue Not <code>null</code>. Value of the wrong inbox scan granularity.
     * @param rightValues All other inbox scan granularity values.
     */
    public NoSuchGranularityException(String wrongValue, Object[] rightValues) {
      // Joins the names with single spaces, leaving a trailing space, for example "none newSCs ...
      // jspm ".
      String s = "";
      for (int i = 0; i < rightValues.length; i++) {
        s += rightValues[i].toString() + " ";
      }
      setDiagMessage("msg.jspm.sduprovider.035", wrongValue, s);
    }
  }
}
