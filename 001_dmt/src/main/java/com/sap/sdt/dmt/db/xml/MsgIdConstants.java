package com.sap.sdt.dmt.db.xml;

/**
 * Interface for the message IDs used by the DB XML package of DMT.
 * They are numbered msg.db.xml.NNNN.
 */
public interface MsgIdConstants
extends com.sap.sdt.util.diag.MsgIdConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/xml/MsgIdConstants.java#1 $";

  /**
   * PDBX is the common prefix of the ids below. MDBX0001 takes a tag name and MDBX0002 an element
   * name.
   */
  String PDBX = "msg.db.xml.";
  String MDBX0001 = "msg.db.xml.0001";
  String MDBX0002 = "msg.db.xml.0002";
}
