package com.sap.sdt.tools.value;

/**
 * Provides value helper classes for simple data like strings and long values supported by the SDT.
 * In all constructors, a variable, which can be a parameter, can be passed.
 * By using the helper classes instead of the simple values, type checks can be reduced.
 */
public interface ValueHelperIF {

  /** the RCS string */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/value/ValueHelperIF.java#1 $";
}
