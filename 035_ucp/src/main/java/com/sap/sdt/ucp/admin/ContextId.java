/*
 * Integer-backed context IDs. getContextId draws from a synchronized counter that starts at 1 and
 * pre-increments, so the first ID handed out is 2, and 0 is kept for voidId. Equality and hash
 * code use the integer alone.
 */
package com.sap.sdt.ucp.admin;

/**
 * ID class for context objects.
 * Create a new ContextId with ContextId.getContextId().
 */
public class ContextId
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/ContextId.java#1 $";
  
  public static ContextId getContextId()
  {
    return new ContextId(getNextId());
  }

  public static ContextId getVoidId()
  {
    return voidId;
  }
  
  private static synchronized int getNextId()
  {
    return ++globalID;
  }
  private static int globalID = 1;
  public static final ContextId voidId = new ContextId(0);
  
  private ContextId(int id)
  {
    myId = id;
  }

  private int myId = -1;

  @Override
  public boolean equals(Object o)
  {
    // A non-ContextId argument raises ClassCastException, and null raises NullPointerException in
    // the overload below.
    return equals((ContextId) o);
  }
  public boolean equals(ContextId other)
  {
    return myId == other.myId;
  }
  
  public int getId()
  {
    return myId;
  }
  
  @Override
  public int hashCode()
  {
    return myId;
  }
}
