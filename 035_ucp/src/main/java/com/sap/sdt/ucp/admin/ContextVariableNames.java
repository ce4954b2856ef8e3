/*
 * Memberless class that lets ContextConstantsIF.var hold an instance of ContextVariableNamesIF.
 */
package com.sap.sdt.ucp.admin;

public class ContextVariableNames implements ContextVariableNamesIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/ContextVariableNames.java#1 $";
}
