/*
 * A value that is never changed after construction and is placed in the map passed to
 * DialogLinkCreationHelper.create. There DIALOG_LINK_STACK selects the stack table dialog and
 * variable, and every other type uses the plain details table.
 */
package com.sap.sdt.jspm.gui.deployment;

import com.sap.sdt.util.value.table.ObjectTable;

/**
 * Holds the data behind a details link: an object table, the archive location and the link type.
 */
public class DialogLinkObject
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/DialogLinkObject.java#1 $";
  public static final int DIALOG_LINK_SC = 0;
  public static final int DIALOG_LINK_DC = 1;
  public static final int DIALOG_LINK_STACK = 2;
  private ObjectTable objectTable = null;
  private String archiveLocation = null;
  /**
   * Defaults to DIALOG_LINK_SC, but the constructor always overwrites it.
   */
  private int type = DIALOG_LINK_SC;

  public DialogLinkObject(ObjectTable objectTable, String archiveLocation, int type)
  {
    this.objectTable = objectTable;
    this.archiveLocation = archiveLocation;
    this.type = type;
  }

  public String getArchiveLocation()
  {
    return archiveLocation;
  }

  public ObjectTable getObjectTable()
  {
    return objectTable;
  }

  public int getType()
  {
    return type;
  }
}
