/*
 * Holds an object table, an archive location and an integer type code, all set only by the
 * constructor. DialogLinkHelper opens the stack table dialog when the type equals
 * DIALOG_LINK_STACK and the plain table dialog otherwise.
 */
package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.util.value.table.ObjectTable;

public class DialogLinkObject {

    /**
     * RCS-Info
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/DialogLinkObject.java#1 $";

    /**
     * Of these codes, only DIALOG_LINK_STACK changes which dialog DialogLinkHelper picks. SC and
     * DC both lead to the plain table dialog.
     */
    public static final int DIALOG_LINK_SC = 0;
    public static final int DIALOG_LINK_DC = 1;
    public static final int DIALOG_LINK_STACK = 2;

    private ObjectTable objectTable = null;
    
    private String archiveLocation = null;
    
    private int type = -1;

    public DialogLinkObject(ObjectTable objectTable, String archiveLocation, int type) {
        this.objectTable = objectTable;
        this.archiveLocation = archiveLocation;
        this.type = type;
    }

    /**
     * @return Returns the archiveLocation.
     */
    public String getArchiveLocation() {
        return archiveLocation;
    }

    /**
     * @return Returns the objectTable.
     */
    public ObjectTable getObjectTable() {
        return objectTable;
    }

	public int getType() {
		return type;
	}
    
}
