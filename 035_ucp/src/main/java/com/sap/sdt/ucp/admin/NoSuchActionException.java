/*
 * Admin exception with message ID E008 and the missing action's name as its only parameter; no
 * cause is attached.
 */
package com.sap.sdt.ucp.admin;

public class NoSuchActionException extends AdminException
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/admin/NoSuchActionException.java#1 $";
  
	public NoSuchActionException(final String name)
	{
    String[] msgParams = { name };
    setDiagMessage(MsgIdConstants.MADMIN_E008, msgParams);
	}
  
}
