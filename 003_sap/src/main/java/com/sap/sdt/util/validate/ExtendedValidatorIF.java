package com.sap.sdt.util.validate;

/**
 * Common interface (holding minimal set of method(s)) for elements which are able to 
 * verify if a java.lang.Object is valid.
 *
 */
public interface ExtendedValidatorIF extends ValidatorIF
{
  /**
   * RCS/CVS ID
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/validate/ExtendedValidatorIF.java#1 $";
}
