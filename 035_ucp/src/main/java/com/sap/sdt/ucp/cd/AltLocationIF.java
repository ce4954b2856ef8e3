/*
 * Read-only view of one alternate CD location, giving its name, release, date and path.
 */
package com.sap.sdt.ucp.cd;

public interface AltLocationIF
extends MsgIdConstants
{
  /** RCS info variable */
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/AltLocationIF.java#1 $";

  public String getCDVersionRelease();
  public String getCDVersionDate();
  public String getPath();
  public String getCDName();

}
