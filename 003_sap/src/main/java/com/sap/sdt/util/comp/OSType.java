/*
 * Fixes three operating system types, UNIX, NT and OS400, as the only instances of a class with a
 * private constructor, each identified by the string its toString returns.
 */
package com.sap.sdt.util.comp;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

/**
 * Identify target operating system type
 * @version $Revision: #2 $
 */
public class OSType extends AbstractEnumeratedElement {
  private OSType(java.lang.String enum_name){
    enum_name_ = enum_name;
  }
  public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/OSType.java#2 $";
  
  public static final OSType UNIX = new OSType("UNIX");
  public static final OSType NT = new OSType("NT");
  public static final OSType OS400 = new OSType("OS400");

  private final String enum_name_;

  @Override
  public String toString(){
    return enum_name_;
  }

  /**
   * Delegates to parseOSType; the receiving instance does not affect the result.
   */
  public EnumerationElementIF parseElement(java.lang.String value) throws NoSuchOsTypeException {
    return parseOSType(value);
  }

  public EnumerationElementIF[] getElements() {
    return getAll();
  }

  /**
   * Returns a new array on each call, in the order UNIX, NT, OS400.
   */
  public static OSType[] getAll(){
    OSType[] all = new OSType[3];
    all[0] = UNIX;
    all[1] = NT;
    all[2] = OS400;
    return all;
  }

  /**
   * Exact, case-sensitive match, so "unix" throws NoSuchOsTypeException, and a null value throws
   * NullPointerException at the first equals.
   */
  public static OSType parseOSType(java.lang.String value) throws NoSuchOsTypeException{
    if (value.equals(NT.toString())) {
      return NT;
    }
    if (value.equals(UNIX.toString())) {
      return UNIX;
    }
    if (value.equals(OS400.toString())) {
      return OS400;
    }
    throw new NoSuchOsTypeException(value, getAll());
  }

}
