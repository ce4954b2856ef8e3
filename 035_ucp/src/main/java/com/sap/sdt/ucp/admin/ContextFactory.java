/*
 * getContext builds a Context with a fresh ID and registers it with ContextAdmin before returning
 * it; getPceContext returns a new, unregistered PceContext on each call.
 */
package com.sap.sdt.ucp.admin;

public class ContextFactory
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/ContextFactory.java#1 $";
  
  public static Context getContext()
  {
    Context c = new Context(ContextId.getContextId());
    ContextAdmin.add(c);
    return c;
  }
  
  public static PceContext getPceContext()
  {
    return new PceContext();
  }
}
